/*
 * Lists five metro map variants, each with an id equal to its constant name.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

enum class MetroMap(val id: String){
    SCHEMATIC("SCHEMATIC"),
    GEOGRAPHIC("GEOGRAPHIC"),
    SOUTH("SOUTH"),
    WEST("WEST"),
    TOURISTIC("TOURISTIC")
}
