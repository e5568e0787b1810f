/*
 * Holds the next train times for one line, direction and platform at a stop; either time string
 * may be null.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

data class MetroStopTime (

        val stopCode: String,
        val stopName: String,
        val lineNumber: Int,
        val senseName: String,
        val platform: Int,
        val proxTrain: String?,
        val nextTrain: String?)
