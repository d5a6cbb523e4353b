// Stands in for the school server, which can't be had here: it reads its invites from a
// tab-separated file (see invites.tsv beside this file) at each call, so that an invite taken out
// of the file is withdrawn, and keeps the accounts it creates in memory.
package world.respect.stubs

import world.respect.shared.domain.invite.InviteInfo
import world.respect.shared.domain.invite.PersonRole
import world.respect.shared.domain.invite.School
import world.respect.shared.domain.invite.SchoolServer
import world.respect.shared.viewmodel.app.appstate.getTitle
import java.io.File

/**
 * Each line of [invitesFile]: code, school name as lang=text pairs joined by ';', class name,
 * class guid, and teacher or student.
 */
class StubSchoolServer(private val invitesFile: File) : SchoolServer {

    class Account(val inviteInfo: InviteInfo, val role: PersonRole, val password: String)

    private fun invites() = invitesFile.readLines().filter { it.isNotBlank() }.map { line ->
        val (code, schoolName, className, classGuid, kind) = line.split('\t')
        val name = schoolName.split(';').associate { it.substringBefore('=') to it.substringAfter('=') }
        InviteInfo(code, School(name), className, classGuid, PersonRole.valueOf(kind.trim().uppercase()))
    }.associateBy { it.code }

    val accounts = mutableListOf<Account>()

    override fun findInvite(code: String): InviteInfo =
        invites()[code] ?: throw IllegalArgumentException("No invite with code $code")

    override fun createAccount(invite: InviteInfo, role: PersonRole, password: String) {
        findInvite(invite.code)
        accounts += Account(invite, role, password)
        println("Created a ${role.name.lowercase()} account in class ${invite.className} at ${invite.school.name.getTitle()}")
    }
}
