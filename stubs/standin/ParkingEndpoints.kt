// Stand-in for the parking backend: the car parks of a small data set with their free places, which follow the
// time of day (Madrid time), and each car park's rates computed from its price per minute and its daily cap.
package standin

import java.time.ZoneId
import java.time.ZonedDateTime

object ParkingEndpoints {
    /** [capacity] null: the car park does not report its free places. */
    class CarPark(
        val id: String, val name: String, val address: String, val lat: String, val lng: String,
        val capacity: Int?, val centsPerMinute: Int, val dailyCapCents: Int
    )

    val carParks = listOf(
        CarPark("P1", "Plaza Mayor", "Calle Mayor 1", "40.4155", "-3.7074", 400, 5, 3500),
        CarPark("P2", "Sol - Jacometrezo", "Calle Jacometrezo 4", "40.4195", "-3.7060", 300, 6, 4000),
        CarPark("P3", "Cibeles", "Plaza de Cibeles 2", "40.4190", "-3.6935", 120, 4, 2800),
        CarPark("P4", "Atocha", "Glorieta de Atocha 1", "40.4075", "-3.6915", 60, 3, 2200),
        CarPark("P5", "Retiro", "Calle de Alcalá 90", "40.4210", "-3.6840", null, 4, 2500)
    )

    private val zone = ZoneId.of("Europe/Madrid")
    private val tiers = listOf("cost30min" to 30, "cost60min" to 60, "cost90min" to 90, "cost2h" to 120, "cost4h" to 240,
        "cost8h" to 480, "cost12h" to 720, "cost16h" to 960, "cost24h" to 1440)

    fun register(server: StandInServer) {
        server.route("/parkingStations") { withBearerToken(it) { stations() } }
        server.route("/parkingDetail") { request -> withBearerToken(request) { detail(request.query["id"]) } }
    }

    /** Free places at [time]: full at midday, nearly empty at night; a car park's share varies with its id. */
    fun freePlaces(carPark: CarPark, time: ZonedDateTime): Int? {
        val capacity = carPark.capacity ?: return null
        val hour = time.hour + time.minute / 60.0
        val busyPercent = (90 - 6 * Math.abs(hour - 13)).coerceIn(5.0, 98.0) + carPark.id.hashCode() % 5
        return (capacity * (100 - busyPercent) / 100).toInt().coerceIn(0, capacity)
    }

    private fun stations(): StandInResponse {
        val now = ZonedDateTime.now(zone)
        val body = carParks.joinToString(",", "[", "]") {
            """{"id":"${it.id}","name":"${it.name}","address":"${it.address}","lat":"${it.lat}","lng":"${it.lng}","freePlaces":${freePlaces(it, now)}}"""
        }
        return StandInResponse(200, body)
    }

    private fun detail(id: String?): StandInResponse {
        val carPark = carParks.firstOrNull { it.id == id } ?: return StandInResponse(404, """{"error":"no car park $id"}""")
        val rates = tiers.joinToString(",", "{", "}") { (name, minutes) ->
            val cents = minOf(minutes * carPark.centsPerMinute, carPark.dailyCapCents)
            "\"$name\":${cents / 100.0}"
        }
        return StandInResponse(200, """{"id":"${carPark.id}","rates":$rates}""")
    }
}
