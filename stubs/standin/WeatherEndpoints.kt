// Stand-in for the weather service: now, the next 60 minutes, 48 hours and 14 days (/weather), 30 days
// (/monthWeather) and map tiles (/weatherTiles), computed from the position, the date and a small monthly
// climate table (mean highs, lows and rainy-day share of a mid-latitude place), shifted by latitude and
// varied from day to day. Tiles are plain images whose colour follows the layer and the computed value.
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh

object WeatherEndpoints {
    /** Month → mean daily high °C, mean daily low °C, share of rainy days, mean relative humidity %. */
    private val climate = listOf(
        doubleArrayOf(10.0, 3.0, 0.20, 71.0), doubleArrayOf(12.0, 4.0, 0.18, 65.0), doubleArrayOf(16.0, 6.0, 0.16, 56.0),
        doubleArrayOf(18.0, 8.0, 0.22, 55.0), doubleArrayOf(22.0, 11.0, 0.20, 51.0), doubleArrayOf(28.0, 16.0, 0.10, 42.0),
        doubleArrayOf(32.0, 19.0, 0.04, 35.0), doubleArrayOf(31.0, 19.0, 0.05, 37.0), doubleArrayOf(26.0, 15.0, 0.10, 47.0),
        doubleArrayOf(19.0, 10.0, 0.20, 60.0), doubleArrayOf(13.0, 6.0, 0.22, 68.0), doubleArrayOf(10.0, 3.0, 0.22, 72.0),
    )

    fun register(server: StandInServer) {
        server.route("/weather") { request -> withBearerToken(request) { answer(request) { lat, lng -> weather(lat, lng, Instant.now()) } } }
        server.route("/monthWeather") { request -> withBearerToken(request) { answer(request) { lat, lng -> month(lat, lng, Instant.now()) } } }
        server.route("/weatherTiles") { request -> withBearerToken(request) { tile(request) } }
    }

    private fun answer(request: StandInRequest, body: (Double, Double) -> String): StandInResponse {
        val lat = request.query["lat"]?.toDoubleOrNull()
        val lng = request.query["lng"]?.toDoubleOrNull()
        return if (lat == null || lng == null) StandInResponse(400, """{"error":"lat and lng are required"}""")
        else StandInResponse(200, body(lat, lng))
    }

    /** Spain's mainland keeps its civil zone; elsewhere the zone of the longitude's hour. */
    fun zone(lat: Double, lng: Double): ZoneId =
        if (lat in 35.0..44.0 && lng in -10.0..5.0) ZoneId.of("Europe/Madrid")
        else (lng / 15).roundToInt().let { ZoneId.of(if (it == 0) "UTC" else "Etc/GMT${if (it > 0) "-" else "+"}${abs(it)}") }

    /** One day's weather at a place: high, low, rain (mm), cloud share and the sun's rise and set. */
    class Day(val start: ZonedDateTime, val high: Double, val low: Double, val rain: Double, val clouds: Double,
              val humidity: Double, val sunrise: Long, val sunset: Long)

    fun day(lat: Double, lng: Double, start: ZonedDateTime): Day {
        val c = climate[start.monthValue - 1]
        val n = start.toLocalDate().toEpochDay().toDouble()
        val shift = -(abs(lat) - 40.0) * 0.6 + 2.5 * sin(n * 0.7 + lng)
        val wet = c[2] * (1 + 2.5 * sin(n * 1.3 + lat))
        val rain = if (wet > 0.3) (wet - 0.3) * 25 else 0.0
        val clouds = (0.15 + wet).coerceIn(0.0, 1.0)
        // Sunrise and sunset from the declination and the hour angle of the sun's upper limb at the horizon.
        val decl = Math.toRadians(23.44) * sin(2 * PI * (start.dayOfYear - 81) / 365.0)
        val cosH = (sin(Math.toRadians(-0.833)) - sin(Math.toRadians(lat)) * sin(decl)) / (cos(Math.toRadians(lat)) * cos(decl))
        val halfDay = Math.toDegrees(acos(cosH.coerceIn(-1.0, 1.0))) / 15.0
        val noonUtc = start.toLocalDate().atStartOfDay(ZoneId.of("UTC")).toEpochSecond() + ((12 - lng / 15) * 3600).toLong()
        return Day(start, c[0] + shift, c[1] + shift, rain, clouds, (c[3] + rain * 2).coerceAtMost(100.0),
            noonUtc - (halfDay * 3600).toLong(), noonUtc + (halfDay * 3600).toLong())
    }

    /** Temperature at [t]: lowest about 5 h, highest about 15 h local time. */
    private fun temperature(d: Day, t: ZonedDateTime): Double {
        val hour = t.hour + t.minute / 60.0
        return (d.high + d.low) / 2 + (d.high - d.low) / 2 * cos(2 * PI * (hour - 15) / 24)
    }

    /** Rain (mm/h) at [t]: a rainy day's rain falls between 12 and 20 h, most around 16 h. */
    fun rainRate(d: Day, t: ZonedDateTime): Double {
        val hour = t.hour + t.minute / 60.0
        return if (d.rain <= 0 || hour < 12 || hour >= 20) 0.0 else d.rain / 4 * sin(PI * (hour - 12) / 8)
    }

    private fun icon(rain: Double, temp: Double, clouds: Double, daylight: Boolean) = when {
        rain > 0 && temp < 1 -> "snow" to "Snow"
        rain > 4 -> "thunderstorm" to "Thunderstorm"
        rain > 0 -> "rain" to "Rain"
        clouds > 0.6 -> "cloudy" to "Cloudy"
        clouds > 0.3 -> (if (daylight) "fewCloudsDay" else "fewCloudsNight") to "Partly cloudy"
        else -> (if (daylight) "clearSkyDay" else "clearSkyNight") to "Clear"
    }

    private fun r(v: Double) = (v * 10).roundToInt() / 10.0

    private fun hourJson(lat: Double, lng: Double, t: ZonedDateTime, now: Boolean): String {
        val d = day(lat, lng, t.truncatedTo(ChronoUnit.DAYS))
        val temp = temperature(d, t)
        val rain = rainRate(d, t)
        val wind = 2 + 4 * abs(sin(t.toEpochSecond() / 20000.0 + lng))
        val (iconId, summary) = icon(rain, temp, d.clouds, t.toEpochSecond() in d.sunrise until d.sunset)
        val felt = temp - wind * 0.3
        val time = if (now) "" else "\"unixTime\":${t.toEpochSecond()},"
        return """{$time"summary":"$summary","iconId":"$iconId","weatherConditionCode":"$iconId","temperature":${r(temp)},""" +
            """"feltTemperature":${r(felt)},"dewPoint":${r(temp - (100 - d.humidity) / 5)},"pressure":${r(1015 + 8 * sin(t.toEpochSecond() / 90000.0))},""" +
            """"humidity":${r(d.humidity)},"uvi":${r(max(0.0, 8 * sin(PI * (t.hour - 6) / 14)))},"clouds":${r(d.clouds)},"visibility":10000.0,""" +
            """"windBearing":${(t.toEpochSecond() / 3600 * 7 % 360).toDouble()},"windSpeed":${r(wind)},"windGust":${r(wind * 1.6)},""" +
            """"precipProbability":${r(if (rain > 0) 0.9 else d.clouds / 3)},"rain":${if (temp >= 1) r(rain) else null},"snow":${if (temp < 1) r(rain) else null}}"""
    }

    private fun dayJson(d: Day, lat: Double, lng: Double): String {
        val (iconId, summary) = icon(d.rain, d.high, d.clouds, true)
        return """{"unixTime":${d.start.toEpochSecond()},"summary":"$summary","iconId":"$iconId","weatherConditionCode":"$iconId",""" +
            """"tempMax":${r(d.high)},"tempMin":${r(d.low)},"sunriseUnixTime":${d.sunrise},"sunsetUnixTime":${d.sunset},""" +
            """"dewPoint":${r(d.low - 2)},"pressure":1015.0,"humidity":${r(d.humidity)},"uvi":5.0,"clouds":${r(d.clouds)},""" +
            """"windBearing":${((lat + lng + d.start.dayOfYear * 37) % 360 + 360) % 360},"windSpeed":3.0,"windGust":5.0,""" +
            """"precipProbability":${r(if (d.rain > 0) 0.8 else d.clouds / 3)},"rain":${r(d.rain)},"snow":null}"""
    }

    fun weather(lat: Double, lng: Double, instant: Instant): String {
        val zone = zone(lat, lng)
        val now = instant.atZone(zone)
        val today = now.truncatedTo(ChronoUnit.DAYS)
        val minuteStart = now.truncatedTo(ChronoUnit.MINUTES)
        val rates = (0..60).map { i ->
            val t = minuteStart.plusMinutes(i.toLong())
            t to r(rainRate(day(lat, lng, t.truncatedTo(ChronoUnit.DAYS)), t))
        }
        val minutes = rates.joinToString(",") { (t, rate) -> """{"unixTime":${t.toEpochSecond()},"precipIntensity":$rate}""" }
        val hours = (0 until 48).joinToString(",") { hourJson(lat, lng, now.truncatedTo(ChronoUnit.HOURS).plusHours(it.toLong()), false) }
        val days = (0 until 14).map { day(lat, lng, today.plusDays(it.toLong())) }
        val rainSoon = rates.any { it.second > 0 }
        return """{"latitude":"$lat","longitude":"$lng","unixTime":${instant.epochSecond},"timeZone":"${zone.id}",""" +
            """"timeZoneOffsetSeconds":${now.offset.totalSeconds},"langCode":"en","nowData":${hourJson(lat, lng, now, true)},""" +
            """"nextMinutesData":{"summary":"${if (rainSoon) "Rain in the next hour" else "No rain in the next hour"}","list":[$minutes]},""" +
            """"nextHoursData":{"summary":"Next 48 hours","list":[$hours]},""" +
            """"nextDaysData":{"summary":"Next 14 days","list":[${days.joinToString(",") { dayJson(it, lat, lng) }}]}}"""
    }

    fun month(lat: Double, lng: Double, instant: Instant): String {
        val zone = zone(lat, lng)
        val today = instant.atZone(zone).truncatedTo(ChronoUnit.DAYS)
        val days = (0 until 30).joinToString(",") { dayJson(day(lat, lng, today.plusDays(it.toLong())), lat, lng) }
        return """{"latitude":"$lat","longitude":"$lng","unixTime":${instant.epochSecond},""" +
            """"timeZoneOffsetSeconds":${today.offset.totalSeconds},"langCode":"en","daysData":[$days]}"""
    }

    /** A 256-pixel tile of one colour: the layer's hue, its strength from the value at the tile's centre and time. */
    private fun tile(request: StandInRequest): StandInResponse {
        val x = request.query["x"]?.toIntOrNull()
        val y = request.query["y"]?.toIntOrNull()
        val z = request.query["z"]?.toIntOrNull()
        val t = request.query["t"]?.toLongOrNull()
        val hue = mapOf("PAC0" to 0.6f, "WND" to 0.45f, "TS0" to 0.05f, "HRD0" to 0.5f, "APM" to 0.8f, "CL" to 0.0f)[request.query["o"]]
        if (x == null || y == null || z == null || t == null || hue == null) return StandInResponse(400, """{"error":"o, x, y, z and t are required"}""")
        val n = 1 shl z
        val lng = (x + 0.5) / n * 360 - 180
        val lat = Math.toDegrees(atan(sinh(PI * (1 - 2 * (y + 0.5) / n))))
        val time = Instant.ofEpochSecond(t).atZone(zone(lat, lng))
        val d = day(lat, lng, time.truncatedTo(ChronoUnit.DAYS))
        val value = when (request.query["o"]) {
            "PAC0" -> 1 - exp(-rainRate(d, time))
            "TS0" -> ((temperature(d, time) + 10) / 50).coerceIn(0.0, 1.0)
            "HRD0" -> d.humidity / 100
            "CL" -> d.clouds
            else -> (sin(t / 40000.0 + lat + lng) + 1) / 2
        }
        val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB)
        val rgb = Color.HSBtoRGB(hue, 0.8f, 0.9f) and 0xFFFFFF
        val argb = ((value * 160).toInt().coerceIn(0, 255) shl 24) or rgb
        for (py in 0 until 256) for (px in 0 until 256) image.setRGB(px, py, argb)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return StandInResponse(200, out.toByteArray(), "image/png")
    }
}
