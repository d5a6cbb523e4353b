/*
 * Small Compose helpers for the screens: turning a view model's UiText into a string, and two
 * fixed padding amounts.
 */
package world.respect.app.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import world.respect.shared.resources.StringResourceUiText
import world.respect.shared.resources.UiText

/**
 * There is no else branch because UiText is sealed, so a new subclass won't compile here until it
 * gets its own branch.
 */
@Composable
fun uiTextStringResource(uiText: UiText): String = when (uiText) {
    is StringResourceUiText -> stringResource(uiText.resource)
}

fun Modifier.defaultItemPadding(): Modifier = padding(horizontal = 16.dp, vertical = 8.dp)

fun Modifier.defaultScreenPadding(): Modifier = padding(16.dp)
