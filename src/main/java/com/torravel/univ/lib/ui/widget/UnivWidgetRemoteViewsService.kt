/*
 * Supplies the rows of a collection widget by building a new UnivWidgetRemoteViewsFactory for each
 * bind request.
 */
package com.torravel.univ.lib.ui.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.transit.StopRealTimeFetcher
import app.transit.TransitConfigSource
import app.transit.TransitDataSource
import app.transit.WidgetRepository
import app.transit.domain.ClockProvider
import app.widget.UnivWidgetRemoteViewsFactory
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UnivWidgetRemoteViewsService : RemoteViewsService(), KoinComponent {

    init {
        Log2.instance.log("UnivWidgetRemoteViewsService init")
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        Log2.instance.log("UnivWidgetRemoteViewsService onGetViewFactory $intent")
        // Each dependency is fetched from Koin with get at call time instead of being held in a
        // field, and the factory receives the application context together with the bind intent.
        return UnivWidgetRemoteViewsFactory(
            this.applicationContext, intent,
            get<ClockProvider>(), get<WidgetRepository>(), get<StopRealTimeFetcher>(),
            get<TransitDataSource>(), get<TransitConfigSource>()
        )
    }
}
