/*
 * Gives each user-facing string a lazily built StringResource pointing at one line of a single
 * .cvr file. View models can then name strings as Res.string.<key> without a Composable context.
 * The empty string object exists only as the receiver for those extension properties.
 */
@file:OptIn(InternalResourceApi::class)

package world.respect.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Written by hand in the form that Compose's Gradle plugin generates: each string is one line of
 * strings.commonMain.cvr, found by its byte offset and its length without the newline.
 */
object Res {
    object string
}

private const val STRINGS_PATH =
    "composeResources/world.respect.shared.generated.resources/values/strings.commonMain.cvr"

/**
 * The id gets the "string:" prefix while the key stays bare. The empty qualifier set makes this
 * one item serve every locale.
 */
private fun stringResource(key: String, offset: Long, size: Long) =
    StringResource("string:$key", key, setOf(ResourceItem(setOf(), STRINGS_PATH, offset, size)))

/**
 * Offsets must stay consecutive: each is the previous offset plus its size plus one newline. For
 * example, 0 + 89 + 1 = 90 for invalid_invite_code, so changing one string's length shifts every
 * entry after it.
 */
val Res.string.enter_invite_code_message: StringResource by lazy { stringResource("enter_invite_code_message", 0, 89) }
val Res.string.invalid_invite_code: StringResource by lazy { stringResource("invalid_invite_code", 90, 67) }
val Res.string.invitation_for: StringResource by lazy { stringResource("invitation_for", 158, 42) }
val Res.string.next: StringResource by lazy { stringResource("next", 201, 20) }
val Res.string.parent_invitation: StringResource by lazy { stringResource("parent_invitation", 222, 45) }
val Res.string.password: StringResource by lazy { stringResource("password", 268, 28) }
val Res.string.required: StringResource by lazy { stringResource("required", 297, 28) }
val Res.string.signup: StringResource by lazy { stringResource("signup", 326, 26) }
val Res.string.signup_failed: StringResource by lazy { stringResource("signup_failed", 353, 41) }
val Res.string.student_invitation: StringResource by lazy { stringResource("student_invitation", 395, 46) }
