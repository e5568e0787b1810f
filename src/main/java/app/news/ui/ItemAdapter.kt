/*
 * Feeds a RecyclerView from a list of BaseItem rows that is diffed off the main thread.
 * submitItems hands a new list to an AsyncListDiffer, which compares it with RowDiffCallback and
 * pushes the changes to this adapter through AdapterListUpdateCallback. Every count, type and bind
 * lookup then reads the differ's current list. Each row's RowType id becomes the view type, and
 * onCreateViewHolder turns it back into a RowType to pick both the layout and the holder class.
 * Holders that draw times or route icons get the Koin-injected providers, and the image holder
 * gets the press callback passed to the constructor.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.transit.TransitConfigSource
import app.transit.RouteIconRenderer
import app.transit.domain.ClockProvider
import app.ui.transit.BannerItemViewHolder
import app.ui.transit.DividerItemViewHolder
import app.ui.transit.FooterItemViewHolder
import app.ui.transit.ItemViewHolder
import app.ui.transit.MessageItemViewHolder
import app.ui.transit.NoticeItemViewHolder
import app.ui.transit.RealTimeItemViewHolder
import app.ui.transit.RealTimesHeaderViewHolder
import app.ui.transit.RealTimesImageViewHolder
import app.ui.transit.ScheduledTimeViewHolder
import app.ui.transit.ScheduledTimesHeaderViewHolder
import app.ui.transit.SpacerItemViewHolder
import sollavia.items.BaseItem
import com.torravel.univ.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ItemAdapter(
    private val onRealTimesImagePressed: (ByteArray) -> Unit,
) : RecyclerView.Adapter<ItemViewHolder>(), KoinComponent {

    /**
     * These are injected lazily by Koin, so each is resolved the first time a holder that needs it
     * is created.
     */
    private val configurationsProvider: TransitConfigSource by inject()
    private val timeProvider: ClockProvider by inject()
    private val layeredBitmapIconsProvider: RouteIconRenderer by inject()

    /**
     * The differ owns the displayed list, and its currentList is replaced only when a submitted
     * diff is dispatched, so reads here match the updates the adapter has already been told about.
     */
    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(RowDiffCallback()).build()
    )

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The RowType id doubles as the view type, so holders are recycled only among rows of the same
     * RowType; for example, an ArticleRow item gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type.id
    }

    /**
     * Binding is left entirely to the holder, which receives the item as a BaseItem with no cast
     * here.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val listItem = differ.currentList[position]
        holder.bind(listItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // fromId throws IllegalArgumentException for an id outside 1 to 11, which cannot occur
        // here because every view type comes from a row's RowType id.
        val rowLayout = when (RowType.fromId(viewType)) {
            RowType.BannerRow -> R.layout.itemBanner
            RowType.ArticleRow -> R.layout.itemArticle
            RowType.LoadingRow -> R.layout.itemLoading
            RowType.SectionRow -> R.layout.itemSection
            RowType.TitleRow -> R.layout.itemTitle
            RowType.ButtonRow -> R.layout.itemButton
            RowType.DividerRow -> R.layout.itemDivider
            RowType.ChipRow -> R.layout.itemChip
            RowType.ImageRow -> R.layout.itemImage
            RowType.VideoRow -> R.layout.itemVideo
            RowType.AdRow -> R.layout.itemAd
        }

        val rowLayoutInflated =
            LayoutInflater.from(parent.context).inflate(
                rowLayout,
                parent,
                // the RecyclerView attaches the row itself
                false
            )

        // This second when must stay in step with the layout choice above, so each branch wraps
        // the layout just inflated. For example, ArticleRow inflates itemArticle and wraps it in a
        // RealTimeItemViewHolder with all three providers.
        return when (RowType.fromId(viewType)) {
            RowType.BannerRow -> {
                RealTimesHeaderViewHolder(rowLayoutInflated)
            }
            RowType.ArticleRow -> {
                RealTimeItemViewHolder(
                    rowLayoutInflated,
                    configurationsProvider,
                    layeredBitmapIconsProvider,
                    timeProvider
                )
            }
            RowType.LoadingRow -> {
                ScheduledTimesHeaderViewHolder(rowLayoutInflated)
            }
            RowType.SectionRow -> {
                ScheduledTimeViewHolder(
                    rowLayoutInflated,
                    configurationsProvider,
                    layeredBitmapIconsProvider,
                )
            }
            RowType.TitleRow -> {
                FooterItemViewHolder(rowLayoutInflated)
            }
            RowType.ButtonRow -> {
                MessageItemViewHolder(rowLayoutInflated)
            }
            RowType.DividerRow -> {
                DividerItemViewHolder(rowLayoutInflated)
            }
            RowType.ChipRow -> {
                BannerItemViewHolder(rowLayoutInflated)
            }
            RowType.ImageRow -> {
                SpacerItemViewHolder(rowLayoutInflated)
            }
            RowType.VideoRow -> {
                NoticeItemViewHolder(rowLayoutInflated)
            }
            // Only this holder receives the press callback, which is handed a ByteArray.
            RowType.AdRow -> {
                RealTimesImageViewHolder(
                    rowLayoutInflated,
                    onRealTimesImagePressed
                )
            }
        }
    }

    /**
     * This returns before the diff finishes. Resubmitting the same list instance is ignored by
     * AsyncListDiffer, so an update needs a new list.
     */
    fun submitItems(items: List<BaseItem>) {
        differ.submitList(items)
    }
}
