/*
 * Names the Koin qualifiers for the two logo resource ids.
 */
package app.consent.di

enum class ConsentKey {
    IV_LOGO_DRAWABLE_RES_ID, TV_LOGO_STRING_RES_ID
}
