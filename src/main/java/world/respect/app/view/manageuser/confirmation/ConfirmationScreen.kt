/*
 * Renders the invitation confirmation step for a user being added. The first overload collects the
 * view model's state flow and passes it, along with method references for the three button
 * actions, to a second overload that has no state of its own. That second overload shows the
 * school title, class name and class GUID from the invite. Below them it shows either student and
 * parent choice buttons or a single next button, depending on isTeacherInvite.
 */
package world.respect.app.view.manageuser.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import world.respect.app.components.defaultItemPadding
import world.respect.app.components.defaultScreenPadding
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.invitation_for
import world.respect.shared.generated.resources.next
import world.respect.shared.generated.resources.parent_invitation
import world.respect.shared.generated.resources.student_invitation
import world.respect.shared.viewmodel.app.appstate.getTitle
import world.respect.shared.viewmodel.manageuser.confirmation.ConfirmationUiState
import world.respect.shared.viewmodel.manageuser.confirmation.ConfirmationViewModel

@Composable
fun ConfirmationScreen(
    viewModel: ConfirmationViewModel,
) {
    // collectAsState recomposes this function whenever the view model emits a new state, and the
    // by delegate always reads the latest value.
    val uiState by viewModel.uiState.collectAsState()

    // Passing plain state and lambdas instead of the view model means the overload below depends
    // only on its parameters.
    ConfirmationScreen(
        uiState = uiState,
        onClickStudent = viewModel::onClickStudent,
        onClickParent = viewModel::onClickParent,
        onClickNext = viewModel::onClickNext,
    )
}

@Composable
fun ConfirmationScreen(
    uiState: ConfirmationUiState,
    onClickStudent: () -> Unit,
    onClickParent: () -> Unit,
    onClickNext: () -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .defaultScreenPadding()
    ){
        Text(
            text = stringResource(Res.string.invitation_for),
            modifier = Modifier.defaultItemPadding()
        )

        ListItem(
            headlineContent = {
                Text(uiState.inviteInfo?.school?.name?.getTitle() ?: "")
            },
            supportingContent = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(uiState.inviteInfo?.className ?: "")

                    // The GUID is shown as it is, under the class name, and is empty when invite
                    // info is absent.
                    Text(uiState.inviteInfo?.classGuid ?: "")
                }

            }
        )

        Spacer(modifier = Modifier.height(16.dp))



        // This condition and the one below are exact opposites, so only one set of buttons ever
        // appears: other invites pick a student or parent role, and teacher invites only go on
        // with next.
        if (!uiState.isTeacherInvite){
            OutlinedButton(
                onClick = onClickStudent,
                modifier = Modifier.fillMaxWidth().defaultItemPadding(),
            ) {
                Text(
                    text = stringResource(Res.string.student_invitation)
                )
            }

            OutlinedButton(
                onClick = onClickParent,
                modifier = Modifier.fillMaxWidth().defaultItemPadding(),
            ) {
                Text(
                    text = stringResource(Res.string.parent_invitation)
                )
            }
        }

        if (uiState.isTeacherInvite){
            OutlinedButton(
                onClick = onClickNext,
                modifier = Modifier.fillMaxWidth().defaultItemPadding(),
            ) {
                Text(
                    text = stringResource(Res.string.next)
                )
            }
        }

    }

}
