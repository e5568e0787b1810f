/*
 * Shows the metro maps as a two-column grid and opens a chosen one full screen. The presenter is
 * built with this view as its contract. onFinishInflate wires the grid to the adapter and asks the
 * presenter to load, and the results arrive through showMaps. openMap turns a map into an asset
 * file name for GenericStaticMapActivity.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.GenericStaticMapActivity
import com.cyrivo.free.madrid.app.ui.holders.MetroMapHolder
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap
import presenters.MetroMapsPresenter
import app.ui.extensions.SpacingItemDecoration
import diffing.MetroMapDiffCallback
import adapters.EntityListAdapter
import adapters.EntityListPagination
import app.analytics.Analytics

class MetroMapsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MetroMapsPresenter.ViewContract {

    val presenter = MetroMapsPresenter(this)
    val listAdapter: EntityListAdapter<MetroMap, MetroMapHolder> =
        EntityListAdapter(R.layout.list_item_metro_map, MetroMapHolder::class.java, presenter, MetroMapDiffCallback())

    /**
     * Looked up on every access, so it only finds the list once the children are inflated.
     */
    private val metroMapsRv get() = findViewById<RecyclerView>(R.id.metroMapsRv)

    init {
        listAdapter.setPagination(EntityListPagination(presenter, true, false, false))
    }

    override fun showMaps(items: List<MetroMap>) {
        listAdapter.setItems(items)
    }

    override fun openMap(metroMap: MetroMap) {
        Analytics.trackEvent("metro_map_request", metroMap.name)

        // The when is used as a value, so it must cover every MetroMap constant; a new constant
        // will not compile until it gets a file here.
        val fileName = when (metroMap) {
            MetroMap.SCHEMATIC -> "PlanoEsquematico_25012022_3000.webp"
            MetroMap.GEOGRAPHIC -> "MetroGeografico_25012022_2800.webp"
            MetroMap.SOUTH -> "MetroSur_08052018_3000.webp"
            MetroMap.WEST -> "MetroOeste_08052018_3000.webp"
            MetroMap.TOURISTIC -> "PlanoTuristico_25012022_3000.webp"
        }

        Intent(context, GenericStaticMapActivity::class.java).apply {
            putExtra(GenericStaticMapActivity.getExtraAssetPath(), fileName)
            // With SINGLE_TOP, an instance already on top of the task gets the intent instead of a
            // new one being stacked.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        metroMapsRv.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        metroMapsRv.addItemDecoration(SpacingItemDecoration(context, 4))
        metroMapsRv.adapter = listAdapter
        // Loading runs last, after the adapter is attached, so the items passed to showMaps land
        // in the visible list.
        presenter.loadMaps()
    }
}
