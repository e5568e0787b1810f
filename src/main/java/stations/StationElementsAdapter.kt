/*
 * Shows one row per report in the list it is given, which never changes after construction. Each
 * holder looks up its two text views once, so binding only sets their text.
 */
package stations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStationElementsReport

/** The lifts and escalators of a metro station, each with its description and whether it works (state 1). */
class StationElementsAdapter(private val elements: List<MetroStationElementsReport>) :
    RecyclerView.Adapter<StationElementsAdapter.ElementHolder>() {

    class ElementHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: TextView = view.findViewById(R.id.oldmetro_element_name)
        val stateTv: TextView = view.findViewById(R.id.oldmetro_element_state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ElementHolder(LayoutInflater.from(parent.context).inflate(R.layout.oldmetro_station_element, parent, false))

    override fun getItemCount() = elements.size

    override fun onBindViewHolder(holder: ElementHolder, position: Int) {
        val element = elements[position]
        // Falls back to the equipment type when there is no description.
        holder.nameTv.text = element.dESCEQUIPO ?: element.tIPOEQUIPO
        // Any state value other than 1 reads as broken.
        holder.stateTv.setText(if (element.iDESTADO == 1) R.string.oldmetro_element_working else R.string.oldmetro_element_broken)
    }
}
