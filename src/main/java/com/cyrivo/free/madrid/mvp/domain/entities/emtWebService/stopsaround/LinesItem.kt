/*
 * One line at a stop; the mapper reads only line, label and to.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.stopsaround

data class LinesItem(
    val line: String,
    val metersFromHeader: Int,
    val label: String,
    val to: String,
    val nameB: String,
    val nameA: String
)
