package providers

/** The language the user reads. */
interface LocaleSource {
    fun getLanguage(): String
}
