/*
 * Shows a directions result as one flat list: every step in order, then, if any transit line names
 * agencies, a single header followed by one row per distinct agency. submitDirections and clear
 * rebuild the list and refresh the whole view. getItemViewType maps each item to a ViewType
 * ordinal, which onCreateViewHolder maps back to the matching holder.
 */
package app.directions2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.routing.UiDirections
import com.torravel.quavira.databinding.ListItemDirectionsAgenciesHeaderBinding
import com.torravel.quavira.databinding.ListItemDirectionsAgencyBinding
import com.torravel.quavira.databinding.ListItemDirectionsStepBinding
import com.torravel.univ.domain.entities.directions.UnivDirectionsStep
import com.torravel.univ.domain.entities.directions.UnivDirectionsTransitAgency

class DirectionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Backing list for every position, changed only by submitDirections and clear.
	 */
	private val items = ArrayList<DirectionsItem>()

	sealed class DirectionsItem {
		data class Step(val step: UnivDirectionsStep) : DirectionsItem()

		object HeaderItem : DirectionsItem()

		data class Agency(
			val agency: UnivDirectionsTransitAgency
		) : DirectionsItem()
	}

	enum class ViewType {
		STEP,
		AGENCIES_HEADER,
		AGENCY
	}

	fun clear() {
		items.clear()
		notifyDataSetChanged()
	}

	override fun getItemCount() = items.size

	override fun getItemViewType(position: Int) = when (items[position]) {
		is DirectionsItem.Step -> ViewType.STEP.ordinal
		is DirectionsItem.HeaderItem -> ViewType.AGENCIES_HEADER.ordinal
		is DirectionsItem.Agency -> ViewType.AGENCY.ordinal
	}

	fun submitDirections(directions: UiDirections) {
		items.clear()
		items += directions.steps.map { DirectionsItem.Step(it) }

		// Steps without transit details add nothing. toSet keeps one entry per equal agency, so an
		// agency serving two steps is listed once.
		val agencies = directions.steps
		   .mapNotNull { it.transitDetails?.line?.agencies }
		   .flatMap { it }.toSet()
		// The header is added only when at least one agency exists, so directions without agencies
		// end with the last step.
		if (agencies.isNotEmpty()) {
			items += DirectionsItem.HeaderItem
			items += agencies.map { DirectionsItem.Agency(it) }
		}

		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The casts hold because getItemViewType and onCreateViewHolder use the same
		// item-to-ViewType mapping.
		when (val item = items[holder.bindingAdapterPosition]) {
			is DirectionsItem.HeaderItem -> (holder as AgenciesHeaderViewHolder).bind()
			is DirectionsItem.Agency -> (holder as AgencyViewHolder).bind(item.agency)
			is DirectionsItem.Step -> (holder as DirectionsStepViewHolder).bind(item.step)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		when (ViewType.values()[viewType]) {
			ViewType.STEP -> DirectionsStepViewHolder(
				ListItemDirectionsStepBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)

			ViewType.AGENCIES_HEADER -> AgenciesHeaderViewHolder(
				ListItemDirectionsAgenciesHeaderBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)

			ViewType.AGENCY -> AgencyViewHolder(
				ListItemDirectionsAgencyBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		}
}
