/*
 * Turns raw weather values (epoch seconds, temperatures, rain amounts, wind, pressure and icon
 * ids) into display strings, colours and drawable resource ids for Android views. Everything sits
 * in one stateless object. Each public function handles null input itself and returns a
 * placeholder such as a dash instead of throwing. Time helpers first move epoch seconds into a
 * named zone or a fixed UTC offset and then format the result. Unit-dependent functions switch on
 * Units or its temperatureUnit. The colour functions pick a band by threshold, then blend that
 * band's two resource colours through relativeDistance and intermediateColor.
 */
package com.torravel.weathersubmodule.lib.entities

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.torravel.weather.domain.entities.Icon
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.domain.entities.TemperatureUnit
import com.torravel.weathersubmodule.domain.entities.Units
import app.ui.extensions.format
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

object WeatherDataFormatter  {
  private const val DASH = "-"
  private const val EMPTY = ""
  fun asIs(name: String?) = name ?: DASH

  fun time(
    unixTime: Long?,
    timeZone: String
  ): String =
    unixTime?.let {
      // Only unixTime may be null. ZoneId.of throws for an unrecognised zone id, which the
      // placeholder does not cover. The output is 24-hour with no leading hour zero, e.g. 9:05.
      Instant.ofEpochSecond(unixTime).atZone(ZoneId.of(timeZone)).toLocalDateTime()
        .format(DateTimeFormatter.ofPattern("H:mm"))
    } ?: "--:--"


  fun toWallClockTime(
    unixTime: Long?,
    timeZone: String,
    userUnits: Units
  ): String =
    unixTime?.let {
      val localDateTime = Instant.ofEpochSecond(unixTime).atZone(ZoneId.of(timeZone)).toLocalDateTime()
      // US uses 12-hour "h:mm" with no AM/PM marker, so 13:05 and 1:05 both render as "1:05". The
      // other three units get 24-hour time.
      val pattern = when (userUnits) {
        Units.CA, Units.SI, Units.UK -> DateTimeFormatter.ofPattern("H:mm")
        Units.US -> DateTimeFormatter.ofPattern("h:mm")
      }
      localDateTime.format(pattern)
    } ?: run {
      "--:--"
    }


  /**
   * Same formatting as the epoch-seconds overload, but both arguments are non-null, so there is no
   * "--:--" placeholder path.
   */
  fun toWallClockTime(
    instant: Instant,
    timeZoneId: ZoneId,
    userUnits: Units
  ): String =
    LocalDateTime.ofInstant(instant, timeZoneId)
      .let { localDateTime ->
        val pattern = when (userUnits) {
          Units.CA, Units.SI, Units.UK -> DateTimeFormatter.ofPattern("H:mm")
          Units.US -> DateTimeFormatter.ofPattern("h:mm")
        }
        localDateTime.format(pattern)
      }

  /**
   * Input is treated as Celsius and is converted only for Fahrenheit users. roundToInt rounds
   * halves upward: 21.5 gives "22°", and 21.5 °C in Fahrenheit is 70.7, which gives "71°".
   */
  @Suppress("MagicNumber")
  fun tempFormatter(temperature: Double?, userUnits: Units) =
    temperature?.let {
      when (userUnits.temperatureUnit) {
        TemperatureUnit.Celsius ->
          temperature
        TemperatureUnit.Fahrenheit ->
          temperature.degreesToFahrenheit()
      }.roundToInt().toString() + "°"
    } ?: run {
      "-°"
    }

  fun precipitation(
    mmOfRain: Double?,
    probability: Double?,
    units: Units
  ): String {
    // When the chance part is empty (probability at or below 20%), the result starts with a space
    // before the amount.
    val chance = precipitationProbability(probability)
    val amount = precipitationIntensity(mmOfRain, units)
    return "$chance $amount"
  }

  fun precipitationIntensity(mmOfRainEquivalent: Double?, userUnits: Units): String {
    return mmOfRainEquivalent?.let {
      val mm = when (userUnits) {
        // For US users, millimetres are converted to inches (divide by 25.4), so 12.7 becomes 0.5.
        // All other units keep millimetres. The unit suffix always comes from
        // userUnits.precipitationUnits, including in the null placeholder.
        Units.US -> mmOfRainEquivalent * 0.03937007874
        else -> mmOfRainEquivalent
      }
      "${mm.format(2)}${userUnits.precipitationUnits}"
    } ?: "$DASH${userUnits.precipitationUnits}"
  }

  fun precipitationProbability(probability: Double?): String =
    probability?.let {
      // Probability is a 0–1 fraction. 0.2 becomes 20, which hides the figure (empty string).
      // 0.257 becomes 26, which gives "26%".
      val value = (probability * 100).roundToInt()
      if (value <= 20) {
        EMPTY
      } else {
        "$value%"
      }
    } ?: EMPTY

  /**
   * Input is read as Celsius, and null counts as 0.0. Between bands the colour is a linear blend.
   * For example, 24 lies in the 20–28 band, where relativeDistance is (24−20)/8 = 0.5, giving a
   * colour halfway between temp_mild and temp_warm. At 35 and above the colour is fixed at
   * temp_very_hot.
   */
  @Suppress("MagicNumber")
  fun tempColorInt(context: Context, temperature: Double?): Int {
    return if ((temperature ?: 0.0) >= 35) {
      ContextCompat.getColor(context, R.color.temp_very_hot)
    } else if ((temperature ?: 0.0) >= 28) {
      intermediateColor(
        ContextCompat.getColor(context, R.color.temp_warm),
        ContextCompat.getColor(context, R.color.temp_hot),
        relativeDistance(28f, 35f, (temperature ?: 0.0).toFloat())
      )
    } else if ((temperature ?: 0.0) >= 20) {
      intermediateColor(
        ContextCompat.getColor(context, R.color.temp_mild),
        ContextCompat.getColor(context, R.color.temp_warm),
        relativeDistance(20f, 28f, (temperature ?: 0.0).toFloat())
      )
    } else if ((temperature ?: 0.0) >= 10) {
      intermediateColor(
        ContextCompat.getColor(context, R.color.temp_cool),
        ContextCompat.getColor(context, R.color.temp_mild),
        relativeDistance(10f, 20f, (temperature ?: 0.0).toFloat())
      )
    } else if ((temperature ?: 0.0) >= -5) {
      // This band is wider (15 degrees), so the colour changes more slowly per degree than in the
      // bands above it.
      intermediateColor(
        ContextCompat.getColor(context, R.color.temp_cold),
        ContextCompat.getColor(context, R.color.temp_cool),
        relativeDistance(-5f, 10f, (temperature ?: 0.0).toFloat())
      )
    } else {
      // Below −5 the colour is flat temp_cold, with no blending.
      ContextCompat.getColor(context, R.color.temp_cold)
    }
  }

  @Suppress("MagicNumber")
  @ColorRes
  fun tempColorIntResource(temperature: Double?, units: Units): Int =
    when (units.temperatureUnit) {
      // In Celsius, null counts as 0. In Fahrenheit, null defaults to 32, which also converts to 0
      // °C, so a missing value lands in temp_cool under both units.
      TemperatureUnit.Celsius -> (temperature ?: 0.0)
      TemperatureUnit.Fahrenheit -> ((temperature ?: 32.0) - 32) / 1.8
    }.let { t ->
      when {
        // Bands are checked from hottest down, so each value gets the first threshold it reaches.
        // 77 °F becomes 25 °C, which picks temp_warm. Unlike tempColorInt, this returns a resource
        // id with no blending.
        t >= 35.0 -> R.color.temp_very_hot
        t >= 28.0 -> R.color.temp_hot
        t >= 20.0 -> R.color.temp_warm
        t >= 10.0 -> R.color.temp_mild
        t >= -5.0 -> R.color.temp_cool
        else -> R.color.temp_cold
      }
    }

  /**
   * Speed is taken as metres per second. CA multiplies by 3.6 (km/h), UK and US by 2.24 (mph), and
   * SI keeps the raw value. The Beaufort number always comes from the raw speed. Example: 5 m/s
   * for CA gives 18 km/h and B3.
   */
  @Suppress("MagicNumber")
  fun windSpeedFormatter(speed: Double?, userUnits: Units): String =
    speed?.let {
      val number: Double = when (userUnits) {
        Units.CA -> 3.6f * speed
        Units.SI -> speed
        Units.UK, Units.US -> 2.24f * speed
      }
      "${number.format(2)} ${userUnits.windUnits} (B${beaufortScale(speed)})"
    } ?: "$DASH ${userUnits.windUnits}"

  @Suppress("MagicNumber")
  fun windBearing(bearing: Double?): String =
    bearing?.let {
      // Ranges share their endpoints, and the first match wins: 67.5 is NE and 337.5 is NW.
      // Negative bearings fall into the first branch (N). Values above 360, or NaN, match nothing
      // and yield "??".
      when {
        bearing < 22.5 -> "N"
        bearing in 22.5..67.5 -> "NE"
        bearing in 67.5..112.5 -> "E"
        bearing in 112.5..157.5 -> "SE"
        bearing in 157.5..202.5 -> "S"
        bearing in 202.5..247.5 -> "SW"
        bearing in 247.5..292.5 -> "W"
        bearing in 292.5..337.5 -> "NW"
        bearing in 337.5..360.0 -> "N"
        else -> "??"
      }.let { "$it (${bearing.format(0)}°)" }
    } ?: "$DASH°"

  /**
   * Expects a 0–100 value, not a fraction: 65.4 gives "65%", but 0.65 would give "1%".
   */
  @Suppress("MagicNumber")
  fun humidityFormatter(percentage: Double?): String =
    percentage?.let {
      "${(percentage).roundToInt()}%"
    } ?: DASH

  /**
   * Passes zero decimals to format and appends a fixed " hPa". The null case keeps the same
   * suffix.
   */
  fun pressure(hPa: Double?): String =
    hPa?.let {
      "${hPa.format(0)} hPa"
    } ?: "$DASH hPa"

  fun dayNameAndDay(
    context: Context,
    unixTimestampInSeconds: Long?,
    timeZone: String
  ): String =
    unixTimestampInSeconds?.let {
      // Maps the weekday to a string resource (the else branch covers Sunday), then appends the
      // day of month, e.g. "<Monday string>, 3".
      Instant.ofEpochSecond(unixTimestampInSeconds).atZone(ZoneId.of(timeZone)).toLocalDateTime()
        .let { dateTime ->
          "${
          context.getString(
            when (dateTime.dayOfWeek) {
              DayOfWeek.MONDAY -> R.string.monday
              DayOfWeek.TUESDAY -> R.string.tuesday
              DayOfWeek.WEDNESDAY -> R.string.wednesday
              DayOfWeek.THURSDAY -> R.string.thursday
              DayOfWeek.FRIDAY -> R.string.friday
              DayOfWeek.SATURDAY -> R.string.saturday
              else -> R.string.sunday
            }
          )
          }, ${dateTime.dayOfMonth}"
        }
    } ?: "${context.getString(R.string.not_available)}"

  /**
   * Uses a fixed offset instead of zone rules, so no daylight-saving shifts apply.
   * ZoneOffset.ofTotalSeconds throws when the offset is beyond ±18 hours (±64800 s).
   */
  fun dayNameAndDay(
    context: Context,
    unixTimestampInSeconds: Long?,
    timeDifferenceWithUtcInSeconds: Int
  ): String =
    unixTimestampInSeconds?.let {
      Instant.ofEpochSecond(unixTimestampInSeconds)
        .atOffset(ZoneOffset.ofTotalSeconds(timeDifferenceWithUtcInSeconds))
        .toLocalDateTime()
        .let { dateTime ->
          "${
          context.getString(
            when (dateTime.dayOfWeek) {
              DayOfWeek.MONDAY -> R.string.monday
              DayOfWeek.TUESDAY -> R.string.tuesday
              DayOfWeek.WEDNESDAY -> R.string.wednesday
              DayOfWeek.THURSDAY -> R.string.thursday
              DayOfWeek.FRIDAY -> R.string.friday
              DayOfWeek.SATURDAY -> R.string.saturday
              else -> R.string.sunday
            }
          )
          }, ${dateTime.dayOfMonth}"
        }
    } ?: "${context.getString(R.string.not_available)}"

  /**
   * A null timestamp yields a dash here, whereas the offset-based overload below returns the
   * localised not_available string.
   */
  fun dayOfMonth(
    unixTimestampInSeconds: Long?,
    timeZone: String
  ): String =
    unixTimestampInSeconds?.let {
      Instant.ofEpochSecond(unixTimestampInSeconds).atZone(ZoneId.of(timeZone)).toLocalDateTime()
        .dayOfMonth.toString()
    } ?: DASH

  fun dayOfMonth(
    context: Context,
    unixTimestampInSeconds: Long?,
    timeDifferenceWithUtcInSeconds: Int
  ): String =
    unixTimestampInSeconds?.let {
      Instant.ofEpochSecond(unixTimestampInSeconds)
        .atOffset(ZoneOffset.ofTotalSeconds(timeDifferenceWithUtcInSeconds))
        .toLocalDateTime()
        .dayOfMonth.toString()
    } ?: context.getString(R.string.not_available)

  /**
   * Hour only, without padding: 07:30 local becomes "7h" and 18:00 becomes "18h".
   */
  @Suppress("MagicNumber")
  fun hourOfDay(
    unixTimestampInSeconds: Long?,
    timeZone: String
  ): String =
    unixTimestampInSeconds?.let {
      Instant.ofEpochSecond(unixTimestampInSeconds).atZone(ZoneId.of(timeZone)).toLocalDateTime()
        .format(DateTimeFormatter.ofPattern("H")) + "h"
    } ?: "-h"

  /**
   * Icon.getIconFromId resolves the id, and this when lists a drawable for every Icon case shown.
   */
  @DrawableRes
  fun icon(iconString: String?) =
    when (Icon.getIconFromId(iconString)) {
      Icon.ClearSkyDay -> R.drawable.ic_clear_sky_day
      Icon.ClearSkyNight -> R.drawable.ic_clear_sky_night
      Icon.FewCloudsNight -> R.drawable.ic_few_clouds_night
      Icon.FewCloudsDay -> R.drawable.ic_few_clouds_day
      Icon.Cloudy -> R.drawable.ic_cloudy
      Icon.Rain -> R.drawable.ic_rain
      Icon.Sleet -> R.drawable.ic_sleet
      Icon.Snow -> R.drawable.ic_snow
      Icon.ThunderStorm -> R.drawable.ic_thunderstorm
      Icon.Undefined -> R.drawable.ic_undefined
      Icon.Windy -> R.drawable.ic_windy
      Icon.Fog -> R.drawable.ic_fog
    }

  // Interpolates between colour stops according to the rain intensity in millimetres.
  @Suppress("MagicNumber")
  fun rainIntensityColor(context: Context, rainInMillimeters: Double?): Int =
    when {
      (rainInMillimeters ?: 0.0) <= 0.1 -> ContextCompat.getColor(context, R.color.rain_intensity_0_1)
      (rainInMillimeters ?: 0.0) <= 0.2 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_0_1), ContextCompat.getColor(context, R.color.rain_intensity_0_2), relativeDistance(0.1f, 0.2f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters ?: 0.0) <= 0.4 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_0_2), ContextCompat.getColor(context, R.color.rain_intensity_0_4), relativeDistance(0.2f, 0.4f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters ?: 0.0) <= 0.7 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_0_4), ContextCompat.getColor(context, R.color.rain_intensity_0_7), relativeDistance(0.4f, 0.7f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters ?: 0.0) <= 1.0 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_0_7), ContextCompat.getColor(context, R.color.rain_intensity_1_0), relativeDistance(0.7f, 1.0f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters ?: 0.0) <= 1.5 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_1_0), ContextCompat.getColor(context, R.color.rain_intensity_1_5), relativeDistance(1.0f, 1.5f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters ?: 0.0) <= 2.0 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_1_5), ContextCompat.getColor(context, R.color.rain_intensity_2_0), relativeDistance(1.5f, 2.0f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters ?: 0.0) <= 2.5 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_2_0), ContextCompat.getColor(context, R.color.rain_intensity_2_5), relativeDistance(2.0f, 2.5f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters ?: 0.0) <= 3.5 ->
        intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_2_5), ContextCompat.getColor(context, R.color.rain_intensity_3_5), relativeDistance(2.5f, 3.5f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters
        ?: 0.0) <= 5.0 -> intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_3_5), ContextCompat.getColor(context, R.color.rain_intensity_5_0), relativeDistance(3.5f, 5.0f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters
        ?: 0.0) <= 7.0 -> intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_5_0), ContextCompat.getColor(context, R.color.rain_intensity_7_0), relativeDistance(5.0f, 7.0f, (rainInMillimeters ?: 0.0).toFloat()))
      (rainInMillimeters
        ?: 0.0) <= 10.0 -> intermediateColor(ContextCompat.getColor(context, R.color.rain_intensity_7_0), ContextCompat.getColor(context, R.color.rain_intensity_10_0), relativeDistance(7.0f, 10.0f, (rainInMillimeters ?: 0.0).toFloat()))
      else -> ContextCompat.getColor(context, R.color.rain_intensity_heavy)
    }

  /**
   * Blends each RGB channel linearly and truncates it toward zero. Color.rgb rebuilds an opaque
   * colour, so any alpha in the inputs is dropped. Example: a red channel going from 0 to 255 at
   * distance 0.5 gives 127.
   */
  private fun intermediateColor(colorStart: Int, colorEnd: Int, relativeDistance: Float): Int {
    val r = Color.red(colorStart) + (Color.red(colorEnd) - Color.red(colorStart)) * relativeDistance
    val g = Color.green(colorStart) + (Color.green(colorEnd) - Color.green(colorStart)) * relativeDistance
    val b = Color.blue(colorStart) + (Color.blue(colorEnd) - Color.blue(colorStart)) * relativeDistance
    return Color.rgb(r.toInt(), g.toInt(), b.toInt())
  }

  /**
   * Gives 0 at lowReference and 1 at highReference. Callers only pass values already inside the
   * band, so the result stays in 0..1. Example: 0.15 mm in the 0.1–0.2 band gives 0.5.
   */
  private fun relativeDistance(lowReference: Float, highReference: Float, value: Float): Float =
    (value - lowReference) / (highReference - lowReference)

  /**
   * The threshold is inclusive, so exactly 0.2 returns true. A null probability returns false.
   */
  fun shouldShowPrecipitationProbability(precipitationProbability: Double?): Boolean =
    precipitationProbability != null && precipitationProbability >= 0.2

  /**
   * Converts Celsius to Fahrenheit, e.g. 20 becomes 68. As an extension declared inside the
   * object, it can only be called within the object's scope or when imported from it.
   */
  @Suppress("MagicNumber")
  fun Double.degreesToFahrenheit(): Double = this * 1.8 + 32.0

  /**
   * Converts m/s to km/h, then counts which upper bound the speed stays below. For example, 10 m/s
   * is 36 km/h, which is under 39, giving 5. Anything at 117 km/h or more is 12.
   */
  @Suppress("MagicNumber")
  private fun beaufortScale(windSpeed: Double): Int =
    (windSpeed * 3.6f).let { kmh ->
      when {
        kmh < 2.0 -> 0
        kmh < 6.0 -> 1
        kmh < 12.0 -> 2
        kmh < 20.0 -> 3
        kmh < 29.0 -> 4
        kmh < 39.0 -> 5
        kmh < 50.0 -> 6
        kmh < 62.0 -> 7
        kmh < 75.0 -> 8
        kmh < 89.0 -> 9
        kmh < 103.0 -> 10
        kmh < 117.0 -> 11
        else -> 12
      }
    }
}
