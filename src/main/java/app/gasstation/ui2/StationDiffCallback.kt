/*
 * Rows are treated as the same item when their station ids match. They are rebound only when the
 * old and new rows are not equal under equals.
 */
package app.gasstation.ui2

import androidx.recyclerview.widget.DiffUtil
import app.gasstation.ui.RowUiGasStation

class StationDiffCallback : DiffUtil.ItemCallback<RowUiGasStation>() {
    override fun areItemsTheSame(
        oldItem: RowUiGasStation,
        newItem: RowUiGasStation
    ): Boolean {
        return oldItem.gasStation.stationId == newItem.gasStation.stationId
    }

    override fun areContentsTheSame(
        oldItem: RowUiGasStation,
        newItem: RowUiGasStation
    ): Boolean {
        return oldItem == newItem
    }
}
