/*
 * Shows a month header, title-casing the first character with the default locale only when it is
 * lowercase, so "janvier" becomes "Janvier".
 */
package month.grid

import androidx.recyclerview.widget.RecyclerView
import com.torravel.weathersubmodule.databinding.ListItemMonthNameBinding
import java.util.Locale

class MonthNameViewHolder(private val binding: ListItemMonthNameBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(monthName: String) = with(binding.nameText) {
        text = monthName.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }
}
