/*
 * Tells DiffUtil when two rows match. Rows of the same RowType always count as the same row, and
 * contents are compared only for the three typed data rows.
 */
package app.news.ui

import androidx.recyclerview.widget.DiffUtil
import sollavia.items.BaseItem
import sollavia.items.RealTimeItem
import sollavia.items.RealTimesImageItem
import sollavia.items.ScheduledItem

class RowDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return when (oldItem.type) {
            // These static row types always report unchanged contents, so a diff never marks them
            // for rebinding.
            RowType.DividerRow, RowType.BannerRow, RowType.LoadingRow, RowType.TitleRow,
            RowType.ButtonRow, RowType.ChipRow, RowType.ImageRow, RowType.VideoRow -> true
            // The casts require each row of these types to be that class, and the items' equality
            // decides whether the row is rebound.
            RowType.ArticleRow -> (oldItem as RealTimeItem) == (newItem as RealTimeItem)
            RowType.SectionRow -> (oldItem as ScheduledItem) == (newItem as ScheduledItem)
            RowType.AdRow -> (oldItem as RealTimesImageItem) == (newItem as RealTimesImageItem)
        }
    }

    /**
     * Identity is the row type alone, so any two ArticleRow items count as the same row, and
     * areContentsTheSame decides whether it changed.
     */
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.type == newItem.type
    }
}
