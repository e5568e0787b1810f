// Stand-in for the trip planner (/planner2?o=&d=&l=, a Bearer token required): a route between two stops (ids, or
// points answered by their nearest stop) of the stand-in network (TransitEndpoints): one ride when a line serves both, two rides with a change at a stop that two
// lines share, or a walk when no line joins them; departures come from the timetable and the clock (Madrid time).
package standin

import java.time.ZoneId
import java.time.ZonedDateTime

object PlannerEndpoints {
    private val zone = ZoneId.of("Europe/Madrid")
    private const val WALK_METRES_PER_SECOND = 1.3

    fun register(server: StandInServer) {
        server.route("/planner2") { request ->
            withBearerToken(request) {
                val origin = stop(request.query["o"])
                val destination = stop(request.query["d"])
                if (origin == null || destination == null) StandInResponse(200, """{"routes":[],"status":"NOT_FOUND"}""")
                else StandInResponse(200, route(origin, destination, ZonedDateTime.now(zone)))
            }
        }
    }

    /** The stop named by [place]: a stop id, or "lat,lng" for the stop nearest that point (within 1 km). */
    private fun stop(place: String?): TransitEndpoints.Stop? {
        TransitEndpoints.stopsById[place]?.let { return it }
        val (lat, lng) = place?.split(",")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 } ?: return null
        val here = TransitEndpoints.Stop("", "", "", lat.toString(), lng.toString())
        return TransitEndpoints.stopsById.values.minByOrNull { metres(here, it) }?.takeIf { metres(here, it) <= 1000 }
    }

    private class Ride(val line: TransitEndpoints.Line, val from: TransitEndpoints.Stop, val to: TransitEndpoints.Stop)

    /** The rides from [origin] to [destination]: one line, or two lines through a shared stop; empty when none. */
    private fun rides(origin: TransitEndpoints.Stop, destination: TransitEndpoints.Stop): List<Ride> {
        val lines = TransitEndpoints.lines
        lines.firstOrNull { origin.id in it.stops && destination.id in it.stops }?.let { return listOf(Ride(it, origin, destination)) }
        for (first in lines.filter { origin.id in it.stops }) {
            for (second in lines.filter { destination.id in it.stops && it !== first }) {
                val change = first.stops.firstOrNull { it in second.stops && it != origin.id } ?: continue
                val stop = TransitEndpoints.stopsById.getValue(change)
                return listOf(Ride(first, origin, stop), Ride(second, stop, destination))
            }
        }
        return emptyList()
    }

    private fun metres(a: TransitEndpoints.Stop, b: TransitEndpoints.Stop): Long {
        val dLat = Math.toRadians(b.lat.toDouble() - a.lat.toDouble())
        val dLng = Math.toRadians(b.lng.toDouble() - a.lng.toDouble()) * Math.cos(Math.toRadians(a.lat.toDouble()))
        return (6_371_000 * Math.sqrt(dLat * dLat + dLng * dLng)).toLong()
    }

    private fun location(stop: TransitEndpoints.Stop) = """{"lat":${stop.lat},"lng":${stop.lng}}"""
    private fun textValue(text: String, value: Long) = """{"text":"$text","value":$value}"""
    private fun time(seconds: Int, start: ZonedDateTime): String {
        val at = start.toLocalDate().atStartOfDay(zone).plusSeconds(seconds.toLong())
        return """{"text":"${"%02d:%02d".format(at.hour, at.minute)}","time_zone":"Europe/Madrid","value":${at.toEpochSecond()}}"""
    }

    private fun route(origin: TransitEndpoints.Stop, destination: TransitEndpoints.Stop, now: ZonedDateTime): String {
        var clock = now.toLocalTime().toSecondOfDay()
        val steps = mutableListOf<String>()
        var distance = 0L
        val rides = rides(origin, destination)
        if (rides.isEmpty()) {
            val walk = metres(origin, destination)
            val seconds = (walk / WALK_METRES_PER_SECOND).toLong()
            distance = walk
            steps += """{"duration":${textValue("${seconds / 60} min", seconds)},"distance":${textValue("$walk m", walk)},""" +
                """"end_location":${location(destination)},"start_location":${location(origin)},"polyline":{"points":""},""" +
                """"html_instructions":"Walk to ${destination.name}","travel_mode":"WALKING"}"""
            clock += seconds.toInt()
        }
        for (ride in rides) {
            val line = ride.line
            val hops = Math.abs(line.stops.indexOf(ride.to.id) - line.stops.indexOf(ride.from.id))
            val departure = TransitEndpoints.passingTimes(line, ride.from.id).first { it >= clock }
            val arrival = departure + hops * line.between
            val seconds = (arrival - clock).toLong()
            val metres = metres(ride.from, ride.to)
            distance += metres
            val head = if (line.stops.indexOf(ride.to.id) > line.stops.indexOf(ride.from.id)) line.head
            else TransitEndpoints.stopsById.getValue(line.stops.first()).name
            steps += """{"duration":${textValue("${seconds / 60} min", seconds)},"distance":${textValue("$metres m", metres)},""" +
                """"end_location":${location(ride.to)},"start_location":${location(ride.from)},"polyline":{"points":""},""" +
                """"html_instructions":"${line.humanId} towards $head","travel_mode":"TRANSIT","transit_details":{""" +
                """"arrival_stop":{"location":${location(ride.to)},"name":"${ride.to.name}"},"arrival_time":${time(arrival, now)},""" +
                """"departure_stop":{"location":${location(ride.from)},"name":"${ride.from.name}"},"departure_time":${time(departure, now)},""" +
                """"headsign":"$head","headway":${line.headway},"num_stops":$hops,"line":{"agencies":[{"name":"${line.agency}"}],""" +
                """"name":"${line.name}","short_name":"${line.humanId}","color":"#${line.color}","text_color":"#FFFFFF"}}}"""
            clock = arrival
        }
        val total = (clock - now.toLocalTime().toSecondOfDay()).toLong()
        val lats = listOf(origin.lat.toDouble(), destination.lat.toDouble())
        val lngs = listOf(origin.lng.toDouble(), destination.lng.toDouble())
        val bounds = """{"northeast":{"lat":${lats.max()},"lng":${lngs.max()}},"southwest":{"lat":${lats.min()},"lng":${lngs.min()}}}"""
        val leg = """{"end_address":"${destination.name}","end_location":${location(destination)},"start_address":"${origin.name}",""" +
            """"start_location":${location(origin)},"distance":${textValue("$distance m", distance)},"duration":${textValue("${total / 60} min", total)},""" +
            """"steps":[${steps.joinToString(",")}]}"""
        return """{"routes":[{"bounds":$bounds,"copyrights":"stand-in","legs":[$leg],"overview_polyline":{"points":""},""" +
            """"summary":"","warnings":[],"waypoint_order":[]}],"status":"OK"}"""
    }
}
