package holderlist

import android.view.View
import cleanlist.BaseViewHolder

/** A row of the old holder lists: filled with one item at a time; [extraCallbacks] carries the list's row actions. */
abstract class BaseHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {
    var extraCallbacks: Any? = null
}
