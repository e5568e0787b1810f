/*
 * Supplies the widget's list with its item factory, obtained from Koin with the adapter intent as
 * a parameter.
 */
package com.alrofen.transit.lorlazo.lib.ui.widget

import android.content.Intent
import android.widget.RemoteViewsService
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class LorlazoRealTimeWidgetRemoteViewService : RemoteViewsService(),KoinComponent {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory
    {
        Log2.debug("onGetViewFactory")
        // The intent carries the widget id and stop id that the factory reads.
        val factory: WidgetRemoteViewsFactory by inject { parametersOf(intent) }
        return factory
    }

}
