/*
 * Holds the third-party consent flag and the consent date as a string.
 */
package com.alrofen.gdpr.mvp.domain

data class ConsentInfo2(
    val thirdPartyConsent: Boolean,
    val consentDateString: String
)
