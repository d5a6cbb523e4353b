package world.respect.shared.viewmodel.app.appstate

import java.util.Locale

/**
 * The text, from a map of language tag to text, for the default locale's language, else the first.
 */
fun Map<String, String>.getTitle(): String =
    this[Locale.getDefault().language] ?: values.firstOrNull().orEmpty()
