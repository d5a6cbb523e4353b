/*
 * Holds the invite being confirmed and turns the user's button choice into a role for the next
 * step. Its state is set once from the invite and never updates.
 */
package world.respect.shared.viewmodel.manageuser.confirmation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import world.respect.shared.domain.invite.InviteInfo
import world.respect.shared.domain.invite.PersonRole

data class ConfirmationUiState(
    val inviteInfo: InviteInfo? = null,
    val isTeacherInvite: Boolean = false,
)

/**
 * @param onRoleChosen moves the flow on to the password sign-up with the chosen role
 */
class ConfirmationViewModel(
    inviteInfo: InviteInfo,
    private val onRoleChosen: (PersonRole) -> Unit,
) {

    /**
     * isTeacherInvite is worked out once here; for example, an invite with role STUDENT gives
     * false.
     */
    val uiState: StateFlow<ConfirmationUiState> = MutableStateFlow(
        ConfirmationUiState(inviteInfo, inviteInfo.role == PersonRole.TEACHER)
    ).asStateFlow()

    /**
     * Each click hands its own fixed role to the callback without looking at inviteInfo.role.
     */
    fun onClickStudent() = onRoleChosen(PersonRole.STUDENT)

    fun onClickParent() = onRoleChosen(PersonRole.PARENT)

    fun onClickNext() = onRoleChosen(PersonRole.TEACHER)
}
