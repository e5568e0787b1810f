/*
 * Checks `LorlazoTimetableParser` on small HTML tables built in memory. Each test picks a row
 * shape: direct trips, trips with one change or trips with two changes. Each shape must come back
 * as the matching route type with its trip fields in place. Unknown row shapes and pages without a
 * table must throw `LineException`.
 */
package lorlazo.parser

import app.config.LineException
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2.RouteTypeV2
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Test

class LorlazoTimetableParserTest {
    /**
     * Builds one `<tr>` for each list and one `<td>` for each string, in order, inside a single
     * `<table>`.
     */
    private fun page(vararg rows: List<String>) = Jsoup.parse("<table>" + rows.joinToString("") { row ->
        "<tr>" + row.joinToString("") { "<td>$it</td>" } + "</tr>"
    } + "</table>")

    /**
     * The three fixed strings are passed through unchanged; the assertions read only the table
     * fields.
     */
    private fun parse(vararg rows: List<String>) = LorlazoTimetableParser.parseTimetable(page(*rows), "A", "B", "20261216")

    @Test
    fun directRowsGiveLineTimesLengthAndCivis() {
        // Five cells are line, service mark, departure, arrival and duration; a `CIVIS` mark gives
        // `civis = true`, an empty one gives false.
        val five = parse(listOf("Line"), listOf("C2", "CIVIS", "07:00", "07:33", "0.33"), listOf("C7", "", "07:20", "07:53", "0.33"))
        assertEquals(RouteTypeV2.Direct, five.routeType)
        assertEquals(listOf("C2", "07:00", "07:33", "0.33", "true"), five.directTrips[0].let { listOf(it.line, it.departureTime, it.arrivalTime, it.elapsedTime, it.civis.toString()) })
        assertEquals(false, five.directTrips[1].civis)
        // Four cells: no service column.
        val four = parse(listOf("Line"), listOf("C5", "08:00", "08:35", "0.35"))
        assertEquals(listOf("C5", "08:00", "08:35", "0.35", "false"), four.directTrips[0].let { listOf(it.line, it.departureTime, it.arrivalTime, it.elapsedTime, it.civis.toString()) })
    }

    @Test
    fun oneChangeRowsGiveBothLegsAndShortRowsAreDirectTrains() {
        // The first row is a header, the second lists the change stations and the third is the
        // column header; trips start at the fourth row.
        val info = parse(listOf("Change"), listOf("Atocha"), listOf("Line"),
            listOf("C3", "05:10", "05:13", "05:32", "C2", "06:05", "0.55"),
            listOf("C3", "05:25", "x", "x", "06:20", "0.55"),
            listOf("C3", "05:40", "05:43", "05:52", "C2", "06:25", "0.45"))
        assertEquals(RouteTypeV2.SingleTransfer, info.routeType)
        assertEquals(listOf("Atocha"), info.transfers)
        val trip = info.singleTransferTrips[0]
        // Seven cells map as line, departure, arrival at the change, second departure, second
        // line, final arrival, duration.
        assertEquals(listOf("C3", "05:10", "05:13", "C2", "05:32", "06:05", "0.55"),
            listOf(trip.line, trip.departureTime, trip.arrivalTime, trip.line2, trip.departureTime2, trip.arrivalTime2, trip.elapsedTime))
        val short = info.singleTransferTrips[1]
        // A six-cell row is read as a direct train: line and departure from the first two cells,
        // final arrival and duration from the last two, with `line2 = "DD"` and the middle times
        // empty.
        assertEquals(listOf("C3", "05:25", "", "DD", "", "06:20", "0.55"),
            listOf(short.line, short.departureTime, short.arrivalTime, short.line2, short.departureTime2, short.arrivalTime2, short.elapsedTime))
        // Nine cells with the seventh empty is a one-change table too.
        val nine = page(listOf("x"), listOf("x"), listOf("x"), listOf("C3", "", "05:10", "05:13", "C2", "05:32", "", "06:05", "0.55"))
        assertEquals(RouteTypeV2.SingleTransfer, LorlazoTimetableParser.parseRouteType(LorlazoTimetableParser.selectTimetableTable(nine)))
    }

    @Test
    fun twoChangeRowsGiveThreeLegsAndTheirStations() {
        val info = parse(listOf("Changes"), listOf("Chamartin", "Atocha"), List(12) { "" },
            listOf("C8", "", "05:00", "05:25", "05:40", "C2", "", "05:52", "06:00", "C5", "", "06:35"))
        assertEquals(RouteTypeV2.DoubleTransfer, info.routeType)
        // The stations keep the order in which they appear in the second row.
        assertEquals(listOf("Chamartin", "Atocha"), info.transfers)
        val trip = info.doubleTransferTrips[0]
        assertEquals(listOf("C8", "05:00", "05:25", "C2", "05:40", "05:52", "C5", "06:00", "06:35"), listOf(trip.line, trip.departureTime,
            trip.arrivalTime, trip.line2, trip.departureTime2, trip.arrivalTime2, trip.line3, trip.departureTime3, trip.arrivalTime3))
    }

    @Test(expected = LineException::class)
    fun aTableOfAnotherShapeIsRefused() {
        // Eleven cells match none of the accepted shapes.
        parse(listOf("Line"), listOf("C2", "07:00", "07:33", "0.33", "x", "y", "z", "w", "v", "u", "t"))
    }

    @Test(expected = LineException::class)
    fun aPageWithoutATableIsRefused() {
        LorlazoTimetableParser.parseTimetable(Jsoup.parse("<p>Service under maintenance</p>"), "A", "B", "20261216")
    }
}
