/*
 * Holds one widget's saved settings as a kotlinx-serialization record whose JSON keys are
 * shortened through @SerialName to awi, c, csi, hi and cn.
 */
package com.torravel.univ.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnivUserWidget(
    @SerialName("awi") val appWidgetId: Int,
    @SerialName("c") val configuration: UnivAgencyAndType,
    @SerialName("csi") val composedStopId: UnivAgencyAndId,
    @SerialName("hi") val humanId: String,
    @SerialName("cn") val customName: String,
)
