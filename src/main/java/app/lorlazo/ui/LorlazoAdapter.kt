/*
 * Feeds a RecyclerView from one scheduled-route result. The route type picks which trip list is
 * counted and which of three row layouts and view holders is used, so every row in one adapter
 * shares a view type. Holders receive the whole schedule and look up their own row, and the
 * companion supplies the elapsed and remaining-time text. findNextTripIndex applies the same
 * HH:mm-on-file-date rule as formatRemaining to find the first trip still ahead of the clock.
 */
package app.lorlazo.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.time.DateParser
import app.transit.domain.ClockProvider
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2.RouteTypeV2
import logging.Log2
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes

class LorlazoAdapter(
    private val scheduledInfo: LorlazoScheduledInfoV2,
    private val timeProvider: ClockProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the index, in list order, of the first trip departing after now. It also returns 0
     * when no trip is ahead or none parses, so that case looks the same as a first-row match.
     * Example: now 23:10 with 22:50, 23:30 gives 1, and with 22:50, 00:15 it also gives 1, because
     * 00:15 rolls to the next day.
     */
    fun findNextTripIndex(): Int {
        val info = scheduledInfo

        val date = DateParser.parse(info.date, "yyyyMMdd")
        val momentoActual = timeProvider.getNow()

        val allTrips = buildList {
            when (info.routeType) {
                RouteTypeV2.Direct -> info.directTrips.forEach { add(it.departureTime) }
                RouteTypeV2.SingleTransfer -> info.singleTransferTrips.forEach { add(it.departureTime) }
                else -> info.doubleTransferTrips.forEach { add(it.departureTime) }
            }
        }

        // The sequence is lazy, so parsing stops at the first upcoming trip. Later entries are
        // never checked or logged.
        val depatureTimeString = allTrips.asSequence().mapIndexedNotNull { index, time ->
            try {
                // Expects HH:mm, with hours taken from characters 0-1 and minutes from 3-4. A
                // shorter string throws, and that entry is skipped.
                val minutes = time.substring(3, 5)
                val hours = time.substring(0, 2)
                var rr = DateTime(
                    date.year, date.monthOfYear, date.dayOfMonth,
                    hours.toInt(), // Horas
                    minutes.toInt()   // Minutos
                )

                // Manejar Viajes de Madrugada
                // Si la hora es 00 o 01, sumamos 1 día al objeto de fecha
                if (rr.hourOfDay < 2) {
                    rr = rr.plusDays(1)
                }
                if (rr.isAfter(momentoActual)) {
                    return@mapIndexedNotNull index
                } else {
                    return@mapIndexedNotNull null
                }
            } catch (e: IndexOutOfBoundsException) {
                Log2.e2("IndexOutOfBounds")
                null
            } catch (e: NumberFormatException) {
                Log2.e2("NumberFormatException")
                null
            } catch (e: IllegalArgumentException) {
                // Joda rejects out-of-range fields such as hour 25 with an
                // IllegalFieldValueException, which this branch catches as an
                // IllegalArgumentException.
                Log2.e2("IllegalArgumentException")
                null
            }
        }.firstOrNull() ?: 0

        return depatureTimeString
    }

    /**
     * This when has no else, so it compiles only while it covers every RouteTypeV2 case. A new
     * case must also be added here and in getItemViewType.
     */
    override fun getItemCount(): Int = when (scheduledInfo.routeType) {
        RouteTypeV2.Direct -> scheduledInfo.directTrips.size
        RouteTypeV2.SingleTransfer -> scheduledInfo.singleTransferTrips.size
        RouteTypeV2.DoubleTransfer -> scheduledInfo.doubleTransferTrips.size
    }

    /**
     * The view type depends only on the route type, never on position. The numbers 0, 1 and 2 must
     * match onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (scheduledInfo.routeType) {
        RouteTypeV2.Direct -> 0
        RouteTypeV2.SingleTransfer -> 1
        RouteTypeV2.DoubleTransfer -> 2
    }

    /**
     * position is not passed on, because each holder reads bindingAdapterPosition to pick its
     * trip.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as DirectTripViewHolder).bind(scheduledInfo)
            1 -> (holder as LorlazoTransferViewHolder).bind(scheduledInfo)
            2 -> (holder as DoubleTransferViewHolder).bind(scheduledInfo)
            else -> throw IllegalArgumentException("Not a valid type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_lorlazo_direct, parent, false)
                DirectTripViewHolder(view, timeProvider)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_lorlazo_single_transfer, parent, false)
                LorlazoTransferViewHolder(view, timeProvider)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_lorlazo_double_transfer, parent, false)
                DoubleTransferViewHolder(view, timeProvider)
            }

            else -> throw IllegalArgumentException("Not a valid type")
        }

    /**
     * A named companion, so holders can import it as LorlazoAdapter.TimeFormatter.
     */
    companion object TimeFormatter {

        /**
         * Reads H:MM with a single-digit hour, so 1:25 gives 85 minutes as text. Input that is too
         * short or non-numeric is returned unchanged, for example 45 stays 45.
         */
        fun elapsedToMinutes(rawElapsedTime: String): String {

            return try {
                val elapsedMins = rawElapsedTime.substring(2, 4).toInt()
                val elapsedHours = rawElapsedTime.substring(0, 1).toInt()
                ((elapsedHours * 60) + elapsedMins).toString()
            } catch (iobe: IndexOutOfBoundsException) {
                rawElapsedTime
            } catch (iobe: NumberFormatException) {
                rawElapsedTime
            }
        }

        /**
         * Builds the departure on the file date with the same before-2 rollover as
         * findNextTripIndex. It prints whole hours as +Nh when at least one hour away, otherwise
         * minutes as Nm. A passed departure or any parse failure gives --. Example: with now at
         * 10:05, a departure of 11:50 gives +1h and 10:40 gives 35m; a departure equal to now
         * gives 0m.
         */
        fun formatRemaining(
            departureTime: String,
            lorlazoScheduledInfo: LorlazoScheduledInfoV2,
            timeProvider: ClockProvider,
        ): String {
            try {

                val elapsedMins = departureTime.substring(3, 5).toInt()
                val elapsedHours = departureTime.substring(0, 2).toInt()

                // Crear el objeto de la fecha del fichero (para tener el mismo mes/año)
                // Parseamos la fecha del fichero y le aplicamos la hora de salida
                val dateFromFile = DateParser.parse(lorlazoScheduledInfo.date, "yyyyMMdd")
                var rr = DateTime(
                    dateFromFile.year,
                    dateFromFile.monthOfYear,
                    dateFromFile.dayOfMonth,
                    elapsedHours,
                    elapsedMins
                )
                if (rr.hourOfDay < 2) {
                    rr = rr.plusDays(1)
                }
                val momentoActual = timeProvider.getNow()

                if (momentoActual.isAfter(rr)) {
                    return "--"
                } else {

                    // hoursBetween truncates, so a departure 1h59m ahead still shows +1h.
                    val elapsedHours = Hours.hoursBetween(momentoActual, rr).hours
                    val elapsedMins = Minutes.minutesBetween(momentoActual, rr).minutes

                    return if (elapsedHours >= 1) {
                        "+" + elapsedHours.toString() + "h"
                    } else {
                        "${elapsedMins}m"
                    }
                }
            } catch (iobe: StringIndexOutOfBoundsException) {
                Log2.e2("StringIndexOutOfBoundsException")
                return "--"
            } catch (iobe: NumberFormatException) {
                Log2.e2("NumberFormatException")
                return "--"
            } catch (iobe: IllegalArgumentException) {
                Log2.e2("IllegalArgumentException")
                return "--"
            }
        }
    }
}
