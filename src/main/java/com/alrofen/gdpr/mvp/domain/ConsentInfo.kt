/*
 * Holds two consent flags and the consent date as a string.
 */
package com.alrofen.gdpr.mvp.domain

data class ConsentInfo(
    val appConsent: Boolean,
    val thirdPartyConsent: Boolean,
    val consentDateString: String
)
