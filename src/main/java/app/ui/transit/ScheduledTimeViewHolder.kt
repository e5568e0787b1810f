/*
 * Shows one scheduled departure row, made up of a route marker, the head text and an absolute
 * clock time. As in the real-time row, TransitConfigSource's overlay configuration decides the
 * marker. Favorites get a RouteIconRenderer icon at scale 0.83f. Other routes get a humanId badge
 * tinted with the configured route colour. Whichever marker is not used is hidden, so a recycled
 * holder never shows both. The time is not relative to the current moment, so this holder needs no
 * clock.
 */
package app.ui.transit

import android.graphics.Color
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource
import app.ui.extensions.hide
import app.ui.extensions.show
import sollavia.items.BaseItem
import sollavia.items.ScheduledItem
import com.torravel.univ.databinding.ViewHolderScheduledTimeItemBinding
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class ScheduledTimeViewHolder(
        itemView: View,
        private val configurationsProvider: TransitConfigSource,
        private val layeredBitmapIconsProvider: RouteIconRenderer
) : ItemViewHolder(itemView) {
    /**
     * Locale-dependent short time format, created once per holder and reused across binds.
     */
    private val formatter = DateTimeFormatter.ofLocalizedTime(
            FormatStyle.SHORT
    )

    /**
     * toLocalTime keeps the ZonedDateTime's own zone, so the time shown is the wall time in that
     * zone and is not converted to the device zone.
     */
    private fun formatTime(zonedDateTime: ZonedDateTime): String {
        val instant = formatter.format(zonedDateTime.toLocalTime())
        return instant
    }

    override fun bind(item: BaseItem) {
        val view = ViewHolderScheduledTimeItemBinding.bind(itemView)
        val scheduledItem = item as ScheduledItem
        val stopRouteTime = scheduledItem.stopRouteScheduledTime
        val route = stopRouteTime.route
        val configuration = configurationsProvider.getMapOverlay(route.agencyAndType)

        if (configuration.isFavorite) {
            val iconContainer = view.routeLogo
            layeredBitmapIconsProvider.addRouteIconView(route, iconContainer, 0.83f)
            iconContainer.show()
            view.routeHumanIdTv.hide()
        } else {
            val color = configuration.routeColor().invoke(route)
            view.routeHumanIdTv.setText(route.humanId)
            // The colour string gets a "#" prefix, and Color.parseColor throws
            // IllegalArgumentException if the result is not a colour format it accepts.
            DrawableCompat.setTint(view.routeHumanIdTv.background, Color.parseColor("#$color"))
            view.routeLogo.hide()
            view.routeHumanIdTv.show()
        }

        view.firstText.setText(stopRouteTime.head)
        view.secondText.setText(formatTime(stopRouteTime.zonedDateTime))
    }

    companion object
}
