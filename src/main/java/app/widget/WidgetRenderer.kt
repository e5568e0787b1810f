/*
 * Draws the widget's host-side views in its different states. Each method builds RemoteViews on
 * the same widget layout and pushes them through AppWidgetManager. renderInitialState sends a full
 * update that sets theme colours, the widget's name and a click handler. The other three methods
 * send partial updates that only change visibility or text, so they rely on that full layout
 * already being in place. renderProgress also binds V to UnivWidgetRemoteViewsService and asks for
 * a reload, while UnivWidgetRemoteViewsFactory.onDataSetChanged ends in renderWaitingForUserAction
 * or renderError.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RemoteViews
import com.torravel.univ.R
import com.torravel.univ.domain.entities.UnivUserWidget
import com.torravel.univ.lib.ui.widget.UnivWidgetRemoteViewsService
import com.google.android.material.R.attr
import com.alrofen.transit.shared.R.string
import app.transit.model.FavoriteState
import logging.Log2

object WidgetRenderer {

  /**
   * A partial update, so the click handler and colours set by renderInitialState stay in place.
   * Only visibility and the text of M0 change.
   */
  fun renderError(context: Context, appWidgetId: Int) {
    Log2.instance.log("renderError $appWidgetId")
    val widgetView = RemoteViews(context.packageName, R.layout.univ_widget)
    widgetView.setViewVisibility(R.id.p0, View.VISIBLE)
    widgetView.setViewVisibility(R.id.r0, View.GONE)
    widgetView.setViewVisibility(R.id.h0, View.GONE)
    widgetView.setViewVisibility(R.id.N, View.VISIBLE)
    widgetView.setViewVisibility(R.id.V, View.INVISIBLE)

    widgetView.setViewVisibility(R.id.M0, View.VISIBLE)
    widgetView.setTextViewText(R.id.M0, context.resources.getString(string.F))
    AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, widgetView)
  }

  fun renderInitialState(
    context: Context,
    widget: UnivUserWidget,
    targetProvider: Class<*>,
    configurationFeatures: FavoriteState,
  ) {
    Log2.instance.log("renderInitialState ${widget.appWidgetId} ${targetProvider.name}")
    // Attributes are resolved against the theme chosen by the configuration, not the context's own
    // theme. This way each widget takes its configuration's colours.
    val theme = ContextThemeWrapper(context, configurationFeatures.themeResId).theme

    val primaryContainerTypedValue = TypedValue()
    // With resolveRefs set to true, data holds the final colour int rather than a reference to
    // another resource.
    theme.resolveAttribute(attr.colorPrimaryContainer, primaryContainerTypedValue, true)
    val primayContainerColor = primaryContainerTypedValue.data

    val tintTypedValue = TypedValue()
    theme.resolveAttribute(attr.colorOnPrimaryContainer, tintTypedValue, true)
    val tint = tintTypedValue.data

    val primaryTypedValue = TypedValue()
    theme.resolveAttribute(attr.colorPrimary, primaryTypedValue, true)
    val primaryColor = primaryTypedValue.data

    val widgetView = RemoteViews(context.packageName, R.layout.univ_widget)
    widgetView.setInt(R.id.q0, "setBackgroundColor", primayContainerColor)

    widgetView.setViewVisibility(R.id.p0, View.VISIBLE)
    widgetView.setViewVisibility(R.id.r0, View.GONE)
    widgetView.setViewVisibility(R.id.h0, View.GONE)
    widgetView.setViewVisibility(R.id.N, View.VISIBLE)
    widgetView.setTextViewText(R.id.O0, widget.humanId + " - ")
    widgetView.setTextColor(R.id.O0, primaryColor)
    widgetView.setTextColor(R.id.K0, primaryColor)
    widgetView.setTextViewText(R.id.P0, widget.customName)
    widgetView.setTextColor(R.id.P0, tint)
    widgetView.setViewVisibility(R.id.M0, View.VISIBLE)
    widgetView.setTextViewText(
      R.id.M0,
      context.getString(string.G),
    )
    widgetView.setTextColor(R.id.M0, primaryColor)
    widgetView.setInt(R.id.N, "setColorFilter", primaryColor)

    // Clicks come back to the given provider as an update broadcast for only this widget id,
    // carrying EXTRA_USER_ACTION = true.
    val i =
      Intent(context, Class.forName(targetProvider.name)).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widget.appWidgetId))
        putExtra("EXTRA_USER_ACTION", true)
      }
    // The widget id serves as the request code. The system treats PendingIntents that differ only
    // in extras as the same one, so with a shared code FLAG_UPDATE_CURRENT would overwrite one
    // widget's extras with another's.
    val pendingIntent =
      PendingIntent.getBroadcast(
        context,
        widget.appWidgetId,
        i,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // FLAG_IMMUTABLE exists only from API 23, and from API 31 a mutability flag must be
          // given.
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
          PendingIntent.FLAG_UPDATE_CURRENT
        },
      )
    widgetView.setOnClickPendingIntent(R.id.N, pendingIntent)
    // A full update that replaces whatever the widget showed before. The partial updates in the
    // other methods build on top of it.
    AppWidgetManager.getInstance(context).updateAppWidget(widget.appWidgetId, widgetView)
  }

  /**
   * Shows the progress state and binds the list to the service.
   */
  fun renderProgress(context: Context, widget: UnivUserWidget) {
    Log2.instance.log("renderProgress $widget")
    val widgetView = RemoteViews(context.packageName, R.layout.univ_widget)
    widgetView.setViewVisibility(R.id.h0, View.VISIBLE)
    widgetView.setViewVisibility(R.id.N, View.INVISIBLE)
    widgetView.setViewVisibility(R.id.V, View.INVISIBLE)
    widgetView.setViewVisibility(R.id.M0, View.INVISIBLE)

    val i = Intent(context, UnivWidgetRemoteViewsService::class.java)
    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId)
    // Extras are ignored when the system compares intents. Setting the intent's own URI as its
    // data makes each widget id's intent distinct, so widgets do not share one remote adapter
    // binding.
    i.data = Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME))

    widgetView.setRemoteAdapter(R.id.V, i)
    val appWidgetManager = AppWidgetManager.getInstance(context)
    appWidgetManager.partiallyUpdateAppWidget(widget.appWidgetId, widgetView)
    // Makes the remote views factory reload the data of the V element
    appWidgetManager.notifyAppWidgetViewDataChanged(widget.appWidgetId, R.id.V)
  }

  /**
   * date is shown as given. The factory passes its formattedTime, e.g. 14:05:09.
   */
  fun renderWaitingForUserAction(context: Context, appWidgetId: Int, date: String) {
    Log2.instance.log("renderWaitingForUserAction $appWidgetId")
    val widgetView = RemoteViews(context.packageName, R.layout.univ_widget)
    widgetView.setViewVisibility(R.id.h0, View.GONE)
    widgetView.setViewVisibility(R.id.N, View.VISIBLE)
    widgetView.setViewVisibility(R.id.V, View.VISIBLE)
    widgetView.setTextViewText(R.id.K0, date)
    AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, widgetView)
  }
}
