/*
 * Gson target for one live metro arrival entry at a station, line and platform. Its fields are
 * filled from Spanish JSON keys, and both upcoming train times may be null.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

import com.google.gson.annotations.SerializedName

data class MetroLocalStopTime(
    @SerializedName("idnumerica")val stopCode: String,
    @SerializedName("nombreEstacion")val stopName : String,
    @SerializedName("linea")val lineNumber : Int,
    @SerializedName("sentido")val senseName : String,
    @SerializedName("anden")val platform: Int,
    @SerializedName("proximo")val proxTrain : String?,
    @SerializedName("siguiente")val nextTrain: String?

)
