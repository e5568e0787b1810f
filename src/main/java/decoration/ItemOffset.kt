package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx

/** The same space of [offsetDp] dp on every side of each item of a list or grid. */
class ItemOffset(context: Context, offsetDp: Int) : RecyclerView.ItemDecoration() {
    private val offset = dpToPx(context, offsetDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offset, offset, offset, offset)
    }
}
