/*
 * Shows one route's live arrivals at a stop as a list row. bind looks up the route's overlay
 * configuration in TransitConfigSource and picks either a rendered route icon (favorites) or a
 * tinted humanId text badge. It then fills up to three arrival slots. Each slot's text comes from
 * formatArrival, measured against ClockProvider's current instant, and a distance label built from
 * the arrival's "d" detail can sit beside it. Because RecyclerView reuses holders, every slot is
 * hidden before the current item's slots are shown again.
 */
package app.ui.transit

import android.graphics.Color
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource
import app.transit.domain.ClockProvider
import app.ui.extensions.hide
import app.ui.extensions.show
import sollavia.items.BaseItem
import sollavia.items.RealTimeItem
import com.torravel.univ.databinding.ViewHolderRealTimeItemBinding
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class RealTimeItemViewHolder(
        itemView: View,
        private val configurationsProvider: TransitConfigSource,
        private val layeredBitmapIconsProvider: RouteIconRenderer,
        private val timeProvider: ClockProvider
) : ItemViewHolder(itemView) {
    /**
     * Built once per holder and reused on every bind; it gives a locale-dependent short clock
     * time.
     */
    private val timeFormatter = DateTimeFormatter.ofLocalizedTime(
            FormatStyle.SHORT
    )

    // The distance is not shown once the vehicle is arriving (">>>").
    private fun formatDistance(d: String?, remaining: String) =
        if (d != null && (remaining != ">>>")) " | ${d}m" else ""

    /**
     * Buckets the time left, with strict comparisons, for example 1500 s gives "25min | <time>",
     * 600 s gives "10min" with no clock time, exactly 3600 s falls to "+45min | <time>", and
     * anything 60 s or less, including arrivals already passed, gives ">>>".
     */
    private fun formatArrival(now: Instant, arrival: ZonedDateTime): String
    {
        // toLocalTime keeps the arrival's own zone, so the clock time shown is in the
        // ZonedDateTime's zone rather than being converted to the device zone.
        val instant = timeFormatter.format(arrival.toLocalTime())
        // Whole-second difference, which is negative once the arrival time has passed; minute
        // values below use integer division, so 90 s shows as "1min".
        val seconds: Long = arrival.toInstant().epochSecond - now.epochSecond
        return when
        {
            seconds > 3600*3 -> "+3h | $instant"
            seconds > 3600*2 -> "+2h | $instant"
            seconds > 3600*1 -> "+1h | $instant"
            seconds > 60*45 -> "+45min | $instant"
            seconds > 60*10 -> "${seconds/60}min | $instant"
            seconds > 60 -> "${seconds/60}min"
            else -> ">>>"
        }
    }

    override fun bind(item: BaseItem) {
        val view = ViewHolderRealTimeItemBinding.bind(itemView)
        val realTimeItem = item as RealTimeItem
        val route = realTimeItem.stopRouteRealTimes.route
        val configuration = configurationsProvider.getMapOverlay(route.agencyAndType)
        val now = timeProvider.currentInstant()
        val arrivalTimes = realTimeItem.stopRouteRealTimes.realTimeDataList

        // Favorites get the layered icon at scale 1.66f and the text badge is hidden; the other
        // branch does the reverse, so exactly one of the two is visible after every bind.
        if (configuration.isFavorite) {
            val iconContainer = view.routeLogo
            layeredBitmapIconsProvider.addRouteIconView(route, iconContainer, 1.66f)
            iconContainer.show()
            view.routeHumanIdTv.hide()
        } else {
            view.routeHumanIdTv.setText(route.humanId)
            val color = configuration.routeColor().invoke(route)
            // The route colour string is prefixed with "#", and Color.parseColor throws
            // IllegalArgumentException if the result is not a colour format it accepts.
            DrawableCompat.setTint(view.routeHumanIdTv.background, Color.parseColor("#$color"))
            view.routeLogo.hide()
            view.routeHumanIdTv.show()
        }

        view.thirdText.setText(realTimeItem.stopRouteRealTimes.head)

        // Reset all six slots so that a holder recycled from a row with more arrivals does not
        // keep showing stale times.
        view.proxTv.hide()
        view.nextTv.hide()
        view.afterNextTv.hide()
        view.proxDistTv.hide()
        view.nextDistTv.hide()
        view.afterNextDistTv.hide()

        // Arrivals beyond the third are ignored; with an empty list none of the branches run and
        // every slot stays hidden.
        if (arrivalTimes.size >= 3) {
            // If the platform has 3 available times, then display all of them.
            view.proxTv.setText(formatArrival(now, arrivalTimes[0].first))
            val details: Map<String, String> = arrivalTimes[0].second
            view.nextTv.setText(formatArrival(now, arrivalTimes[1].first))
            view.afterNextTv.setText(formatArrival(now, arrivalTimes[2].first))
            view.proxTv.show()
            view.nextTv.show()
            view.afterNextTv.show()
            // formatDistance gets the arrival text already set on the view, so a ">>>" arrival
            // gets an empty distance; a "d" key mapped to null also yields an empty text, but the
            // distance view is still shown.
            if (details.containsKey("d")) {
                view.proxDistTv.setText(formatDistance(details["d"], view.proxTv.text.toString()))
                view.proxDistTv.show()
                view.proxTv.setText(view.proxTv.text.removeSuffix(")"))
            }
            val secondDetails = arrivalTimes[1].second
            if (secondDetails.containsKey("d")) {
                view.nextDistTv.setText(formatDistance(secondDetails["d"], view.nextTv.text.toString()))
                view.nextDistTv.show()
                view.nextTv.setText(view.nextTv.text.removeSuffix(")"))
            }
            val thirdDetails = arrivalTimes[2].second
            if (thirdDetails.containsKey("d")) {
                view.afterNextDistTv.setText(formatDistance(thirdDetails["d"], view.afterNextTv.text.toString()))
                view.afterNextDistTv.show()
                view.afterNextTv.setText(view.afterNextTv.text.removeSuffix(")"))
            }

        } else if (arrivalTimes.size == 2) {
            view.proxTv.setText(formatArrival(now, arrivalTimes[0].first))
            view.nextTv.setText(formatArrival(now, arrivalTimes[1].first))
            view.proxTv.show()
            view.nextTv.show()
            if (arrivalTimes[0].second.containsKey("d")) {
                view.proxDistTv.setText(formatDistance(arrivalTimes[0].second["d"], view.proxTv.text.toString()))
                view.proxDistTv.show()
                view.proxTv.setText(view.proxTv.text.removeSuffix(")"))
            }
            if (arrivalTimes[1].second.containsKey("d")) {
                view.nextDistTv.setText(formatDistance(arrivalTimes[1].second["d"], view.nextTv.text.toString()))
                view.nextDistTv.show()
                view.nextTv.setText(view.nextTv.text.removeSuffix(")"))
            }

        } else if (arrivalTimes.size == 1) {
            view.proxTv.setText(formatArrival(now, arrivalTimes[0].first))
            view.proxTv.show()
            if (arrivalTimes[0].second.containsKey("d")) {
                view.proxDistTv.setText(formatDistance(arrivalTimes[0].second["d"], view.proxTv.text.toString()))
                view.proxDistTv.show()
                view.proxTv.setText(view.proxTv.text.removeSuffix(")"))
            }
        }
    }

    companion object
}
