/*
 * Enumerates the three parking tabs, declared in order map, list, favourites.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.parking

enum class ParkingTab {
    MAP, LIST, FAVOURITES
}
