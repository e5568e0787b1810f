package com.alrofen.transit.interbus.domain.entities

/**
 * Ties one home screen widget instance to the stop it displays.
 */
data class InterBusWidget(
    /**
     * The id used to refer to the widget in the actual Android visible widget
     */
    val appWidgetId: Int,

    val stopId: String,
    val stopHumanId: String,
    val description: String,
)
