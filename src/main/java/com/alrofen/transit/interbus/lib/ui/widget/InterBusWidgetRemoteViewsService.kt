/*
 * Supplies the list adapter for each widget: every request gets a new
 * InterBusWidgetRemoteViewsFactory built from the application context and the intent that carries
 * the widget's extras.
 */
package com.alrofen.transit.interbus.lib.ui.widget

import android.content.Intent
import android.widget.RemoteViewsService
import remoteviews.InterBusWidgetRemoteViewsFactory

class InterBusWidgetRemoteViewsService : RemoteViewsService() {
  override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
    return InterBusWidgetRemoteViewsFactory(applicationContext, intent)
  }
}
