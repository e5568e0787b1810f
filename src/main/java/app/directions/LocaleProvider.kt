package app.directions

import java.util.Locale
import providers.LocaleSource

/**
 * Implementation of LocaleSource using Java's Locale.
 */
class LocaleProvider : LocaleSource {
    /**
     * Returns only the language code of the default locale, for example "en". It is read on every
     * call.
     */
    override fun getLanguage(): String {
        return Locale.getDefault().language
    }
}
