/*
 * Shows the screen where a user types an invite code to join a class. The first overload collects
 * the view model's UI state and passes it to the second overload, along with the view model's
 * handlers. The second overload draws a prompt, a single-line code field and a Next button. The
 * field always displays uiState.inviteCode, so typed text appears only once new state carries it
 * back.
 */
package world.respect.app.view.manageuser.joinclazzwithcode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import world.respect.app.components.uiTextStringResource
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.enter_invite_code_message
import world.respect.shared.viewmodel.manageuser.joinclazzwithcode.JoinClazzWithCodeUiState
import world.respect.shared.viewmodel.manageuser.joinclazzwithcode.JoinClazzWithCodeViewModel

@Composable
fun JoinClazzWithCodeScreen(
    viewModel: JoinClazzWithCodeViewModel
) {

    // collectAsState recomposes this function each time the state flow emits a new value.
    val uiState by viewModel.uiState.collectAsState()

    JoinClazzWithCodeScreen(
        uiState = uiState,
        onCodeChanged = remember(viewModel) { viewModel::onCodeChanged },
        onClickNext = remember(viewModel) { viewModel::onClickNext }
    )
}

/**
 * This overload needs only plain state and callbacks, with no view model.
 */
@Composable
fun JoinClazzWithCodeScreen(
    uiState: JoinClazzWithCodeUiState,
    onCodeChanged: (String) -> Unit,
    onClickNext: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Text(
            stringResource(Res.string.enter_invite_code_message)
        )

        Spacer(
            Modifier.height(8.dp)
        )

        OutlinedTextField(
            value = uiState.inviteCode,
            onValueChange = onCodeChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Invite Code") },
            placeholder = { Text("Type invite code") },
            supportingText = uiState.errorMessage?.let {
                { Text(uiTextStringResource(it)) }
            },
            isError = uiState.errorMessage != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
        )
        Spacer(
            Modifier.height(16.dp)
        )
        // The button is enabled whatever the code field contains.
        Button(
            onClick = onClickNext,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Next") }
    }
}
