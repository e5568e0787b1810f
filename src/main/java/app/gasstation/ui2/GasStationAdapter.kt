/*
 * Shows a list of gas stations in a RecyclerView. Each UiGasStation is wrapped with the chosen
 * fuel type and a selected flag, then handed to an AsyncListDiffer, which computes changes off the
 * main thread and notifies this adapter. Item count and binding both read the differ's current
 * list, so they always agree with what has been committed. Once a list is committed, the layout
 * manager scrolls to the selected row. The five click callbacks and the context are passed
 * unchanged to every view holder.
 */
package app.gasstation.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gasstation.ui.RowUiGasStation
import app.gasstation.ui.UiGasStation
import com.torravel.submodulegas.databinding.GasStationListItemBinding
import com.torravel.submodulegas.domain.entities.FuelType

/**
 * RecyclerView adapter for displaying gas station list items.
 * Uses DiffUtil for efficient list updates.
 */
class GasStationAdapter(
    private val layoutManager: LinearLayoutManager,
    private val onStationSelected: (UiGasStation) -> Unit,
    private val onLocationPressed: (UiGasStation) -> Unit,
    private val onNavigatePressed: (UiGasStation) -> Unit,
    private val onHistoricPressed: (UiGasStation) -> Unit,
    private val onFavoritePressed: (UiGasStation) -> Unit,
    private val context: Context
) : RecyclerView.Adapter<GasStationViewHolder>() {

    /**
     * AdapterListUpdateCallback turns the computed inserts, removes, moves and changes into this
     * adapter's notify calls. StationDiffCallback decides which old and new rows match.
     */
    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(StationDiffCallback()).build()
    )

    fun submitStations(
        uiGasStations: List<UiGasStation>,
        selectedFuelType: FuelType,
        selectedStationId: String?
    ) {
        // Selection and fuel type are stored in each row, so a new selected id or fuel type
        // produces new rows that the differ compares against the old ones.
        val rowUiGasStations = uiGasStations.map { gasStation ->
            RowUiGasStation(
                gasStation = gasStation,
                selectedFuelType = selectedFuelType,
                isSelected = gasStation.stationId == selectedStationId
            )
        }
        // submitList returns before the diff finishes, so the scroll below runs once the new
        // list has been committed and is the displayed one.
        differ.submitList(rowUiGasStations) {
            // Scroll to selected station
            if (selectedStationId != null) {
                // indexOfFirst gives -1 when no row carries the selected id, for example when that
                // station is missing from the new list.
                val position = rowUiGasStations.indexOfFirst { it.isSelected }
                if (position != -1) {
                    // Scrolls to the position within the list just committed, which is the one now
                    // displayed.
                    layoutManager.scrollToPosition(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GasStationViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = GasStationListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GasStationViewHolder(
            binding = binding,
            onStationSelected = onStationSelected,
            onLocationPressed = onLocationPressed,
            onNavigatePressed = onNavigatePressed,
            onHistoricPressed = onHistoricPressed,
            onFavoritePressed = onFavoritePressed,
            context = context
        )
    }

    override fun onBindViewHolder(
        holder: GasStationViewHolder,
        position: Int
    ) {
        // Binds from currentList rather than the last submitted list, because a submitted list is
        // only shown after its diff completes.
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
}
