/*
 * Holds the agencies header row, whose layout needs no data, so binding does nothing.
 */
package app.directions2

import androidx.recyclerview.widget.RecyclerView
import com.torravel.quavira.databinding.ListItemDirectionsAgenciesHeaderBinding

class AgenciesHeaderViewHolder(binding: ListItemDirectionsAgenciesHeaderBinding) :
	RecyclerView.ViewHolder(binding.root) {

	fun bind() {
		// empty
	}
}
