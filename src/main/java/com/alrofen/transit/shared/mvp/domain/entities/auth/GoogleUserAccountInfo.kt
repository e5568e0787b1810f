/*
 * Google sign-in details, where only photoUrl and displayName may be null.
 */
package com.alrofen.transit.shared.mvp.domain.entities.auth

data class GoogleUserAccountInfo(
    val email: String,
    val idToken: String,
    val photoUrl: String?,
    val displayName: String?
)
