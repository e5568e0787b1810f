// Stand-in for Metro de Madrid's station service (path /accesyte-webservices/rest/accesyte): the station
// displays (teleindicadores: the next two trains of each line and direction, counted from the clock by each
// line's headway) and the state of a station's lifts and escalators, for a small set of stations.
package standin

import java.time.LocalTime

object MetroEndpoints {
    private const val PATH = "/accesyte-webservices/rest/accesyte/"

    /** A line: its number in this service, its two ends (platform 1 heads to the first) and minutes between trains. */
    private class Line(val number: Int, val ends: Pair<String, String>, val headway: Int)

    private class Element(val id: String, val type: String, val description: String, val working: Boolean)

    private class Station(val name: String, val lines: List<Line>, val elements: List<Element> = emptyList())

    private val l1 = Line(1, "Pinar de Chamartín" to "Valdecarros", 4)
    private val l2 = Line(2, "Las Rosas" to "Cuatro Caminos", 5)
    private val l3 = Line(3, "Moncloa" to "El Casar", 5)
    private val l5 = Line(5, "Alameda de Osuna" to "Casa de Campo", 6)
    private val ramal = Line(0, "Príncipe Pío" to "Ópera", 7)

    private val stations = mapOf(
        "13" to Station("Sol", listOf(l1, l2, l3), listOf(
            Element("ASC-13-1", "ASCENSOR", "Ascensor vestíbulo Puerta del Sol", true),
            Element("ESC-13-2", "ESCALERA", "Escalera mecánica andén línea 2", false))),
        "14" to Station("Tirso de Molina", listOf(l1)),
        "37" to Station("Ópera", listOf(l2, l5, ramal), listOf(Element("ASC-37-1", "ASCENSOR", "Ascensor plaza de Isabel II", true))),
        "38" to Station("Santo Domingo", listOf(l2)),
    )

    private fun quote(text: String) = "\"" + text.replace("\"", "\\\"") + "\""

    /** Each line twice (platform 1 and 2): the next train in whole minutes from [now] ("0 min" = arriving) and the one after. */
    private fun displays(id: String, station: Station, now: LocalTime) = station.lines.flatMap { line ->
        listOf(1 to line.ends.first, 2 to line.ends.second).map { (platform, towards) ->
            val minutes = now.hour * 60 + now.minute + id.length * platform
            val next = (line.headway - minutes % line.headway) % line.headway
            """{"idnumerica":${quote(id)},"nombreEstacion":${quote(station.name)},"linea":${line.number},"sentido":${quote(towards)},"anden":$platform,"proximo":"$next min","siguiente":"${next + line.headway} min"}"""
        }
    }.joinToString(",", "[", "]")

    private fun elements(station: Station?): String {
        val elements = station?.elements.orEmpty()
        val state = if (elements.all { it.working }) "Sin incidencias" else "Con incidencias"
        return elements.joinToString(",", """{"EstadoEstacion":${quote(state)},"ElementosEstacionOutput":[""", "]}") {
            """{"ID_EQUIPO":${quote(it.id)},"TIPO_EQUIPO":${quote(it.type)},"DESC_EQUIPO":${quote(it.description)},"ID_ESTADO":${if (it.working) 1 else 2}}"""
        }
    }

    fun register(server: StandInServer) {
        server.route(PATH) { request ->
            val parts = request.path.removePrefix(PATH).split("/")
            when {
                parts.size == 3 && parts[0] == "teleindicadores" ->
                    StandInResponse(200, stations[parts[1]]?.let { displays(parts[1], it, LocalTime.now()) } ?: "[]")
                parts.size == 2 && parts[0] == "elementosestacion" -> StandInResponse(200, elements(stations[parts[1]]))
                else -> StandInResponse(404, """{"error":"unknown path"}""")
            }
        }
    }
}
