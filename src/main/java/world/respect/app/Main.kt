/*
 * Starts the desktop app: main builds a StubSchoolServer over stubs/invites.tsv and opens one
 * window showing JoinClassFlow. JoinClassFlow keeps one state slot holding the current view model
 * and picks the matching screen for it. joinClazzWithCodeStep wires each view model's completion
 * callback to put the next one into that slot, so control goes from code entry to confirmation to
 * sign-up and back, with all three sharing one server.
 */
package world.respect.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import world.respect.app.view.manageuser.confirmation.ConfirmationScreen
import world.respect.app.view.manageuser.enterpasswordsignup.EnterPasswordSignupScreen
import world.respect.app.view.manageuser.joinclazzwithcode.JoinClazzWithCodeScreen
import world.respect.shared.domain.invite.SchoolServer
import world.respect.shared.viewmodel.manageuser.confirmation.ConfirmationViewModel
import world.respect.shared.viewmodel.manageuser.enterpasswordsignup.EnterPasswordSignupViewModel
import world.respect.shared.viewmodel.manageuser.joinclazzwithcode.JoinClazzWithCodeViewModel
import world.respect.stubs.StubSchoolServer
import java.io.File

fun main() {
    // The path is relative, so it resolves against the working directory the app is launched from.
    val schoolServer = StubSchoolServer(File("stubs/invites.tsv"))
    application {
        Window(onCloseRequest = ::exitApplication, title = "Join a class") {
            MaterialTheme {
                JoinClassFlow(schoolServer)
            }
        }
    }
}

/**
 * The account flow: the invite code, then the confirmation of its invite, then the password
 * sign-up, and back to the invite code for the next person. [step] holds the current view model.
 */
@Composable
fun JoinClassFlow(schoolServer: SchoolServer) {
    // The state starts as Unit only because the first view model's callback must capture this
    // MutableState; apply swaps that view model in before the value is read. Keying remember on
    // schoolServer restarts at the code step if a different server is passed.
    val step = remember(schoolServer) {
        mutableStateOf<Any>(Unit).apply { value = joinClazzWithCodeStep(schoolServer, this) }
    }

    when (val viewModel = step.value) {
        is JoinClazzWithCodeViewModel -> JoinClazzWithCodeScreen(viewModel)
        is ConfirmationViewModel -> ConfirmationScreen(viewModel)
        is EnterPasswordSignupViewModel -> EnterPasswordSignupScreen(viewModel)
    }
}

private fun joinClazzWithCodeStep(schoolServer: SchoolServer, step: MutableState<Any>): Any =
    JoinClazzWithCodeViewModel(schoolServer) { invite ->
        step.value = ConfirmationViewModel(invite) { role ->
            step.value = EnterPasswordSignupViewModel(schoolServer, invite, role) {
                // The lambda defers this recursion until sign-up succeeds, and each round builds a
                // fresh code view model, so the next person starts with an empty field and no
                // error.
                step.value = joinClazzWithCodeStep(schoolServer, step)
            }
        }
    }
