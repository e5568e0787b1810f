package app.transit.model

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop

/**
 * How one agency and transport type is fetched and drawn: its backend endpoints, which kinds of
 * times it offers, its theme, map start and the route and stop colour and icon mappers.
 */
class FavoriteState(
    val type: UnivAgencyAndType,
    val containerEndpoint: String,
    val scheduledTimesEndpoint: String,
    private val realTimesEndpoint: String,
    @StyleRes val themeResId: Int,
    val center: GeoPoint,
    val zoom: Float,
    @DrawableRes private val logoRes: Int?,
    val scheduledTimesEnabled: Boolean,
    val realTimesEnabled: Boolean,
    val realTimesImageEnabled: Boolean,
    val hasShapes: Boolean,
    /** Routes are drawn with their icon (routeIconConfig) instead of their coloured human id. */
    val isFavorite: Boolean,
    @DrawableRes private val iconRes: Int,
    val hasPosters: Boolean,
    routeLogos: Boolean,
    private val routeColorMapper: ((UnivRoute) -> String)?,
    val routeIconConfig: ((UnivRoute) -> IconConfig)?,
    val stopIconConfig: (UnivUiStop) -> IconConfig
) {
    fun urlPath(): String = realTimesEndpoint

    fun hasLogo(): Boolean = logoRes != null

    /** Stops are shown with their code unless the agency has a logo of its own. */
    val showsHumanId: Boolean get() = !hasLogo()

    @DrawableRes
    fun iconRes(): Int = iconRes

    /** The route's icon: the mapper's, else the agency icon. */
    fun routeIcon(): (UnivRoute) -> IconConfig = routeIconConfig ?: { IconConfig(null, null, iconRes) }

    /** The route's colour, six hex digits without '#': the mapper's, else the feed's own. */
    fun routeColor(): (UnivRoute) -> String = routeColorMapper ?: { it.colorHex }
}
