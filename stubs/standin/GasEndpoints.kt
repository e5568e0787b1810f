// Stand-in for the fuel-price service: the stations of a region with today's prices and the price bands
// (20/40/60/80th percentiles) of each product, and one station's daily prices up to a date. Prices come from a
// small station table: each station's base price per product, moved by a daily swing that follows the date.
package standin

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

object GasEndpoints {
    private val zone = ZoneId.of("Europe/Madrid")

    /** id, name, sale type (P public / R restricted to members), lat, lng, address, postal code, town, province, region, base prices. */
    private class Station(
        val id: String, val name: String, val type: String, val lat: String, val lng: String,
        val address: String, val postalCode: String, val town: String, val province: String, val regionId: String,
        val basePrices: Map<String, Double>,
    )

    private val stations = listOf(
        Station("1001", "SOL ENERGIA", "P", "40.4169", "-3.7035", "CALLE MAYOR, 1", "28013", "MADRID", "MADRID", "13",
            mapOf("p95e5" to 1.559, "p98e5" to 1.699, "pda" to 1.479, "pdp" to 1.559)),
        Station("1002", "CASTELLANA OIL", "P", "40.4530", "-3.6883", "PASEO DE LA CASTELLANA, 200", "28046", "MADRID", "MADRID", "13",
            mapOf("p95e5" to 1.619, "p98e5" to 1.759, "pda" to 1.529, "plpg" to 0.989)),
        Station("1003", "GETAFE SUR", "P", "40.3057", "-3.7329", "AVENIDA DE ESPAÑA, 40", "28903", "GETAFE", "MADRID", "13",
            mapOf("p95e5" to 1.499, "pda" to 1.419, "pdb" to 1.129)),
        Station("1004", "COOPERATIVA ALCALA", "R", "40.4818", "-3.3643", "CAMINO DEL ZULEMA, 3", "28805", "ALCALA DE HENARES", "MADRID", "13",
            mapOf("p95e5" to 1.459, "pda" to 1.389, "pdb" to 1.099)),
        Station("1005", "MOSTOLES NORTE", "P", "40.3293", "-3.8644", "CALLE DE SIMON HERNANDEZ, 70", "28931", "MOSTOLES", "MADRID", "13",
            mapOf("p95e5" to 1.539, "p98e5" to 1.679, "pda" to 1.459, "pcng" to 1.299)),
        Station("2001", "TOLEDO CENTRO", "P", "39.8628", "-4.0273", "AVENIDA DE EUROPA, 12", "45005", "TOLEDO", "TOLEDO", "07",
            mapOf("p95e5" to 1.529, "pda" to 1.449)),
    )

    private val products = listOf("pbd", "pbe", "pcng", "plng", "plpg", "pda", "pdb", "pdp", "p95e5", "p95e10", "p98e5", "p98e10")

    fun register(server: StandInServer) {
        server.route("/regionGasStations") { request ->
            withBearerToken(request) { region(request.query["regionId"].orEmpty(), LocalDate.now(zone)) }
        }
        server.route("/pricesHistoric") { request ->
            withBearerToken(request) {
                val station = stations.firstOrNull { it.id == request.query["stationId"] }
                val date = request.query["isoLocalDate"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                if (station == null || date == null) StandInResponse(404, """{"error":"no such station or date"}""")
                else StandInResponse(200, historic(station, date))
            }
        }
    }

    /** A station's price of [product] on [date]: its base price plus a swing of up to 3 cents over a 9-day cycle. */
    fun price(basePrice: Double, date: LocalDate): Double =
        Math.round((basePrice + 0.03 * Math.sin(date.toEpochDay() * 2 * Math.PI / 9)) * 1000) / 1000.0

    private fun text(price: Double) = String.format(java.util.Locale.ROOT, "%.3f", price).replace('.', ',')

    private fun stationJson(station: Station, date: LocalDate): String {
        val prices = station.basePrices.entries.joinToString("") { (product, base) -> ""","$product":"${text(price(base, date))}"""" }
        return """{"sid":"${station.id}","sn":"${station.name}","oh":"L-D: 24H","mg":"D","rm":"dm","t":"${station.type}",""" +
            """"lat":"${station.lat}","lng":"${station.lng}","gh":"","add":"${station.address}","pc":"${station.postalCode}",""" +
            """"l":"${station.town}","m":"${station.town}","p":"${station.province}","mid":"","pid":"","rid":"${station.regionId}"$prices}"""
    }

    /** The [q]-th percentile of sorted [values], linearly interpolated. */
    private fun percentile(values: List<Double>, q: Double): Double {
        val position = (values.size - 1) * q
        val low = values[position.toInt()]
        val high = values[minOf(position.toInt() + 1, values.size - 1)]
        return Math.round((low + (high - low) * (position - position.toInt())) * 1000) / 1000.0
    }

    private fun region(regionId: String, date: LocalDate): StandInResponse {
        val inRegion = stations.filter { it.regionId == regionId }
        val percentiles = products.joinToString(",") { product ->
            val prices = inRegion.mapNotNull { it.basePrices[product]?.let { base -> price(base, date) } }.sorted()
            if (prices.isEmpty()) """"$product":null"""
            else """"$product":{"p20":${percentile(prices, 0.2)},"p40":${percentile(prices, 0.4)},"p60":${percentile(prices, 0.6)},"p80":${percentile(prices, 0.8)}}"""
        }
        val unixTime = ZonedDateTime.now(zone).toEpochSecond()
        return StandInResponse(200, """{"r":"$regionId","t":$unixTime,"s":[${inRegion.joinToString(",") { stationJson(it, date) }}],"op":{$percentiles,"ph":null}}""")
    }

    /** The station's daily prices for the 30 days before [date], oldest first, per product it sells. */
    private fun historic(station: Station, date: LocalDate): String {
        val days = (30 downTo 1).map { date.minusDays(it.toLong()) }
        val series = station.basePrices.entries.joinToString(",") { (product, base) ->
            """"ph${product.drop(1)}":${days.map { price(base, it) }}"""
        }
        return """{"gs":${stationJson(station, date)},"ild":"$date","oph":{$series}}"""
    }
}
