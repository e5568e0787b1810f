/*
 * Holds the scheduled trips between an origin and a destination on one date, as read by Gson. It
 * keeps one list per trip shape plus a list of transfers. The lists are mutable and start out
 * empty when the object is built through its constructor.
 */
package com.alrofen.transit.lorlazo.mvp.domain.entities

import com.google.gson.annotations.SerializedName

data class LorlazoScheduledInfoV2(
    @SerializedName("oId")
    val originId: String,
    @SerializedName("dId")
    val destinationId: String,
    @SerializedName("d")
    val date: String,
    @SerializedName("rT")
    val routeType: RouteTypeV2
) {
    @SerializedName("dT")
    var directTrips: List<LorlazoDirectTripV2> = ArrayList()
    @SerializedName("sTT")
    var singleTransferTrips: List<LorlazoSingleTransferTripV2> = ArrayList()
    @SerializedName("dTT")
    var doubleTransferTrips: List<LorlazoDoubleTransferTripV2> = ArrayList()

    @SerializedName("tfs")
    var transfers: List<String> = ArrayList()

    val formattedDate: String
        get() {
            // Reads date as "YYYYMMDD", with the year in characters 0-3, the month in 4-5 and the
            // day in 6-7, and yields "DD/MM/YY"; a string shorter than 8 characters throws
            // StringIndexOutOfBoundsException.
            val day = date.substring(6, 8)
            val month = date.substring(4, 6)
            val year = date.substring(2, 4)

            return "$day/$month/$year"
        }

    /**
     * Three singleton cases, one for each of the three trip lists.
     */
    sealed class RouteTypeV2 {
        object Direct : RouteTypeV2()
        object SingleTransfer : RouteTypeV2()
        object DoubleTransfer : RouteTypeV2()
    }
}
