/*
 * Shows the password step of signup as a Compose screen. The first overload collects the view
 * model's state flow and passes stable method references to a stateless second overload. That
 * overload lays out a password field, a signup button and an optional general error. Text edits go
 * to onPasswordChanged and button clicks to onClickSignup. The screen only reflects the password,
 * passwordError and generalError that the current state holds.
 */
package world.respect.app.view.manageuser.enterpasswordsignup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import world.respect.app.components.defaultItemPadding
import world.respect.app.components.uiTextStringResource
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.password
import world.respect.shared.generated.resources.required
import world.respect.shared.generated.resources.signup
import world.respect.shared.resources.StringResourceUiText
import world.respect.shared.viewmodel.manageuser.enterpasswordsignup.EnterPasswordSignupUiState
import world.respect.shared.viewmodel.manageuser.enterpasswordsignup.EnterPasswordSignupViewModel

@Composable
fun EnterPasswordSignupScreen(
    viewModel: EnterPasswordSignupViewModel
) {
    // collectAsState recomposes this function each time the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()

    // Remembering the reference keyed on viewModel keeps the same function object across
    // recompositions; a different view model instance yields a fresh reference.
    val onPasswordChanged = remember(viewModel){
        viewModel::onPasswordChanged
    }

    val onClickSignup = remember(viewModel){
        viewModel::onClickSignup
    }

    EnterPasswordSignupScreen(
        uiState = uiState,
        onPasswordChanged = onPasswordChanged,
        onClickSignup = onClickSignup
    )
}


/**
 * Holds no state of its own, so it can be driven with any hand-built state and callbacks.
 */
@Composable
fun EnterPasswordSignupScreen(
    uiState: EnterPasswordSignupUiState,
    onPasswordChanged: (String) -> Unit,
    onClickSignup: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .defaultItemPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The supporting line always shows text: passwordError when set, otherwise the required
        // message. isError flags the field only when passwordError is non-null, so the required
        // hint appears without an error look.
        OutlinedTextField(
            value = uiState.password,
            onValueChange = onPasswordChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(Res.string.password)) },
            placeholder = { Text(stringResource(Res.string.password)) },
            supportingText = {
                Text(
                    uiTextStringResource(
                        uiState.passwordError ?: StringResourceUiText(Res.string.required)
                    )
                )
            },
            isError = uiState.passwordError != null,
            singleLine = true,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Button(
            onClick = onClickSignup,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(Res.string.signup))
        }

        // The spacer and message are emitted only when generalError is non-null, so no gap is left
        // below the button otherwise.
        uiState.generalError?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                uiTextStringResource(it)
            )
        }


    }

}
