/*
 * Gson target for a metro station incident reply: a nullable list of station element reports plus
 * a nullable station status string.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

import com.google.gson.annotations.SerializedName

data class MetroIncidentsResponse(
    @SerializedName("ElementosEstacionOutput")val elementosEstacionOutput: List<MetroStationElementsReport>?= null,
    @SerializedName("EstadoEstacion") val estadoEstacion : String ?= null
)
