/*
 * Binds the real-time section header. Tapping its icon opens a MaterialDialog whose message is an
 * app string and whose positive button uses a string from the shared module's resources. The click
 * listener is set again on each bind and replaces the previous one. Binding any item that is not a
 * RealTimesHeaderItem throws ClassCastException at the cast.
 */
package app.ui.transit

import android.view.View
import com.torravel.univ.R
import com.torravel.univ.databinding.ViewHolderRealTimesHeaderItemBinding
import sollavia.items.BaseItem
import sollavia.items.RealTimesHeaderItem
import com.afollestad.materialdialogs.MaterialDialog
import com.alrofen.transit.shared.R as SharedR

class RealTimesHeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
    override fun bind(item: BaseItem) {
        val realTimesHeaderItem = item as RealTimesHeaderItem
        val self = ViewHolderRealTimesHeaderItemBinding.bind(itemView)
        self.iconImage.setOnClickListener {
            val dialog = MaterialDialog(itemView.context)
            dialog.message(R.string.c)
            dialog.positiveButton(SharedR.string.e)
            dialog.show()
        }
    }
}
