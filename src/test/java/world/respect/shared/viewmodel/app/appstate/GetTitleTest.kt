/*
 * Checks getTitle under a French default locale, for both the direct match and the fallback.
 */
package world.respect.shared.viewmodel.app.appstate

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class GetTitleTest {

    @Test
    fun takesTheDefaultLocaleLanguageElseTheFirst() {
        val default = Locale.getDefault()
        // The default locale is JVM-wide, so finally restores it for the other tests.
        try {
            Locale.setDefault(Locale.FRANCE)
            assertEquals("École Hill", mapOf("en" to "Hill School", "fr" to "École Hill").getTitle())
            // With no fr entry, the fallback takes the first value, which relies on mapOf keeping
            // insertion order.
            assertEquals("Hill School", mapOf("en" to "Hill School", "de" to "Hügelschule").getTitle())
        } finally {
            Locale.setDefault(default)
        }
    }
}
