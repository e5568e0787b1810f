package com.cyrivo.free.madrid.mvp.domain.entities.inter

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Reduce the size of the data. V1 format:
 * {"mStopId":"1510","mDescription":"A LOMA DEL CASTAÃ‘O - GAZTAMBIDE"}
 */
data class BusStopInterInfoV2(
                                  @SerializedName("s")
                                  var stopId: String,
                                  @SerializedName("d") // Description
                                  var description: String = "") {

    companion object {
        @JvmField
        val STOP_ID = "STOP_ID"

        @JvmField
        val FAVORITE = "FAVORITE"

        @JvmField
        val DESCRIPTION = "DESCRIPTION"

        /**
         * Reads only the short keys s and d; V1 JSON must be parsed as BusStopInterInfo and passed
         * through getFromV1.
         */
        fun deserializeJson(serializedData: String): BusStopInterInfoV2 {
            val gson = Gson()
            return gson.fromJson(serializedData, BusStopInterInfoV2::class.java)
        }

        // Converts a V1 stop into the V2 format
        fun getFromV1(v1: BusStopInterInfo): BusStopInterInfoV2 {
            // Both fields are copied unchanged.
            return BusStopInterInfoV2(v1.stopId, v1.description)
        }
    }

    /**
     * Stop 1510 with no description serializes as {"s":"1510","d":""}.
     */
    fun serializeJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

}
