/*
 * Holder for a blank padding cell before a month's first day; binding sets nothing.
 */
package month.grid

import androidx.recyclerview.widget.RecyclerView
import com.torravel.weathersubmodule.databinding.ListItemMonthEmptyDayBinding

class EmptyDayViewHolder(private val binding: ListItemMonthEmptyDayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {}
}
