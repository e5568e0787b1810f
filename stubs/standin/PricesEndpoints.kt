// Stand-in for the electricity prices service: today's summary (average, highest and lowest price per kWh) of a
// region, computed from an hourly price curve that follows the hour of the day and shifts with the date.
package standin

import java.time.LocalDate
import java.time.ZoneId

object PricesEndpoints {
    private val zone = ZoneId.of("Europe/Madrid")

    fun register(server: StandInServer) {
        server.route("/dayPricesSummary") { request ->
            withBearerToken(request) { StandInResponse(200, summary(LocalDate.now(zone))) }
        }
    }

    /** The price of each hour of [date] in €/kWh: cheapest at night, dearest in the evening. */
    fun hourlyPrices(date: LocalDate): List<Double> = (0 until 24).map { hour ->
        val curve = Math.sin((hour - 9) / 24.0 * 2 * Math.PI)
        Math.round((0.12 + 0.05 * curve + date.dayOfYear % 7 * 0.002) * 10000) / 10000.0
    }

    private fun summary(date: LocalDate): String {
        val prices = hourlyPrices(date)
        val average = Math.round(prices.average() * 10000) / 10000.0
        return """{"averagePrice":$average,"maxPrice":${prices.max()},"minPrice":${prices.min()},"localDateISO":"$date"}"""
    }
}
