/*
 * Wraps the list of stations found under the JSON "stations" key.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.bicimad

import com.google.gson.annotations.SerializedName

data class Stations(
    @SerializedName("stations") val stations : List<Station>
    ){
}
