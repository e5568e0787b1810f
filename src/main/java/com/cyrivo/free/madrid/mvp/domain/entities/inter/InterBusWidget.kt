/*
 * Pairs an app widget id with a stop id and description.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.inter

data class InterBusWidget(val appWidgetId: Int, val stopId: String, val description: String)
