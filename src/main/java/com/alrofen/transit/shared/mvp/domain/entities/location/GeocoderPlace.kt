/*
 * Coordinates of a place with its name, id, country and first-level administrative area, each of
 * which may be null.
 */
package com.alrofen.transit.shared.mvp.domain.entities.location

data class GeocoderPlace(val lat: Double, val lng: Double, val name: String?, val adminLevel1: String?, val id: String?, val country: String?)
