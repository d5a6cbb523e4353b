package world.respect.shared.resources

import org.jetbrains.compose.resources.StringResource

/**
 * Text for the user that a view model sets without a Composable context; the screen resolves it.
 */
sealed class UiText

/**
 * As a data class, equal resources compare equal, so setting the same error again leaves the
 * StateFlow unchanged.
 */
data class StringResourceUiText(val resource: StringResource) : UiText()
