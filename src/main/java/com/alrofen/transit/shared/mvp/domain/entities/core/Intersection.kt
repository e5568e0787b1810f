/*
 * Holds a list of string ids as one value.
 */
package com.alrofen.transit.shared.mvp.domain.entities.core

data class Intersection(
    val ids: List<String>
)
