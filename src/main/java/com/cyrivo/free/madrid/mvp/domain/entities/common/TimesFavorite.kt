/*
 * Pairs a code with a display name, kept as a favourite entry for times.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.common

data class TimesFavorite(
    val code : String,
    val name : String
) {
}
