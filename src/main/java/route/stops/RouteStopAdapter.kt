/*
 * Turns a list of route stops into UiStopForShapeHolder rows, extending FavoritesAdapter with its
 * diffing and drag/swipe support. Each new holder receives the config source, the route and a
 * marker bitmap rendered from the route's map-overlay icon at 0.8 scale. Each bind first tells the
 * holder the current list size. route must be set before the first holder is created, because
 * onCreateViewHolder reads it.
 */
package route.stops

import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper

import cleanlist.BaseItemCallback
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter

import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.routetripshapes.UiStopForShapeHolder


import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.reorder.ItemsListener

import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource

class RouteStopAdapter(
        listItemLayoutResourceId: Int,
        entityClass: Class<UiStopForShapeHolder>,
        composedCleanListPresenter: ItemsListener,
        asyncDiffUtil: BaseItemCallback<UnivUiStop>,
        cleanListTouchCallback: DragSwipeCallback? = null,
        itemTouchHelper: ItemTouchHelper? = null
) : FavoritesAdapter<UnivUiStop, UiStopForShapeHolder>(
        listItemLayoutResourceId, entityClass, composedCleanListPresenter,
        asyncDiffUtil, cleanListTouchCallback, itemTouchHelper
), KoinComponent {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var route: UnivRoute

    private val iconRenderer: RouteIconRenderer by inject()
    private val configProvider: TransitConfigSource by inject()

    override fun onBindViewHolder(holder: UiStopForShapeHolder, position: Int, payloads: MutableList<Any>) {
        // Set before super binds, so the holder has the current size while it binds.
        holder.currentListSize = differ.currentList.size
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiStopForShapeHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Rendered once per created holder rather than per bind, so recycled holders keep their
        // bitmap.
        val markerIconBitmap = iconRenderer.createIcon(
                this.configProvider.getMapOverlay(this.route.agencyAndType).routeIcon()(route),
                0.8f
        )
        holder.configurationsProvider = this.configProvider
        holder.route = this.route
        holder.stopIconForRouteBitmap = markerIconBitmap
        return holder
    }


}
