/*
 * Holds a bus stop's id and description and turns it to and from JSON with Gson, under the keys
 * mStopId and mDescription.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.inter

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class BusStopInterInfo (
        @SerializedName("mStopId")
        var stopId: String,
        @SerializedName("mDescription")
        var description: String = "")
{
    fun serializeJson():String{
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        /**
         * Reads JSON written by serializeJson back into an instance, making a new Gson on each
         * call.
         */
        fun deserializeJson(serializedData: String): BusStopInterInfo {
            val gson = Gson()
            return gson.fromJson(serializedData, BusStopInterInfo::class.java)
        }

        @JvmField
        val STOP_ID = "STOP_ID"

        @JvmField
        val FAVORITE = "FAVORITE"

        @JvmField
        val DESCRIPTION = "DESCRIPTION"
    }
}
