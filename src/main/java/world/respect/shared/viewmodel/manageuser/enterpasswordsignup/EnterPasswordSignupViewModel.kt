/*
 * Collects a password for the chosen invite and role, then asks the school server to create the
 * account. The screen feeds edits through onPasswordChanged and reads uiState. onClickSignup
 * either writes an error into that state or calls onSignedUp, which in JoinClassFlow replaces this
 * view model.
 */
package world.respect.shared.viewmodel.manageuser.enterpasswordsignup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import world.respect.shared.domain.invite.InviteInfo
import world.respect.shared.domain.invite.PersonRole
import world.respect.shared.domain.invite.SchoolServer
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.required
import world.respect.shared.generated.resources.signup_failed
import world.respect.shared.resources.StringResourceUiText
import world.respect.shared.resources.UiText

data class EnterPasswordSignupUiState(
    val password: String = "",
    val passwordError: UiText? = null,
    val generalError: UiText? = null,
)

/**
 * @param onSignedUp moves the flow on once the account is created
 */
class EnterPasswordSignupViewModel(
    private val schoolServer: SchoolServer,
    private val inviteInfo: InviteInfo,
    private val role: PersonRole,
    private val onSignedUp: () -> Unit,
) {

    private val _uiState = MutableStateFlow(EnterPasswordSignupUiState())

    val uiState: StateFlow<EnterPasswordSignupUiState> = _uiState.asStateFlow()

    fun onPasswordChanged(password: String) {
        // Only passwordError is cleared on typing; nothing in this class resets generalError.
        _uiState.update { it.copy(password = password, passwordError = null) }
    }

    fun onClickSignup() {
        val password = _uiState.value.password
        // isBlank also catches whitespace, so "   " shows Required and the server is not called.
        if (password.isBlank()) {
            _uiState.update { it.copy(passwordError = StringResourceUiText(Res.string.required)) }
            return
        }

        // The server call runs synchronously on the caller's thread. runCatching turns any
        // exception from it into signup_failed, and the entered password stays in state.
        runCatching { schoolServer.createAccount(inviteInfo, role, password) }
            .onSuccess { onSignedUp() }
            .onFailure {
                _uiState.update { it.copy(generalError = StringResourceUiText(Res.string.signup_failed)) }
            }
    }
}
