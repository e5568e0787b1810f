/*
 * Drives the home-screen widgets, each of which shows bus arrivals for one EMT stop stored in the
 * settings under its widget id. showStopInfo does a full update: it sets the stop labels, connects
 * the list to BusEmtWidgetRemoteViewsService, and makes the refresh button send an update
 * broadcast marked as a user action back to this provider. The other show methods do partial
 * updates that only switch views between waiting, updated-time and error states, so they depend on
 * that full layout already being in place. onReceive tells a refresh press apart from a system
 * update, and the delete callbacks remove the stored widget records.
 */
package com.cyrivo.free.madrid.app.ui.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.mvp.domain.entities.metro.EmtWidget;

import ee.DateFormatter;

import java.util.Arrays;
import java.util.Set;

import logging.Logger;

import zd.AppComponents;

public class BusEmtWidgetProvider extends AppWidgetProvider {

    public static void showUpdatedTime(Context context, int appWidgetId) {
        Logger.INSTANCE.log("emtHideProgressAndShowButton");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_emt);
        views.setViewVisibility(R.id.emtWidgetProgress, View.GONE);
        views.setViewVisibility(R.id.emtWidgetRefresh, View.VISIBLE);
        views.setViewVisibility(R.id.emtWidgetLv, View.VISIBLE);
        // The header shows the current time from the app clock, formatted as HH:mm:ss.
        views.setTextViewText(R.id.emtWidgetHeaderText, DateFormatter.format(AppComponents.INSTANCE.getClock().getNow(), "HH:mm:ss"));
        // A partial update leaves the list adapter and click intent from showStopInfo in place.
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
    }

    public static void showError(Context context, int appWidgetId) {
        Logger.INSTANCE.log("emtWidget error");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_emt);
        views.setViewVisibility(R.id.emtWidgetProgress, View.GONE);
        views.setViewVisibility(R.id.emtWidgetRefresh, View.VISIBLE);
        // INVISIBLE hides the list but keeps its space in the layout.
        views.setViewVisibility(R.id.emtWidgetLv, View.INVISIBLE);
        views.setViewVisibility(R.id.emtWidgetErrorLabel, View.VISIBLE);
        views.setTextViewText(R.id.emtWidgetErrorLabel,  context.getResources().getString(R.string.empty_result));
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
    }

    /**
     * Update initial widget
     */
    public static void showStopInfo(Context context, int appWidgetId) {
        EmtWidget emtWidget = AppComponents.INSTANCE.getSettings().getEmtWidget(appWidgetId);
        // Ids with no stored widget record leave the widget unchanged.
        if (emtWidget == null) return;
        Logger.INSTANCE.log("EMT widget " + appWidgetId + " exists");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_emt);

        views.setViewVisibility(R.id.emtWidgetBottomLayout, View.VISIBLE);
        views.setViewVisibility(R.id.emtWidgetGps,View.GONE);
        views.setViewVisibility(R.id.emtWidgetProgress, View.GONE);
        views.setViewVisibility(R.id.emtWidgetRefresh, View.VISIBLE);

        views.setTextViewText(R.id.emtWidgetStopLabel, "EMT - " + emtWidget.getStopId() + " - ");
        views.setTextViewText(R.id.emtWidgetStopDescriptionLabel, emtWidget.getDescription());
        views.setViewVisibility(R.id.emtWidgetErrorLabel, View.VISIBLE);
        views.setTextViewText(R.id.emtWidgetErrorLabel, context.getString(R.string.press_to_retrieve_data));

        Intent intent = new Intent(context, BusEmtWidgetRemoteViewsService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("EXTRA_STOP_ID", emtWidget.getStopId());
        intent.putExtra("EXTRA_STOP_DESCRIPTION", emtWidget.getDescription());
        // Putting the intent's own URI into its data makes intents for different widget ids
        // compare as distinct, because Intent equality ignores extras. Without it, the system
        // could reuse one adapter for several widgets.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.emtWidgetLv, intent);

        Intent clickButtonIntent = new Intent(context, BusEmtWidgetProvider.class);
        clickButtonIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        clickButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        clickButtonIntent.putExtra("EXTRA_USER_ACTION", true);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Using the widget id as the request code gives each widget its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces its extras. FLAG_IMMUTABLE is added only from API 23,
            // the level that introduced it.
            pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        views.setOnClickPendingIntent(R.id.emtWidgetRefresh, pendingIntent);
        // A full update replaces the widget's whole view state.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
    }

    public static void showWaitingForData(Context context, int appWidgetId) {
        Logger.INSTANCE.log("emtWidgetWaitingForData");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_emt);
        views.setViewVisibility(R.id.emtWidgetProgress, View.VISIBLE);
        views.setViewVisibility(R.id.emtWidgetRefresh, View.INVISIBLE);
        views.setViewVisibility(R.id.emtWidgetLv, View.INVISIBLE);
        views.setViewVisibility(R.id.emtWidgetErrorLabel, View.INVISIBLE);
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        // Makes the list's views factory reload its data, which fetches fresh arrivals while the
        // progress bar is showing.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.emtWidgetLv);
    }
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.INSTANCE.log("EMT onDeleted " + Arrays.toString(appWidgetIds));
        if (appWidgetIds != null) {
            for (int id : appWidgetIds) {
                // Each deleted id's record is dropped. A null array is ignored.
                AppComponents.INSTANCE.getSettings().removeEmtWidget(id);
            }
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Called when the last widget of this provider is removed, so every stored record is
        // cleared.
        AppComponents.INSTANCE.getSettings().removeAllEmtWidgets();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget actions, such as onDeleted and onDisabled,
        // before the custom handling below.
        super.onReceive(context, intent);
        int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        boolean userAction = intent.getBooleanExtra("EXTRA_USER_ACTION", false);
        Logger.INSTANCE.logTagged(false, "WidgetEMT", "EMT onReceive Called " + intent.getAction() + " user " + userAction +" " + Arrays.toString(ids));
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            if (userAction) {
                //widget button push
                Set<EmtWidget> emtWidgets = AppComponents.INSTANCE.getSettings().getEmtWidgets();
                Logger.INSTANCE.log("EMT Widgets size: " + emtWidgets.size());
                for (EmtWidget emtWidget : emtWidgets) {
                    // Only the first id is checked. The refresh intent built in showStopInfo
                    // always carries exactly one id.
                    if (emtWidget.getAppWidgetId() == ids[0]) {
                        showWaitingForData(context, emtWidget.getAppWidgetId());
                        // Hands the broadcast to the base class again after the widget is switched
                        // to waiting.
                        super.onReceive(context, intent);
                        return;
                    }
                }
                // A refresh for an id with no stored record changes nothing.
                Logger.INSTANCE.log("no emt widget match");
            } else {
                //initial update from system
                Logger.INSTANCE.log("EMT widget system triggered  initial config");
                if(ids!=null) {
                    for (int id : ids) {
                        // A system update redraws each listed widget from its stored record.
                        showStopInfo(context, id);
                    }
                }
            }
        }
    }
}
