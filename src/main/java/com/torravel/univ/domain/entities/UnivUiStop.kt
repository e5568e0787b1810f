package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Per-stop UI data.
 *
 * @property stop Stop that this UI data applies to.
 * @property config Agency and type configuration of the stop.
 * @property routes The route(s) that serve that stop.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class UnivUiStop(
    val stop: UnivStop,
    val config: UnivAgencyAndType,
    val routes: List<UnivRoute>
)
