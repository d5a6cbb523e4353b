package world.respect.shared.domain.invite

/**
 * The school's server, which holds the invites, classes and accounts.
 */
interface SchoolServer {

    /**
     * @throws Exception when the server holds no invite with this code
     */
    fun findInvite(code: String): InviteInfo

    /**
     * @throws Exception when the server refuses to create the account
     */
    fun createAccount(invite: InviteInfo, role: PersonRole, password: String)
}
