/*
 * Drives JoinClassFlow through the Compose test rule against a StubSchoolServer over a temporary
 * invites file. The file holds one student invite (S1) and one teacher invite (T1). The tests find
 * controls by their English text and assume each screen has a single text field. They check both
 * what is shown and which accounts the stub recorded.
 */
package world.respect.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import world.respect.shared.domain.invite.PersonRole
import world.respect.stubs.StubSchoolServer

class JoinClassFlowTest {

    @get:Rule
    val composeRule = createComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Lazy so the file is made on first use, once TemporaryFolder has created its folder for the
     * running test.
     */
    private val invitesFile by lazy {
        folder.newFile("invites.tsv").apply {
            writeText("S1\ten=Hill School;fr=École Hill\t3A\tguid-3a\tstudent\nT1\ten=Hill School\t3A\tguid-3a\tteacher\n")
        }
    }

    /**
     * Built over the same file, so a test can rewrite invitesFile mid-flow and the stub sees the
     * change on its next call.
     */
    private val schoolServer by lazy { StubSchoolServer(invitesFile) }

    /**
     * A getter rather than a stored node, so each use finds the text field of whichever screen is
     * showing now.
     */
    private val field get() = composeRule.onNode(hasSetTextAction())

    private val hasError = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)

    private fun click(text: String) = composeRule.onNodeWithText(text).performClick()

    private fun enterCode(code: String) {
        field.performTextClearance()
        field.performTextInput(code)
        click("Next")
    }

    @Test
    fun inviteCodeIsRequiredAndMustBeKnown() {
        composeRule.setContent { JoinClassFlow(schoolServer) }
        click("Next")
        composeRule.onNodeWithText("Required").assertIsDisplayed()
        field.assert(hasError)

        enterCode("NOPE")
        composeRule.onNodeWithText("This invite code is not valid").assertIsDisplayed()

        enterCode("S1")
        // Hill School is expected because getTitle falls back to the first entry, en, for any
        // default language other than fr.
        composeRule.onNodeWithText("Hill School").assertIsDisplayed()
        composeRule.onNodeWithText("3A").assertIsDisplayed()
        composeRule.onNodeWithText("guid-3a").assertIsDisplayed()
    }

    @Test
    fun eachInviteKindSignsUpWithTheChosenRole() {
        composeRule.setContent { JoinClassFlow(schoolServer) }
        // One composition serves all three rounds, since each sign-up returns the flow to the code
        // screen. The accounts list must then hold the roles in round order.
        listOf("S1" to "I am a student", "S1" to "I am a parent", "T1" to "Next").forEach { (code, button) ->
            enterCode(code)
            // The parent choice must appear for the student invite and be absent for the teacher
            // invite.
            composeRule.onNodeWithText("I am a parent").apply {
                if (code == "T1") assertDoesNotExist() else assertIsDisplayed()
            }
            click(button)
            field.performTextInput("secret")
            click("Sign up")
            composeRule.onNodeWithText("Enter the invite code that you were given").assertIsDisplayed()
        }
        assertEquals(
            listOf(PersonRole.STUDENT, PersonRole.PARENT, PersonRole.TEACHER),
            schoolServer.accounts.map { it.role },
        )
    }

    @Test
    fun signupNeedsAPasswordAndShowsARefusal() {
        composeRule.setContent { JoinClassFlow(schoolServer) }
        enterCode("T1")
        // On a teacher invite, Next on the confirmation screen chooses the TEACHER role; the first
        // Sign up then has a blank password.
        click("Next")
        click("Sign up")
        field.assert(hasError)

        // Emptying the file after reaching the sign-up screen makes createAccount's own findInvite
        // throw. The refusal path then runs and no account is added.
        invitesFile.writeText("")
        field.performTextInput("secret")
        click("Sign up")
        composeRule.onNodeWithText("Sign up failed").assertIsDisplayed()
        assertEquals(0, schoolServer.accounts.size)
    }
}
