package app.directions2

import app.routing.Place2
import app.routing.UiDirections
import com.torravel.quavira.R
import com.torravel.quavira.databinding.IncludeQuaviRaHeaderBinding
import java.util.Locale

/** Shows the route's two ends (named by [nameOf]), its minutes and its distance in the planner header. */
fun IncludeQuaviRaHeaderBinding.showRoute(directions: UiDirections, nameOf: (Place2) -> String) {
    routeTitleTv.text = "${nameOf(directions.originName)} → ${nameOf(directions.destinationName)}"
    val distance = if (directions.distanceMeters < 1000) "${directions.distanceMeters} m"
    else String.format(Locale.ROOT, "%.1f km", directions.distanceMeters / 1000.0)
    routeSummaryTv.text = root.context.getString(R.string.planner_summary, (directions.durationSeconds / 60).toInt(), distance)
}
