// Stand-in for the bike-share status service: the stations of the app's own station list
// (src/main/res/raw/bike_stations.json) with bike and dock counts that follow the clock (Madrid time); the last
// station of the list is closed.
package standin

import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime

object BikeEndpoints {
    class Station(val id: String, val humanId: String, val name: String, val lat: String, val lng: String)

    val stations: List<Station> by lazy {
        val text = File("src/main/res/raw/bike_stations.json").readText()
        Regex("""\{"id": "(\d+)", "humanId": "([^"]*)", "description": "([^"]*)", "lat": "([^"]*)", "lng": "([^"]*)"\}""")
            .findAll(text).map { m -> m.groupValues.let { Station(it[1], it[2], it[3], it[4], it[5]) } }.toList()
    }

    const val DOCKS = 12
    private val zone = ZoneId.of("Europe/Madrid")

    fun register(server: StandInServer) {
        server.route("/biciMadStations") { request ->
            withBearerToken(request) { StandInResponse(200, statuses(ZonedDateTime.now(zone))) }
        }
    }

    /** Bikes at a station at [time]: each station's count turns over through the hour at its own pace. */
    fun bikes(index: Int, time: ZonedDateTime): Int = (time.minute / (index + 2) + index * 3) % (DOCKS + 1)

    private fun statuses(time: ZonedDateTime): String {
        val data = stations.mapIndexed { index, station ->
            val closed = index == stations.lastIndex
            val bikes = if (closed) 0 else bikes(index, time)
            """{"activate":1,"address":"${station.name}","dock_bikes":$bikes,"free_bases":${DOCKS - bikes},""" +
                """"geometry":{"coordinates":[${station.lng},${station.lat}],"type":"Point"},"id":${station.id},"light":0,""" +
                """"name":"${station.name}","no_available":${if (closed) 1 else 0},"number":"${station.humanId}",""" +
                """"reservations_count":0,"total_bases":$DOCKS}"""
        }
        return """{"code":"00","data":[${data.joinToString(",")}],"datetime":"$time","description":"stations"}"""
    }
}
