// Stand-in for the transit backend: each agency's container (routes, stops, trips), real-time arrivals and
// scheduled times at a stop, all computed from the small timetable below and the clock (Madrid time).
package standin

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

object TransitEndpoints {
    class Stop(val id: String, val humanId: String, val name: String, val lat: String, val lng: String)

    /**
     * A route run every [headway] seconds from [first] to [last] (seconds after midnight), [between] seconds from stop to stop;
     * by default all day, so a run at any hour finds arrivals to show.
     */
    class Line(
        val agency: String, val type: Int, val id: String, val humanId: String, val color: String, val name: String,
        val stops: List<String>, val first: Int = 0, val last: Int = 24 * 3600 - 1,
        val headway: Int = 600, val between: Int = 120
    ) {
        val composedId get() = "${agency}_$id"
        val head get() = stopsById.getValue(stops.last()).name
    }

    val stops = listOf(
        Stop("EMT_72", "72", "Puerta del Sol", "40.4169", "-3.7035"),
        Stop("EMT_73", "73", "Gran Vía", "40.4199", "-3.7019"),
        Stop("EMT_74", "74", "Cibeles", "40.4193", "-3.6930"),
        Stop("EMT_75", "75", "Retiro", "40.4200", "-3.6865"),
        Stop("EMT_80", "80", "Atocha", "40.4066", "-3.6903"),
        Stop("CRTM_8_101", "101", "Moncloa", "40.4355", "-3.7190"),
        Stop("CRTM_8_102", "102", "Aravaca", "40.4500", "-3.7830"),
        Stop("CRTM_8_103", "103", "Pozuelo", "40.4350", "-3.8130"),
        Stop("CRTM_4_1", "1", "Sol", "40.4170", "-3.7033"),
        Stop("CRTM_4_2", "2", "Tirso de Molina", "40.4122", "-3.7044"),
        Stop("CRTM_4_3", "3", "Antón Martín", "40.4122", "-3.6980"),
        Stop("CRTM_10_1", "1", "Pinar de Chamartín", "40.4800", "-3.6670"),
        Stop("CRTM_10_2", "2", "Las Tablas", "40.5070", "-3.6700")
    )
    val stopsById = stops.associateBy { it.id }

    val lines = listOf(
        Line("EMT", 3, "27", "27", "0070CD", "Embajadores - Plaza de Castilla", listOf("EMT_80", "EMT_72", "EMT_73", "EMT_74")),
        Line("EMT", 3, "N2", "N2", "000000", "Cibeles - Retiro", listOf("EMT_74", "EMT_75"), first = 0, last = 24 * 3600 - 1, headway = 1200),
        Line("CRTM", 3, "8__657___", "657", "8EBF42", "Moncloa - Pozuelo", listOf("CRTM_8_101", "CRTM_8_102", "CRTM_8_103"), headway = 900, between = 300),
        Line("CRTM", 1, "4__1___", "1", "2DBEF0", "Línea 1", listOf("CRTM_4_1", "CRTM_4_2", "CRTM_4_3"), headway = 300),
        Line("CRTM", 0, "10__ML1___", "ML1", "3A7DDA", "Metro Ligero 1", listOf("CRTM_10_1", "CRTM_10_2"), headway = 420, between = 180)
    )

    private val zone = ZoneId.of("Europe/Madrid")

    fun register(server: StandInServer) {
        for (path in listOf("/container", "/crtmContainer", "/metroContainer")) server.route(path) { container(it) }
        for (path in listOf("/emtRealTimes2", "/crtmRealTimes", "/metroCrtmRealTimes")) server.route(path) { realTimes(it) }
        for (path in listOf("/emtScheduledTimes", "/crtmScheduledTimes")) server.route(path) { scheduledTimes(it) }
        for (path in listOf("/data/mapasLineas/", "/interbus/linemaps/")) server.route(path) { poster(it) }
    }

    private fun linesOf(agency: String?, type: Int?) = lines.filter { it.agency == agency && it.type == type }

    private fun container(request: StandInRequest): StandInResponse {
        val agency = request.query["a"]
        val type = request.query["t"]?.toIntOrNull()
        val served = linesOf(agency, type)
        if (served.isEmpty()) return StandInResponse(404, """{"error":"no routes for $agency/$type"}""")
        val elements = served.joinToString(",") { line ->
            val trip = """{"ri":"${line.composedId}","d":0,"h":${json(line.head)},"sis":[${line.stops.joinToString(",") { json(it) }}],"shi":null}"""
            val route = """{"t":${line.type},"i":"${line.composedId}","h":${json(line.humanId)},"c":"${line.color}","n":${json(line.name)},"mts":[$trip]}"""
            val stops = line.stops.joinToString(",") { id ->
                val stop = stopsById.getValue(id)
                """{"i":"${stop.id}","h":${json(stop.humanId)},"n":${json(stop.name)},"t":"${stop.lat}","g":"${stop.lng}"}"""
            }
            """{"r":$route,"sts":[$stops],"shs":[]}"""
        }
        val indexes = served.flatMap { line -> line.stops.map { it to line.composedId } }
            .groupBy({ it.first }, { it.second })
            .entries.joinToString(",") { (stop, routes) -> "${json(stop)}:[${routes.joinToString(",") { json(it) }}]" }
        val body = """{"dateString":"${LocalDate.now(zone)}","config":{"a":"$agency","t":$type},"elements":[$elements],"uiStopIndexes":{$indexes}}"""
        return StandInResponse(200, body)
    }

    /** Seconds after today's midnight at which the line's vehicles reach [stopId], today and tomorrow. */
    fun passingTimes(line: Line, stopId: String): List<Int> {
        val index = line.stops.indexOf(stopId)
        if (index < 0) return emptyList()
        val today = (line.first..line.last step line.headway).map { it + index * line.between }
        return today + today.map { it + 24 * 3600 }
    }

    private fun secondsOfDay(now: ZonedDateTime) = now.toLocalTime().toSecondOfDay()

    private fun realTimes(request: StandInRequest): StandInResponse {
        val stopId = request.query["stopId"] ?: return StandInResponse(400, """{"error":"stopId missing"}""")
        val now = secondsOfDay(ZonedDateTime.now(zone))
        val perLine = lines.filter { stopId in it.stops }.map { line ->
            val next = passingTimes(line, stopId).filter { it >= now }.take(3)
            val arrivals = next.joinToString(",") { """{"s":${it - now},"e":{"d":"${(it - now) * 8}"}}""" }
            """{"r":"${line.composedId}","h":${json(line.head)},"l":[$arrivals]}"""
        }
        return StandInResponse(200, """{"si":"$stopId","rtl":[${perLine.joinToString(",")}]}""")
    }

    private fun scheduledTimes(request: StandInRequest): StandInResponse {
        val stopId = request.query["s"] ?: return StandInResponse(400, """{"error":"s missing"}""")
        val perLine = lines.filter { stopId in it.stops }.map { line ->
            """{"r":"${line.composedId}","t":${line.type},"h":${json(line.head)},"l":[${passingTimes(line, stopId).joinToString(",")}]}"""
        }
        return StandInResponse(200, """{"si":"$stopId","tl":[${perLine.joinToString(",")}]}""")
    }

    /** A route poster: the line's stops in order on a plain sheet, e.g. /data/mapasLineas/Linea27A.png. */
    private fun poster(request: StandInRequest): StandInResponse {
        val name = request.path.substringAfterLast('/').substringBefore('.')
        val line = lines.firstOrNull { name == "Linea${it.humanId}A" || name == "Linea${it.humanId}B" || name == "${it.id}H1" || name == "${it.id}H2" }
            ?: return StandInResponse(404, "no poster $name", "text/plain")
        val stopNames = line.stops.map { stopsById.getValue(it).name }.let { if (name.endsWith("B") || name.endsWith("H2")) it.reversed() else it }
        val image = java.awt.image.BufferedImage(600, 80 + 40 * stopNames.size, java.awt.image.BufferedImage.TYPE_INT_RGB)
        with(image.createGraphics()) {
            color = java.awt.Color.WHITE
            fillRect(0, 0, image.width, image.height)
            color = java.awt.Color(Integer.parseInt(line.color, 16))
            fillRect(0, 0, image.width, 60)
            fillRect(40, 80, 8, 40 * stopNames.size - 20)
            color = java.awt.Color.BLACK
            stopNames.forEachIndexed { index, stop -> drawString(stop, 70, 95 + 40 * index) }
            color = java.awt.Color.WHITE
            drawString("${line.humanId}  ${line.name}", 20, 35)
            dispose()
        }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return StandInResponse(200, bytes, "image/png")
    }

    private fun json(text: String) = "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}
