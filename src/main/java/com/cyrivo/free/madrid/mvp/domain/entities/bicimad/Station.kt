/*
 * Holds one bike-station record as Gson reads it from JSON, where each @SerializedName key maps to
 * the property below it. Latitude and longitude stay strings, so callers must convert them before
 * any numeric use.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.bicimad

import com.google.gson.annotations.SerializedName

/**
 * The nullable fields (name, number, address, activate, noAvailable, reservationsCount) accept a
 * JSON null without a type error; the Int and String fields are declared non-null.
 */
data class Station(
    @SerializedName("id") val id : Int,
    @SerializedName("latitude") val latitude : String,
    @SerializedName("longitude") val longitude : String,
    @SerializedName("name") val name : String?,
    @SerializedName("light") val light : Int,
    @SerializedName("number") val number : String?,
    @SerializedName("address") val address : String?,
    @SerializedName("activate") val activate : Int?,
    @SerializedName("no_available") val noAvailable : Int?,
    @SerializedName("total_bases") val totalBases : Int,
    @SerializedName("dock_bikes") val dockBikes : Int,
    @SerializedName("free_bases") val freeBases : Int,
    @SerializedName("reservations_count") val reservationsCount : Int?
    ) {
}
