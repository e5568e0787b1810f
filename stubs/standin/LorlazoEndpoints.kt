// Stand-in for the commuter rail services: a small timetable (four lines over the stations of the app's own list,
// src/main/res/raw/lorlazo_stops.json, each running both ways at its own interval from 05:00 to 23:30) gives
// a station's next departures by the clock (Madrid time), as an HTML board, and the trips between two stations,
// direct or with one or two changes, as the HTML timetable page that the app's parser reads.
package standin

import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime

object LorlazoEndpoints {
    /** A line: its stations with the minutes from the first one, and its interval in minutes. */
    class Line(val name: String, val stops: List<Pair<String, Int>>, val every: Int)

    val lines = listOf(
        Line("C2", listOf("17000" to 0, "18002" to 4, "18000" to 12, "70103" to 45), 20),
        Line("C3", listOf("17000" to 0, "18002" to 4, "18003" to 10, "18000" to 13), 15),
        Line("C5", listOf("18000" to 0, "35609" to 35), 10),
        Line("C8", listOf("10200" to 0, "17000" to 25), 30)
    )

    private val names: Map<String, String> by lazy {
        Regex(""""id": "(\d+)", "humanId": "[^"]*", "description": "([^"]*)"""")
            .findAll(File("src/main/res/raw/lorlazo_stops.json").readText()).associate { it.groupValues[1] to it.groupValues[2] }
    }
    private val zone = ZoneId.of("Europe/Madrid")
    private const val FIRST = 5 * 60
    private const val LAST = 23 * 60 + 30

    fun register(server: StandInServer) {
        server.route("/lorlazo/departures") { request ->
            StandInResponse(200, departures(request.query.getValue("stop"), ZonedDateTime.now(zone)), "text/html")
        }
        server.route("/cer/hjcer310.jsp") { request ->
            StandInResponse(200, timetable(request.query.getValue("o"), request.query.getValue("d")), "text/html")
        }
    }

    /** A line's run one way: stations with their minutes from the run's start. */
    private class Run(val line: Line, val stops: List<Pair<String, Int>>) {
        fun at(stop: String) = stops.indexOfFirst { it.first == stop }
        /** Minutes of the day of the runs leaving [stop], and of their arrival at [to]. */
        fun times(stop: String, to: String): List<Pair<Int, Int>> =
            (FIRST..LAST step line.every).map { it + stops[at(stop)].second to it + stops[at(to)].second }
    }

    private val runs = lines.flatMap { line ->
        val total = line.stops.last().second
        listOf(Run(line, line.stops), Run(line, line.stops.reversed().map { it.first to total - it.second }))
    }

    private fun hhmm(minutes: Int) = "%02d:%02d".format(minutes / 60 % 24, minutes % 60)
    private fun elapsed(minutes: Int) = "%d.%02d".format(minutes / 60, minutes % 60)
    private fun legs(from: String, to: String) = runs.filter { it.at(from) >= 0 && it.at(to) > it.at(from) }

    /** The next eight departures from [stop] after [now] (past the last train, the next morning's): line, destination, track (1 one way, 2 the other) and time. */
    fun departures(stop: String, now: ZonedDateTime): String {
        val minute = now.hour * 60 + now.minute
        val rows = runs.filter { it.at(stop) in 0 until it.stops.size - 1 }.flatMap { run ->
            val terminal = run.stops.last().first
            run.times(stop, terminal).flatMap { listOf(it.first, it.first + 24 * 60) }.filter { it > minute }
                .map { Triple(it, run, if (run.stops == run.line.stops) "1" else "2") }
        }.sortedBy { it.first }.take(8).joinToString("") { (time, run, track) ->
            "<tr><td>${run.line.name}</td><td>${names[run.stops.last().first]}</td><td>$track</td><td>${hhmm(time)}</td></tr>"
        }
        return "<html><body><table><tr><th>Line</th><th>Destination</th><th>Track</th><th>Time</th></tr>$rows</table></body></html>"
    }

    /** The first run of [legs] leaving [from] at or after [minute]: its departure and its arrival at [to]. */
    private fun next(legs: List<Run>, from: String, to: String, minute: Int) =
        legs.flatMap { run -> run.times(from, to).map { Triple(run.line.name, it.first, it.second) } }
            .filter { it.second >= minute }.minByOrNull { it.second }

    /** The trips from [origin] to [destination]: direct when a line joins them, else with the fewest changes. */
    fun timetable(origin: String, destination: String): String {
        val direct = legs(origin, destination)
        if (direct.isNotEmpty()) {
            val rows = direct.flatMap { run -> run.times(origin, destination).map { run.line.name to it } }
                .sortedBy { it.second.first }.joinToString("") { (line, t) ->
                    "<tr><td>$line</td><td>${if (line == "C2") "CIVIS" else ""}</td><td>${hhmm(t.first)}</td>" +
                        "<td>${hhmm(t.second)}</td><td>${elapsed(t.second - t.first)}</td></tr>"
                }
            return page("<tr><th>Line</th><th></th><th>Departure</th><th>Arrival</th><th>Time</th></tr>$rows")
        }
        val stations = names.keys
        for (change in stations) {
            val first = legs(origin, change)
            val second = legs(change, destination)
            if (first.isEmpty() || second.isEmpty()) continue
            val rows = first.flatMap { run -> run.times(origin, change).map { run.line.name to it } }.sortedBy { it.second.first }
                .mapNotNull { (line, t) ->
                    next(second, change, destination, t.second)?.let { (line2, departure2, arrival2) ->
                        "<tr><td>$line</td><td>${hhmm(t.first)}</td><td>${hhmm(t.second)}</td><td>${hhmm(departure2)}</td>" +
                            "<td>$line2</td><td>${hhmm(arrival2)}</td><td>${elapsed(arrival2 - t.first)}</td></tr>"
                    }
                }.joinToString("")
            return page("<tr><th>Change</th></tr><tr><td>${names[change]}</td></tr>" +
                "<tr><th>Line</th><th>Departure</th><th>Arrival</th><th>Departure</th><th>Line</th><th>Arrival</th><th>Time</th></tr>$rows")
        }
        for (change in stations) for (change2 in stations) {
            val first = legs(origin, change)
            val second = legs(change, change2)
            val third = legs(change2, destination)
            if (first.isEmpty() || second.isEmpty() || third.isEmpty()) continue
            val rows = first.flatMap { run -> run.times(origin, change).map { run.line.name to it } }.sortedBy { it.second.first }
                .mapNotNull { (line, t) ->
                    val b = next(second, change, change2, t.second) ?: return@mapNotNull null
                    val c = next(third, change2, destination, b.third) ?: return@mapNotNull null
                    "<tr><td>$line</td><td></td><td>${hhmm(t.first)}</td><td>${hhmm(t.second)}</td><td>${hhmm(b.second)}</td>" +
                        "<td>${b.first}</td><td></td><td>${hhmm(b.third)}</td><td>${hhmm(c.second)}</td><td>${c.first}</td>" +
                        "<td></td><td>${hhmm(c.third)}</td></tr>"
                }.joinToString("")
            return page("<tr><th>Changes</th></tr><tr><td>${names[change]}</td><td>${names[change2]}</td></tr>" +
                "<tr>${"<th></th>".repeat(12)}</tr>$rows")
        }
        return page("")
    }

    private fun page(rows: String) = "<html><body><table>$rows</table></body></html>"
}
