/*
 * A closed set of account-deletion failures, each exposing its optional message through the base
 * property.
 */
package com.alrofen.transit.shared.mvp.domain.entities.auth

sealed class DeleteUserError(val message: String?) {
    data class LoginRequired(val m: String?) : DeleteUserError(m)
    data class InvalidUser(val m: String?) : DeleteUserError(m)
    data class DeleteGenericError(val m: String?) : DeleteUserError(m)
}
