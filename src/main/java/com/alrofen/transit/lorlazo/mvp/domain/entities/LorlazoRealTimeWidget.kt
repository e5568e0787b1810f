/*
 * Pairs a stop id with an app widget id as one immutable value.
 */
package com.alrofen.transit.lorlazo.mvp.domain.entities

data class LorlazoRealTimeWidget(val stopId: String, val appWidgetId: Int)
