/*
 * Pairs a list with a date that is kept as a plain string.
 */
package com.alrofen.transit.shared.mvp.domain.entities.core

data class DatedList<T>(
    val dateString: String,
    val list: List<T>,
)
