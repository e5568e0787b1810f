package presentation

import android.view.View
import android.widget.TextView
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.domain.entities.InterBusLineTimes

/** Fills one arrivals row: the line, where it heads and the minutes until each coming bus. */
class DataFormatter {
    fun format(itemView: View, item: InterBusLineTimes) {
        itemView.findViewById<TextView>(R.id.interbus_line_tv).text = item.lineInfo?.humanId ?: item.lineId
        itemView.findViewById<TextView>(R.id.interbus_destination_tv).text = item.destination
        itemView.findViewById<TextView>(R.id.interbus_times_tv).text = item.busTimeSecondsList.joinToString("  ") {
            itemView.context.getString(R.string.interbus_minutes, it / 60)
        }
    }
}
