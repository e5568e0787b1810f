/*
 * Keeps the app's settings in three SharedPreferences files: the injected one, the default one for
 * the context, and one named "REMAINDER". Widget calls go to a SharedPreferencesUserWidgetStore,
 * and refresh, stop and isRunning go to a WeatherProvider; both of these are built over the
 * injected preferences and editor. Construction seeds install data once. The metro map order is
 * written as a comma-joined string and rebuilt into a full list when read.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import app.favorites2.SharedPreferencesUserWidgetStore
import app.transit.WidgetRepository
import app.transit.domain.ClockProvider
import weather.WeatherProvider
import app.weather.service.WeatherSyncer
import com.torravel.univ.domain.entities.UnivUserWidget
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap
import result.Failure
import result.Result
import result.Success
import logging.Log2
import org.joda.time.format.DateTimeFormat
import settings.AppSettings
import injection.ReminderSettings
import org.joda.time.DateTime
import java.util.LinkedList
import java.util.StringTokenizer

class AppPreferences(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor,
    private val timeProvider: ClockProvider,
) : AppSettings, ReminderSettings,
  WidgetRepository, WeatherSyncer {

  private val widgetRepository = SharedPreferencesUserWidgetStore(sharedPreferences, editor)
  private val flagStore = WeatherProvider(sharedPreferences, editor)
  /**
   * The default file holds only the metro map order; its editor is created once and reused for
   * every write.
   */
  private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)
  private val defaultEditor = defaultPreferences.edit()
  /**
   * The reminder flags and date live only in this file, apart from the main settings.
   */
  private val remainderPreferences = context.getSharedPreferences("REMAINDER", 0)
  private val remainderEditor = remainderPreferences.edit()
  private val formatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss")

  /**
   * Returns 0 when the package lookup fails; init treats 0 as "not yet stored", so a later
   * construction tries again.
   */
  private fun currentVersionCode(): Int = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
  } catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
    0
  }

  init {

    with(sharedPreferences) {
      if (getInt("INSTALL_VC", 0) == 0) editor.putInt("INSTALL_VC", currentVersionCode()).apply()
      // "EMPTY" marks a missing install timestamp; both timestamps get the same instant, so the
      // interstitial timestamp starts at install time.
      if (getString("INSTALL_TIMESTAMP", "EMPTY") == "EMPTY") {
        timeProvider.getNow().let {
          editor.putString("INSTALL_TIMESTAMP", formatter.print(it)).apply()
          editor.putString("LAST_INTERSTITIAL_TIMESTAMP", formatter.print(it)).apply()
        }
      }
    }
  }

  override fun shouldShowNfcDisclaimer(): Boolean {
    return sharedPreferences.getBoolean("IS_NECESSARY_TO_SHOW_NFC_DISCLAIMER", true)
  }

  override fun refresh() {
    flagStore.refresh()
  }

  /**
   * Each id is followed by a comma, so ids A and B give "A,B,"; the tokenizer in getMetroMapsOrder
   * yields no empty token for the trailing comma.
   */
  override fun saveMetroMapsOrder(orderedMaps: LinkedList<MetroMap>) {
    StringBuilder().apply {
      for (position in 0 until orderedMaps.size) {
        this.append(orderedMaps[position].id)
        this.append(",")
      }
      defaultEditor.putString("METRO_MAPS_ORDER_KEY", this.toString()).apply()
    }
  }

  override fun getWidgets(): List<UnivUserWidget> {
    return widgetRepository.getWidgets()
  }

  override fun removeWidget(appWidgetId: Int) {
    widgetRepository.removeWidget(appWidgetId)
  }

  override fun addWidget(userWidget: UnivUserWidget) {
    widgetRepository.addWidget(userWidget)
  }

  override fun getWidget(appWidgetId: Int): UnivUserWidget? {
    return widgetRepository.getWidget(appWidgetId)
  }

  override fun clearWidgets() {
    widgetRepository.clearWidgets()
  }

  override fun isRunning(): Boolean = flagStore.isRunning

  override fun stop() {
    flagStore.stop()
  }

  override fun getMetroMapsOrder(): LinkedList<MetroMap> {
    val ids = defaultPreferences.getString("METRO_MAPS_ORDER_KEY", "")!!
    val maps = LinkedList<MetroMap>()
    // With nothing saved, every map is returned in enum declaration order.
    if (ids.isEmpty()) {
      maps.addAll(MetroMap.values())
    } else {
      StringTokenizer(ids, ",").run {
        while (hasMoreElements()) {
          // Each token is looked up as an enum constant name; a token that does not match is
          // logged and skipped rather than ending the read.
          val result: Result<MetroMap, Throwable> = try {
            val id = nextToken()
            Success(MetroMap.valueOf(id))
          } catch (e: Throwable) {
            Failure(e)
          }
          if (result is Success) maps.add(result.value)
          if (result is Failure) Log2.e(result.error.localizedMessage.toString())
        }
      }
      // Maps missing from the stored order are put at the front
      if (maps.size != MetroMap.values().size) {
        // Each missing map is inserted at index 0, so missing maps end up in reverse declaration
        // order: if C and then D are missing, the list starts D, C.
        MetroMap.values().forEach { metroMap ->
          if (!maps.contains(metroMap)) maps.add(0, metroMap)
        }
      }
    }
    return maps
  }

  /**
   * Once this is called, shouldShowNfcDisclaimer returns false, since its default is true only
   * while the key is absent.
   */
  override fun disableNfcDisclaimer() {
    editor.putBoolean("IS_NECESSARY_TO_SHOW_NFC_DISCLAIMER", false).apply()
  }

  /**
   * Each setter applies at once, so a read that follows sees the new value.
   */
  override var isReminderEnabled: Boolean
    get() = remainderPreferences.getBoolean("REMINDER_ENABLED", false)
    set(value) = remainderEditor.putBoolean("REMINDER_ENABLED", value).apply()
  /**
   * With no stored date, this reads 0 millis, which is the epoch instant in the default time zone.
   */
  override var reminderDate: DateTime
    get() = DateTime(remainderPreferences.getLong("REMINDER_DATE", 0L))
    set(value) = remainderEditor.putLong("REMINDER_DATE", value.millis).apply()
  /**
   * All four option flags read as true until they are set.
   */
  override var isFirstOptionEnabled: Boolean
    get() = remainderPreferences.getBoolean("FIRST_OPTION", true)
    set(value) = remainderEditor.putBoolean("FIRST_OPTION", value).apply()
  override var isSecondOptionEnabled: Boolean
    get() = remainderPreferences.getBoolean("SECOND_OPTION", true)
    set(value) = remainderEditor.putBoolean("SECOND_OPTION", value).apply()
  override var isThirdOptionEnabled: Boolean
    get() = remainderPreferences.getBoolean("THIRD_OPTION", true)
    set(value) = remainderEditor.putBoolean("THIRD_OPTION", value).apply()
  override var isFourthOptionEnabled: Boolean
    get() = remainderPreferences.getBoolean("FOURTH_OPTION", true)
    set(value) = remainderEditor.putBoolean("FOURTH_OPTION", value).apply()

  companion object

}
