/*
 * Backs the invite-code screen: it keeps the typed code and an error in uiState. On Next it looks
 * the code up on the school server, then hands a found invite to onInviteFound or shows an error.
 */
package world.respect.shared.viewmodel.manageuser.joinclazzwithcode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import world.respect.shared.domain.invite.InviteInfo
import world.respect.shared.domain.invite.SchoolServer
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.invalid_invite_code
import world.respect.shared.generated.resources.required
import world.respect.shared.resources.StringResourceUiText
import world.respect.shared.resources.UiText

data class JoinClazzWithCodeUiState(
    val inviteCode: String = "",
    val errorMessage: UiText? = null,
)

/**
 * @param onInviteFound moves the flow on to the confirmation of the invite found by its code
 */
class JoinClazzWithCodeViewModel(
    private val schoolServer: SchoolServer,
    private val onInviteFound: (InviteInfo) -> Unit,
) {

    private val _uiState = MutableStateFlow(JoinClazzWithCodeUiState())

    val uiState: StateFlow<JoinClazzWithCodeUiState> = _uiState.asStateFlow()

    fun onCodeChanged(code: String) {
        // Each edit clears the error, so a message shows only until the user types again.
        _uiState.update { it.copy(inviteCode = code, errorMessage = null) }
    }

    fun onClickNext() {
        val code = _uiState.value.inviteCode
        // The code is checked for blank but not trimmed. "   " gives Required, while " S1" is
        // looked up as typed and is not found in StubSchoolServer's exact-key map.
        if (code.isBlank()) {
            _uiState.update { it.copy(errorMessage = StringResourceUiText(Res.string.required)) }
            return
        }

        // Any exception from findInvite, not only a missing invite, ends as invalid_invite_code.
        runCatching { schoolServer.findInvite(code) }
            .onSuccess(onInviteFound)
            .onFailure {
                _uiState.update { it.copy(errorMessage = StringResourceUiText(Res.string.invalid_invite_code)) }
            }
    }
}
