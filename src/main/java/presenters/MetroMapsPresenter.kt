package presenters

import app.reorder.ItemsListener
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap

/** The metro maps tab: every map of the network; a tapped one is opened. */
class MetroMapsPresenter(private val view: ViewContract) : ItemsListener {

    interface ViewContract {
        fun showMaps(items: List<MetroMap>)
        fun openMap(metroMap: MetroMap)
    }

    private val maps = MetroMap.values().toList()

    fun loadMaps() = view.showMaps(maps)

    override fun onItemSelected(position: Int) = view.openMap(maps[position])

    // The maps are not reordered or removed.
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {}
    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {}
    override fun onItemRemoved(position: Int) {}
    override fun onItemChanged(position: Int) {}
}
