/*
 * Bundles a line's label, its two section names and the stops for both directions.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.route

data class Data(
    val label: String,
    val line: String,
    val nameSectionA: String,
    val nameSectionB: String,
    val stops: Stops
)
