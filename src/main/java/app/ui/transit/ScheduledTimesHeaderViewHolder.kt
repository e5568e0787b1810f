/*
 * Binds the scheduled-times section header. Tapping its icon opens a MaterialDialog whose message
 * is an app string and whose positive button uses a string from the shared module's resources. The
 * click listener is set again on every bind. Binding any item that is not a
 * ScheduledTimesHeaderItem throws ClassCastException at the cast.
 */
package app.ui.transit

import android.view.View
import com.torravel.univ.R
import com.torravel.univ.databinding.ViewHolderScheduledTimesHeaderItemBinding
import sollavia.items.BaseItem
import sollavia.items.ScheduledTimesHeaderItem
import com.afollestad.materialdialogs.MaterialDialog
import com.alrofen.transit.shared.R as SharedR

class ScheduledTimesHeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
    override fun bind(item: BaseItem) {
        val scheduledTimesHeaderItem = item as ScheduledTimesHeaderItem
        val self = ViewHolderScheduledTimesHeaderItemBinding.bind(itemView)
        self.icon.setOnClickListener {
            val dialog = MaterialDialog(itemView.context)
            dialog.message(R.string.e)
            dialog.positiveButton(SharedR.string.e)
            dialog.show()
        }
    }
}
