/*
 * Binds a UnivRoute to a route list row, picking one of two looks based on whether the route's map
 * overlay has a logo. A logo route is drawn into routeContainer by the injected RouteIconRenderer.
 * Any other route gets a text badge with its humanId, tinted in the overlay's route color. The
 * route name is set in both cases, and both dependencies come lazily from Koin.
 */
package com.torravel.univ.lib.ui.routeslist

import android.graphics.Color
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource
import app.ui.extensions.hide
import app.ui.extensions.show
import cleanlist.BaseViewHolder
import com.torravel.univ.databinding.ViewHolderRouteBinding
import com.torravel.univ.domain.entities.UnivRoute
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RouteHolder(
    itemView: View
) : BaseViewHolder<UnivRoute>(itemView), KoinComponent {
    private val routeHelper: RouteIconRenderer by inject()
    private val configurationsProvider: TransitConfigSource by inject()

    override fun fillWithData(item: UnivRoute) {
        with(ViewHolderRouteBinding.bind(itemView)) {
            // Each branch hides the view the other one shows, so a recycled row never displays
            // both the icon and the badge.
            if (configurationsProvider.getMapOverlay(item.agencyAndType).hasLogo()) {
                routeHelper.addRouteIconView(item, routeContainer)
                routeContainer.show()
                routeNameText.hide()
            } else {
                // The color comes back as hex digits without a '#', so "1A73E8" becomes "#1A73E8";
                // Color.parseColor throws IllegalArgumentException if the result is not a color it
                // recognizes.
                val color = configurationsProvider.getMapOverlay(item.agencyAndType).routeColor()
                    .invoke(item)
                routeNameText.text = item.humanId
                DrawableCompat.setTint(
                    routeNameText.background,
                    Color.parseColor("#${color}")
                )
                routeContainer.hide()
                routeNameText.show()
            }
            // This runs after either branch, so every row gets the route name.
            routeText.text = item.name
        }
    }
}
