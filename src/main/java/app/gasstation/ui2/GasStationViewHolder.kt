/*
 * Fills one recycled gas-station row from a RowUiGasStation. It wires the five callbacks and sets
 * the favorite icon and the expanded section. It shows driving and filling costs in euros, the
 * text fields, and a nested list of product prices. It shows the cheapest price for the selected
 * fuel type, tinted by its relative price band, plus the distance and the private-use markers.
 * Because holders are reused, most views are set in both branches of each check so the previous
 * station's state does not linger. The nested price adapter is created lazily and attached once,
 * and each bind only replaces its items.
 */
package app.gasstation.ui2

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gasstation.ui.GasStationFormatter
import app.gasstation.ui.RowUiGasStation
import app.gasstation.ui.UiGasStation
import app.prices.ProductPriceAdapter
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.torravel.submodulegas.R
import com.torravel.submodulegas.databinding.GasStationListItemBinding
import com.alrofen.transit.shared.R as SharedR
import java.math.RoundingMode

/**
 * RecyclerView ViewHolder for gas station items.
 * Manages binding of RowUiGasStation data to the item view.
 */
class GasStationViewHolder(
    private val binding: GasStationListItemBinding,
    private val onStationSelected: (UiGasStation) -> Unit,
    private val onLocationPressed: (UiGasStation) -> Unit,
    private val onNavigatePressed: (UiGasStation) -> Unit,
    private val onHistoricPressed: (UiGasStation) -> Unit,
    private val onFavoritePressed: (UiGasStation) -> Unit,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Nested RecyclerView adapter for product prices.
     */
    private val adapter by lazy { ProductPriceAdapter() }

    init {
        binding.recyclerView.apply {
            // Attaching the nested adapter and a vertical layout manager here runs once per
            // holder, not on every bind.
            this.adapter = this@GasStationViewHolder.adapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Listeners are reassigned on each bind so they capture the current row, not the station this
     * holder showed before recycling.
     */
    fun bind(rowUiGasStation: RowUiGasStation) {
        // Set click listeners
        binding.root.setOnClickListener {
            onStationSelected(rowUiGasStation.gasStation)
        }
        binding.historicButton.setOnClickListener {
            onHistoricPressed(rowUiGasStation.gasStation)
        }
        binding.locationButton.setOnClickListener {
            onLocationPressed(rowUiGasStation.gasStation)
        }
        binding.navigateButton.setOnClickListener {
            onNavigatePressed(rowUiGasStation.gasStation)
        }

        // Update favorite icon based on favorite status
        if (rowUiGasStation.gasStation.isFavorite) {
            binding.favoriteIcon.setImageResource(SharedR.drawable.ic_favorite_on)
        } else {
            binding.favoriteIcon.setImageResource(SharedR.drawable.ic_favorite_off)
        }

        binding.favoriteIcon.setOnClickListener {
            onFavoritePressed(rowUiGasStation.gasStation)
        }

        // Show/hide expanded layout based on selection
        when (rowUiGasStation.isSelected) {
            true -> {
                binding.innerLayout.visibility = View.VISIBLE
                if (rowUiGasStation.gasStation.tankFillingCost != null) {
                    binding.favoriteIcon.visible()
                } else {
                    binding.favoriteIcon.visible()
                }
            }
            // A collapsed row hides the favorite icon when a tank filling cost exists and shows it
            // otherwise.
            false -> {
                binding.innerLayout.visibility = View.GONE
                if (rowUiGasStation.gasStation.tankFillingCost != null) {
                    binding.favoriteIcon.gone()
                } else {
                    binding.favoriteIcon.visible()
                }
            }
        }

        // Driving cost to station
        rowUiGasStation.gasStation.drivingToStationCost?.let { cost ->
            cost.setScale(2, RoundingMode.HALF_EVEN)
            binding.drivingCostIv.visible()
            binding.drivingCostTv.visible()
            // Two decimals with half-even rounding: 3.445 becomes 3.44 and 3.455 becomes 3.46,
            // followed by a euro sign.
            binding.drivingCostTv.text = "${cost.setScale(2, RoundingMode.HALF_EVEN)}€"
        } ?: run {
            binding.drivingCostTv.gone()
            binding.drivingCostIv.gone()
        }

        // Filling cost
        rowUiGasStation.gasStation.tankFillingCost?.let { cost ->
            binding.fillingCostIv.visible()
            binding.fillingCostTv.visible()
            // Same two-decimal half-even rounding as the driving cost.
            binding.fillingCostTv.text = "${cost.setScale(2, RoundingMode.HALF_EVEN)}€"
        } ?: run {
            binding.fillingCostIv.gone()
            binding.fillingCostTv.gone()
        }

        // Station name
        binding.stationNameTv.text = rowUiGasStation.gasStation.stationName

        // Location
        binding.locationTv.text = GasStationFormatter.formatLocation(rowUiGasStation.gasStation)

        // Address
        binding.addressTv.text = GasStationFormatter.formatFullAddress(rowUiGasStation.gasStation)

        // Operation hours
        binding.operationHoursTv.text = rowUiGasStation.gasStation.operationHours

        // Update nested RecyclerView
        adapter.setItems(rowUiGasStation.gasStation.offer)

        // Price comparison
        val selectedFuelTypeOffer = rowUiGasStation.gasStation.offer
            .filter { it.productType.fuelType == rowUiGasStation.selectedFuelType }

        // Takes the cheapest offer whose product type matches the selected fuel type; offers of
        // 1.52 and 1.49 show 1.49. The value is null when the station has no offer for that fuel.
        val selectedFuelTypePrice = selectedFuelTypeOffer.minByOrNull { it.price }?.price

        if (selectedFuelTypePrice != null) {
            val offerMatchingSelectedFuelType = selectedFuelTypeOffer.minByOrNull { it.price }
            // The relative price is measured against the station's offerPercentiles. The !! throws
            // NullPointerException if a matching offer exists but the percentiles are null.
            val relativePrice = offerMatchingSelectedFuelType?.getRelativePrice(
                rowUiGasStation.gasStation.offerPercentiles!!
            )
            // Price text and tints change only when a relative price is available.
            relativePrice?.let {
                binding.priceTv.text = GasStationFormatter.formatPrice(selectedFuelTypePrice)
                val colorResource = GasStationFormatter.getRelativePriceColor(it)
                // One color state list tints the price background and both cost icons and texts,
                // so the cost figures share the price's band color.
                val color = ContextCompat.getColorStateList(itemView.context, colorResource)
                binding.priceTv.backgroundTintList = color
                binding.fillingCostIv.imageTintList = color
                binding.drivingCostIv.imageTintList = color
                binding.fillingCostTv.setTextColor(color)
                binding.drivingCostTv.setTextColor(color)
            }
        } else {
            // Placeholder used when the station offers nothing for the selected fuel type.
            binding.priceTv.text = "--- €/L"
        }

        // Distance
        rowUiGasStation.gasStation.distanceMeters?.let { distanceMeters ->
            binding.distanceTv.text = GasStationFormatter.formatDistance(distanceMeters)
            binding.distanceTv.visible()
        } ?: run {
            // With no known distance the label is hidden, so a recycled row does not show the
            // previous station's distance.
            binding.distanceTv.gone()
        }

        // Private-use stations show a lock and a label
        if (rowUiGasStation.gasStation.isRetail) {
            // When isRetail is true, the lock, the private-use label and the private station icon
            // are shown.
            binding.lockImage.visible()
            binding.privateUseTv.visible()
            binding.stationTypeIcon.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_station_private)
            )
        } else {
            binding.lockImage.gone()
            binding.privateUseTv.gone()
            binding.stationTypeIcon.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_station_public)
            )
        }
    }
}
