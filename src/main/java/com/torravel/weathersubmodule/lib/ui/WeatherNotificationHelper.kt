/*
 * Builds and posts one weather notification with custom compact and expanded layouts, filled from
 * a WeatherData snapshot, the user's units, a given instant and a location name. showNotification
 * is the entry point: it checks the notification permission, then buildNotification makes sure the
 * channel exists, fills both RemoteViews through the shared helpers and picks a small icon chosen
 * by the rounded current temperature. Every post reuses one notification id, so a new call
 * replaces the shown notification and cancelNotification removes it. Tapping the notification
 * opens WeatherHolderActivity.
 */
package com.torravel.weathersubmodule.lib.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.domain.entities.TemperatureUnit
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.math.roundToInt

object WeatherNotificationHelper {

    /**
     * The channel is created only when the manager reports none under this id; later posts reuse
     * the existing channel.
     */
    private const val CHANNEL_ID = "WEATHER_NOTIFICATIONS_CHANNEL_ID"
    /**
     * Shared by showNotification and cancelNotification; posting again under this id replaces the
     * current notification instead of adding another.
     */
    private const val NOTIFICATION_ID = 2019


    /**
     * Tints the four icon views with one color by invoking setColorFilter through RemoteViews, so
     * both layouts need all four ids.
     */
    private fun applyColorFilters( context: Context, views: RemoteViews ) {
        val accentColor = ContextCompat.getColor( context, R.color.notificationIconTint )
        views.setInt( R.id.notificationLocationIcon, "setColorFilter", accentColor )
        views.setInt( R.id.notificationTempMaxIcon, "setColorFilter", accentColor )
        views.setInt( R.id.notificationTimeIcon, "setColorFilter", accentColor )
        views.setInt( R.id.notificationSunIcon, "setColorFilter", accentColor )
    }

    /**
     * Compares now with today's sunrise and sunset, given in epoch seconds. Before sunrise it
     * shows the time until sunrise, before sunset the time until sunset, and otherwise the time
     * since sunset. Hours are whole hours and minutes are the remainder: now at 05:10 with sunrise
     * at 06:45 gives 1 h 35 min, passed as "1" and "35". If either time is missing, the text is
     * cleared and the icon is left as the layout has it.
     */
    private fun setSunTimeText( context: Context, views: RemoteViews, data: WeatherData, now: Instant ) {
        var sunTimeText = ""

        if( data.todayData?.sunriseUnixTime != null && data.todayData?.sunsetUnixTime != null ) {
            val sunrise = Instant.ofEpochSecond( data.todayData!!.sunriseUnixTime!! )
            val sunset = Instant.ofEpochSecond( data.todayData!!.sunsetUnixTime!! )
            when {
                // The sunrise case is checked first, so a moment before sunrise never falls into
                // the sunset branch.
                now.isBefore( sunrise ) -> {
                    views.setImageViewResource( R.id.notificationSunIcon, R.drawable.icSunrise )
                    val hours = Duration.between( now, sunrise ).toHours()
                    val minutes = Duration.between( now, sunrise ).minusHours(hours).toMinutes()
                    sunTimeText = context.getString( R.string.sunriseIn, hours.toString(), minutes.toString() )
                }

                now.isBefore( sunset ) -> {
                    views.setImageViewResource( R.id.notificationSunIcon, R.drawable.icSunset )
                    val hours = Duration.between( now, sunset ).toHours()
                    val minutes = Duration.between( now, sunset ).minusHours(hours).toMinutes()
                    sunTimeText = context.getString( R.string.sunsetIn, hours.toString(), minutes.toString() )

                }

                else -> {
                    views.setImageViewResource( R.id.notificationSunIcon, R.drawable.icSunset )
                    val hours = Duration.between( sunset, now ).toHours()
                    val minutes = Duration.between( sunset, now ).minusHours(hours).toMinutes()
                    sunTimeText = context.getString( R.string.sunsetAgo, hours.toString(), minutes.toString() )
                }
            }
        }

        views.setTextViewText( R.id.notificationSunText, sunTimeText )
    }

    /**
     * Formats the instant as a short localized clock time in the weather location's zone, not the
     * device zone; ZoneId.of throws on an id it cannot parse.
     */
    private fun setTimeText( views: RemoteViews, now: Instant, timeZoneId: String ) {
        views.setTextViewText( R.id.notificationTime, ZonedDateTime.ofInstant( now, ZoneId.of(timeZoneId) ).toLocalTime().format(
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        ) )
    }

    private fun buildCompactViews(
        context: Context, weatherData: WeatherData, userUnits: Units, now: Instant, locationName: String
    ): RemoteViews {
        val views = RemoteViews( context.packageName, R.layout.notificationWeatherCompact )
        views.apply {
            setTextViewText( R.id.notificationLocation, locationName )
            setTextViewText( R.id.notificationSummary, WeatherDataFormatter.asIs(weatherData.nowData?.summary) )
            setTextViewText( R.id.notificationTemperature, WeatherDataFormatter.tempFormatter( weatherData.nowData?.temperature, userUnits ) )
            setTextViewText( R.id.notificationFeelsLike, context.getString( R.string.feelsLike, WeatherDataFormatter.tempFormatter( weatherData.nowData?.feltTemperature, userUnits ) ) )
            setTextViewText( R.id.notificationTempMax, WeatherDataFormatter.tempFormatter(weatherData.todayData?.tempMax, userUnits) )
            setTextViewText( R.id.notificationTempMin, WeatherDataFormatter.tempFormatter(weatherData.todayData?.tempMin, userUnits) )
            val precipProbability = weatherData.todayData?.precipProbability
            // Shown only when the value is strictly above 0.2: 0.2 hides the view and 0.25 shows
            // it, and null also hides it.
            if( precipProbability != null && precipProbability > 0.2 ) {
                setViewVisibility( R.id.notificationPrecipitation, View.VISIBLE )
                setTextViewText( R.id.notificationPrecipitation, WeatherDataFormatter.precipitationProbability(precipProbability) )
            }
            else setViewVisibility( R.id.notificationPrecipitation, View.GONE )
            setSunTimeText( context, this, weatherData, now )
            setTimeText( views, now, weatherData.timeZone )
        }
        applyColorFilters( context, views )
        return views
    }

    /**
     * Fills the same view ids with the same values as buildCompactViews and differs only in the
     * layout resource, so the expanded layout must define every id set here.
     */
    private fun buildExpandedViews(
        context: Context, weatherData: WeatherData, userUnits: Units, now: Instant, locationName: String
    ): RemoteViews {
        val views = RemoteViews( context.packageName, R.layout.notificationWeatherExpanded )
        views.apply {
            setTextViewText( R.id.notificationLocation, locationName )
            setTextViewText( R.id.notificationSummary, WeatherDataFormatter.asIs(weatherData.nowData?.summary) )
            setTextViewText( R.id.notificationTemperature, WeatherDataFormatter.tempFormatter( weatherData.nowData?.temperature, userUnits ) )
            setTextViewText( R.id.notificationFeelsLike, context.getString( R.string.feelsLike, WeatherDataFormatter.tempFormatter( weatherData.nowData?.feltTemperature, userUnits ) ) )
            setTextViewText( R.id.notificationTempMax, WeatherDataFormatter.tempFormatter(weatherData.todayData?.tempMax, userUnits) )
            setTextViewText( R.id.notificationTempMin, WeatherDataFormatter.tempFormatter(weatherData.todayData?.tempMin, userUnits) )
            val precipProbability = weatherData.todayData?.precipProbability
            if( precipProbability != null && precipProbability > 0.2 ) {
                setViewVisibility( R.id.notificationPrecipitation, View.VISIBLE )
                setTextViewText( R.id.notificationPrecipitation, WeatherDataFormatter.precipitationProbability(precipProbability) )
            }
            else setViewVisibility( R.id.notificationPrecipitation, View.GONE )
            setSunTimeText( context, this, weatherData, now )
            setTimeText( views, now, weatherData.timeZone )
        }
        applyColorFilters( context, views )
        return views
    }

    private fun buildNotification(
        context: Context, weatherData: WeatherData, userUnits: Units, now: Instant, locationName: String,
    ): Notification {
        val notificationManager = context.getSystemService( Context.NOTIFICATION_SERVICE ) as NotificationManager
        // Channels exist only from API 26; the channel is created on the first post and only
        // looked up afterwards.
        if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ) {
            // Create the channel for Android O
            if( notificationManager.getNotificationChannel( CHANNEL_ID ) == null ) {
                notificationManager.createNotificationChannel( createChannel(context) )
            }
        }

        val intent = WeatherHolderActivity.getNotificationPendingIntent( context )
        val views = buildCompactViews( context, weatherData, userUnits, now, locationName )
        val viewsBig = buildExpandedViews( context, weatherData, userUnits, now, locationName )
        // Minimum priority and the low-importance channel keep the notification quiet.
        // DecoratedCustomViewStyle wraps the custom layouts in the system header, and the compact
        // layout also serves as the heads-up view.
        return NotificationCompat.Builder( context, CHANNEL_ID )
            .setSmallIcon( getTemperatureIconRes(context, weatherData, userUnits) )
            .setContentIntent( intent )
            .setTicker( "Weather Notification ticker text" )
            .setPriority( NotificationCompat.PRIORITY_MIN )
            .setStyle( NotificationCompat.DecoratedCustomViewStyle() )
            // compact layout, expanded layout, then compact layout again
            .setCustomContentView(views)
            .setCustomBigContentView(viewsBig)
            .setCustomHeadsUpContentView(views)
            .build()
    }

    private fun createChannel( context: Context ): NotificationChannel {
        // IMPORTANCE_LOW posts the notification without sound.
        return NotificationChannel( CHANNEL_ID, "Weather Info", NotificationManager.IMPORTANCE_LOW ).apply {
            description = "Local weather info and solunar data"
        }
    }


    /**
     * A null current temperature gives the unknown icon. Otherwise the value is rounded in the
     * user's unit, the Fahrenheit figure coming from WeatherDataFormatter's degreesToFahrenheit.
     * Values below -30 or above 122 use the two out-of-range icons, and anything in between is
     * looked up by name.
     */
    private fun getTemperatureIconRes( context: Context, weatherData: WeatherData, userUnits: Units ): Int {
        val temperature = weatherData.nowData?.temperature
        return when {
            temperature == null -> R.drawable.weatherTempUnknown

            else -> {
                val value = when( userUnits.temperatureUnit ) {
                    TemperatureUnit.Celsius -> temperature.roundToInt()
                    TemperatureUnit.Fahrenheit -> with(WeatherDataFormatter) { temperature.degreesToFahrenheit() }.roundToInt()
                }

                if( value < -30 ) R.drawable.weatherTempBelowRange
                else if( value > 122 ) R.drawable.weatherTempAboveRange
                else {
                    // A negative value drops its sign and takes an "m" prefix, so -5 looks up
                    // weather_tm5 and 23 looks up weather_t23; the lookup is by resource name in
                    // this package at run time.
                    context.resources.getIdentifier(
                        if( value < 0 ) "weather_tm${value * -1}"
                        else "weather_t${value}",
                        "drawable",
                        context.packageName,
                    )
                }
            }
        }
    }


    /**
     * Removes the notification posted under the shared id.
     */
    fun cancelNotification( context: Context ) {
        NotificationManagerCompat.from( context ).cancel( NOTIFICATION_ID )
    }

    fun showNotification(
        context: Context, weatherData: WeatherData, userUnits: Units, nowInstant: Instant, locationName: String,
    ) {
        // Below API 33 no runtime permission is needed. From 33 on, the notification is posted
        // only if POST_NOTIFICATIONS is granted; otherwise the call does nothing and requests
        // nothing.
        if( android.os.Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from( context ).notify( NOTIFICATION_ID, buildNotification(context, weatherData, userUnits, nowInstant, locationName) )
        }
    }
}
