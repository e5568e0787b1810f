/*
 * Serves the EMT widget's list: each request builds an EmtWidgetViewsFactory from the application
 * context and the intent carrying the widget id and stop extras.
 */
package com.cyrivo.free.madrid.app.ui.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import logging.Logger;

import wd.EmtWidgetViewsFactory;

public class BusEmtWidgetRemoteViewsService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Logger.INSTANCE.logTagged(false,"WidgetEMT","onGetViewFactory");
        return new EmtWidgetViewsFactory(this.getApplicationContext(),  intent);
    }
}
