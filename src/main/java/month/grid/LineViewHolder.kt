/*
 * Holder for a separator line that sits between rows of the grid; its bind sets nothing.
 */
package month.grid

import androidx.recyclerview.widget.RecyclerView
import com.torravel.weathersubmodule.databinding.ListItemMonthLineBinding

class LineViewHolder(private val binding: ListItemMonthLineBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {}
}
