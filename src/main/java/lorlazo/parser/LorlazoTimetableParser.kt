/*
 * Turns a scraped timetable HTML page into a LorlazoScheduledInfoV2 for one origin, destination
 * and date. parseTimetable takes the first table, classifies it as direct, single-transfer or
 * double-transfer from the cell count of its last row, then hands the same table to the matching
 * parse method. Each parse method recomputes that count to pick a column layout, reads trip rows
 * after a fixed number of leading rows, and stores the trip list, plus the transfer names for
 * transfer routes, on the result. Cell counts outside the known layouts raise LineException.
 */
package lorlazo.parser

import app.config.LineException
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoDirectTripV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoDoubleTransferTripV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoSingleTransferTripV2
import java.util.ArrayList
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

object LorlazoTimetableParser {

    /**
     * The route type only decides which parser runs; each parser re-derives the layout from the
     * same count, so a count accepted here must also be handled there, e.g. a count of 6 is Direct
     * here and parseDirectTrips handles it with its 6-or-5 layout.
     */
    @Throws(LineException::class)
    fun parseTimetable(
        document: Document,
        originId: String,
        destinationId: String,
        date: String
    ): LorlazoScheduledInfoV2 {
        val timetableTable: Element = selectTimetableTable(document)
        return when (parseRouteType(selectTimetableTable(document))) {
            LorlazoScheduledInfoV2.RouteTypeV2.Direct -> parseDirectTrips(
                timetableTable,
                originId,
                destinationId,
                date
            )
            LorlazoScheduledInfoV2.RouteTypeV2.SingleTransfer -> parseSingleTransferTrips(
                timetableTable,
                originId,
                destinationId,
                date
            )
            LorlazoScheduledInfoV2.RouteTypeV2.DoubleTransfer -> parseDoubleTransferTrips(
                timetableTable,
                originId,
                destinationId,
                date
            )
        }
    }

    @Throws(LineException::class)
    fun parseRouteType(table: Element): LorlazoScheduledInfoV2.RouteTypeV2 {
        val trs: Elements = table.select("tr")
        // Only the last row is measured for classification; a table with no tr rows makes the
        // index -1 and the lookup throws IndexOutOfBoundsException rather than LineException.
        val trOfTimetable: Element = trs[trs.size - 1]
        val tds = trOfTimetable.select("td")
        // A row whose HTML contains Tren Directo counts one extra cell, so 8 cells give 9 and 4
        // give 5; this match is case-sensitive, unlike the lowercased recorrido test below.
        val tdsElementsCount =
            tds.size + if (trOfTimetable.toString().contains("Tren Directo")) 1 else 0
        return if (trOfTimetable.toString().lowercase()
                .contains("recorrido")
        ) {
            // Rows mentioning recorrido in any case use their own count table: 10 or 8 mean single
            // transfer, 6 means direct, anything else is rejected.
            when (tdsElementsCount) {
                10, 8 -> LorlazoScheduledInfoV2.RouteTypeV2.SingleTransfer
                6 -> LorlazoScheduledInfoV2.RouteTypeV2.Direct
                else -> throw LineException("Unknown table type, size: " + tdsElementsCount)
            }
        } else {
            when (tdsElementsCount) {
                9 -> {
                    // Because && binds tighter than ||, a 9 count is single transfer when the row
                    // mentions Tren Directo and its sixth cell is empty, or whenever its seventh
                    // cell is empty; otherwise it is double transfer.
                    if (trOfTimetable.toString().contains("Tren Directo") && tds[5].text().isEmpty()
                        || tds[6].text().isEmpty()
                    ) {
                        LorlazoScheduledInfoV2.RouteTypeV2.SingleTransfer
                    } else {
                        LorlazoScheduledInfoV2.RouteTypeV2.DoubleTransfer
                    }
                }
                // Without recorrido, 4 or 5 counted cells mean direct, 7 means single transfer and
                // 12 means double transfer.
                4 -> LorlazoScheduledInfoV2.RouteTypeV2.Direct
                5 -> LorlazoScheduledInfoV2.RouteTypeV2.Direct
                7 -> LorlazoScheduledInfoV2.RouteTypeV2.SingleTransfer
                12 -> LorlazoScheduledInfoV2.RouteTypeV2.DoubleTransfer
                else -> throw LineException("Unknown table type, size: " + trs.size)
            }
        }
    }

    @Throws(LineException::class)
    fun selectTimetableTable(doc: Document): Element {
        // Only the first table in the document is parsed; a document with no table raises
        // LineException.
        val element = doc.select("table").firstOrNull()
        if (element == null || element.allElements.size == 0) {
            throw LineException("Select Table failed")
        }
        return element
    }

    @Throws(LineException::class)
    fun parseDirectTrips(
        table: Element,
        originId: String,
        destinationId: String,
        date: String
    ): LorlazoScheduledInfoV2 {
        val lorlazo = LorlazoScheduledInfoV2(
            originId,
            destinationId,
            date,
            LorlazoScheduledInfoV2.RouteTypeV2.Direct
        )
        val trips = ArrayList<LorlazoDirectTripV2>()

        val trs: Elements = table.select("tr")
        val trOfTimetable: Element = trs[trs.size - 1]
        val tds = trOfTimetable.select("td")
        val tdsElementsCount =
            tds.size + if (trOfTimetable.toString().contains("Tren Directo")) 1 else 0
        // Counts 6 and 5 share a layout with a train-type column at index 1, and CIVIS anywhere in
        // its text sets the flag; the 4-cell layout has no such column, so the flag is always
        // false there.
        when (tdsElementsCount) {
            6, 5 -> {
                // Row 0 is skipped as a header; every later row must have at least 5 cells in this
                // layout or the index lookup throws.
                for (i in 1 until trs.size) {
                    val e = trs[i].select("td")
                    val origin = e[0].text()
                    val destination = e[2].text()
                    val departure = e[3].text()
                    val arrival = e[4].text()
                    val trenCivis = e[1].text().contains("CIVIS")
                    trips.add(
                        LorlazoDirectTripV2(
                            origin,
                            destination,
                            departure,
                            arrival,
                            trenCivis
                        )
                    )
                }
            }
            4 -> {
                // Same loop for the 4-cell layout, where each row needs at least 4 cells.
                for (i in 1 until trs.size) {
                    val e = trs[i].select("td")
                    val origin = e[0].text()
                    val destination = e[1].text()
                    val departure = e[2].text()
                    val arrival = e[3].text()
                    trips.add(LorlazoDirectTripV2(origin, destination, departure, arrival, false))
                }
            }
            else -> {
                throw LineException("Unknown table type, size: " + trs.size)
            }
        }

        lorlazo.directTrips = trips
        return lorlazo
    }

    @Throws(LineException::class)
    fun parseDoubleTransferTrips(
        table: Element,
        originId: String,
        destinationId: String,
        date: String
    ): LorlazoScheduledInfoV2 {
        val lorlazo = LorlazoScheduledInfoV2(
            originId,
            destinationId,
            date,
            LorlazoScheduledInfoV2.RouteTypeV2.DoubleTransfer
        )
        val trips = ArrayList<LorlazoDoubleTransferTripV2>()

        val trs: Elements = table.select("tr")
        val trOfTimetable: Element = trs[trs.size - 1]
        val tds = trOfTimetable.select("td")
        val tdsElementsCount =
            tds.size + if (trOfTimetable.toString().contains("Tren Directo")) 1 else 0
        val t: ArrayList<String> = ArrayList()
        // The two transfer station names come from the first two cells of row 1, so row 1 must
        // have at least two cells.
        t.add(trs[1].select("td")[0].text())
        t.add(trs[1].select("td")[1].text())
        lorlazo.transfers = t
        when (tdsElementsCount) {
            // In the nine-cell layout the cells are not read in constructor order: cell 3 becomes
            // t1Departure, cell 5 t1Destination, cell 6 destination, cell 7 t1Arrival and cell 8
            // the final arrival.
            9 -> {
                // Trip rows start at index 3, so rows 0 to 2 never become trips; row 1 is only
                // used for the transfer names above.
                for (i in 3 until trs.size) {
                    val e = trs[i].select("td")
                    val origin = e[0].text()
                    val departure = e[1].text()
                    val arrival = e[2].text()
                    val train = e[4].text()
                    val t1Departure = e[3].text()
                    val t1Destination = e[5].text()
                    val t1Arrival = e[7].text()
                    val destination = e[6].text()
                    val finalArrival = e[8].text()
                    val newTrip = LorlazoDoubleTransferTripV2(
                        origin,
                        departure,
                        arrival,
                        train,
                        t1Departure,
                        t1Destination,
                        t1Arrival,
                        destination,
                        finalArrival
                    )
                    trips.add(newTrip)
                }
            }
            // The twelve-cell layout never reads cells 1, 6 and 10 and takes the same fields from
            // shifted positions, e.g. departure from cell 2 and the final arrival from cell 11.
            12 -> {
                for (i in 3 until trs.size) {
                    val e = trs[i].select("td")
                    val origin = e[0].text()
                    val departure = e[2].text()
                    val arrival = e[3].text()
                    val train = e[5].text()
                    val t1Departure = e[4].text()
                    val t1Destination = e[7].text()
                    val t1Arrival = e[9].text()
                    val destination = e[8].text()
                    val finalArrival = e[11].text()
                    val newTrip = LorlazoDoubleTransferTripV2(
                        origin,
                        departure,
                        arrival,
                        train,
                        t1Departure,
                        t1Destination,
                        t1Arrival,
                        destination,
                        finalArrival
                    )
                    trips.add(newTrip)
                }
            }
            else -> {
                throw LineException("Unknown table type, size: " + trs.size)
            }
        }

        lorlazo.doubleTransferTrips = trips
        return lorlazo
    }

    @Throws(LineException::class)
    fun parseSingleTransferTrips(
        table: Element,
        originId: String,
        destinationId: String,
        date: String
    ): LorlazoScheduledInfoV2 {
        val lorlazo = LorlazoScheduledInfoV2(
            originId,
            destinationId,
            date,
            LorlazoScheduledInfoV2.RouteTypeV2.SingleTransfer
        )
        val trips = ArrayList<LorlazoSingleTransferTripV2>()

        val trs: Elements = table.select("tr")
        val trOfTimetable: Element = trs[trs.size - 1]
        val tds = trOfTimetable.select("td")
        val tdsElementsCount =
            tds.size + if (trOfTimetable.toString().contains("Tren Directo")) 1 else 0
        val t: ArrayList<String> = ArrayList()
        // Elements.text() joins the text of every cell in row 1 with spaces, so the single
        // transfer entry is the whole row's text, unlike the per-cell read in
        // parseDoubleTransferTrips.
        t.add(trs[1].select("td").text())
        lorlazo.transfers = t
        when (tdsElementsCount) {
            // Counts 10 and 9 share one layout. Trip rows start at index 3.
            10, 9 -> {
                for (i in 3 until trs.size) {
                    val e = trs[i].select("td")
                    // A row whose cell count equals the reference count is read as a full trip;
                    // any other row is read as a short one with empty arrival and train and the
                    // literal DD as transferTrain. For example, when the last row has 8 cells and
                    // mentions Tren Directo, the count is 9, so that 8-cell row takes the short
                    // branch.
                    val trip = if (e.size == tdsElementsCount) {
                        // In a full row, cells 1 and 6 are never read, train comes from cell 4 and
                        // transferTrain from cell 5.
                        val origin = e[0].text()
                        val departure = e[2].text()
                        val arrival = e[3].text()
                        val transferTrain = e[5].text()
                        val train = e[4].text()
                        val transfer = e[7].text()
                        val destination = e[8].text()
                        LorlazoSingleTransferTripV2(
                            origin,
                            departure,
                            arrival,
                            transferTrain,
                            train,
                            transfer,
                            destination
                        )
                    } else {
                        // The short branch reads cells 6 and 7, so a short row needs at least 8
                        // cells or the lookup throws.
                        val origin = e[0].text()
                        val departure = e[2].text()
                        val transfer = e[6].text()
                        val destination = e[7].text()
                        LorlazoSingleTransferTripV2(
                            origin,
                            departure,
                            "",
                            "DD",
                            "",
                            transfer,
                            destination
                        )
                    }
                    trips.add(trip)
                }
            }
            // The eight-cell layout reads a full row left to right: origin, departure, arrival,
            // train, transferTrain, transfer and destination from cells 0 to 6.
            8 -> {
                for (i in 3 until trs.size) {
                    val e = trs[i].select("td")
                    val trip = if (e.size == tdsElementsCount) {
                        val origin = e[0].text()
                        val departure = e[1].text()
                        val arrival = e[2].text()
                        val transferTrain = e[4].text()
                        val train = e[3].text()
                        val transfer = e[5].text()
                        val destination = e[6].text()
                        LorlazoSingleTransferTripV2(
                            origin,
                            departure,
                            arrival,
                            transferTrain,
                            train, transfer, destination
                        )
                    } else {
                        // Any row here whose size differs from 8 is short, but this branch reads
                        // cell 7, so only rows longer than 8 cells get through; shorter rows throw
                        // IndexOutOfBoundsException.
                        val origin = e[0].text()
                        val departure = e[2].text()
                        val transferTrain = "DD"
                        val train = ""
                        val transfer = e[6].text()
                        val destination = e[7].text()
                        LorlazoSingleTransferTripV2(
                            origin,
                            departure,
                            "",
                            transferTrain,
                            train,
                            transfer,
                            destination
                        )
                    }
                    trips.add(trip)
                }
            }
            // The seven-cell layout uses the same left-to-right order as the eight-cell one; only
            // the short-row positions differ.
            7 -> {
                for (i in 3 until trs.size) {
                    val e = trs[i].select("td")
                    val trip = if (e.size == tdsElementsCount) {
                        val origin = e[0].text()
                        val train = e[3].text()
                        val departure = e[1].text()
                        val arrival = e[2].text()
                        val transferTrain = e[4].text()
                        val transfer = e[5].text()
                        val destination = e[6].text()
                        LorlazoSingleTransferTripV2(
                            origin = origin,
                            departure = departure,
                            arrival = arrival,
                            transferTrain = transferTrain,
                            train = train,
                            transfer = transfer,
                            destination = destination
                        )
                    } else {
                        // Short rows in this layout take departure from cell 1 and transfer and
                        // destination from cells 4 and 5, so they need at least 6 cells.
                        val origin = e[0].text()
                        val departure = e[1].text()
                        val transfer = e[4].text()
                        val destination = e[5].text()
                        LorlazoSingleTransferTripV2(
                            origin = origin,
                            departure = departure,
                            arrival = "",
                            transferTrain = "DD",
                            train = "",
                            transfer = transfer,
                            destination = destination
                        )
                    }
                    trips.add(trip)
                }
            }
            else -> {
                throw LineException("Unknown table type, size: " + trs.size)
            }
        }

        lorlazo.singleTransferTrips = trips
        return lorlazo
    }
}
