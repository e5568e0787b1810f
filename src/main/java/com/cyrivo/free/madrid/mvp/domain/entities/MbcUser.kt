/*
 * Holds a user's account profile in mutable fields; unless set otherwise, a new instance is
 * anonymous and unverified.
 */
package com.cyrivo.free.madrid.mvp.domain.entities

data class MbcUser(
        var uid: String,
        var providerId: String,
        var displayName: String? = null,
        var photoUrl: String? = null,
        var email: String? = null,
        var phoneNumber: String? = null,
        var isEmailVerified: Boolean = false,
        var isAnonymous: Boolean = true
)
