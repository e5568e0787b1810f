package diff

import cleanlist.BaseItemCallback
import com.alrofen.transit.interbus.domain.entities.InterBusLineTimes

/** One row per line and destination; a row changes when its times do. */
class InterBusLineTimesDiffCallback : BaseItemCallback<InterBusLineTimes>() {
    override fun areItemsTheSame(oldItem: InterBusLineTimes, newItem: InterBusLineTimes) =
        oldItem.lineId == newItem.lineId && oldItem.destination == newItem.destination

    override fun areContentsTheSame(oldItem: InterBusLineTimes, newItem: InterBusLineTimes) = oldItem == newItem
}
