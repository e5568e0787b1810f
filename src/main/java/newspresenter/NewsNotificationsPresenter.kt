/*
 * Loads the news feed in a coroutine and sorts it newest first. The view gets rows whose date is
 * written as eight digits (year, month, day) and whose file field holds only the last path segment
 * of the item's URL. The full URLs are kept in pages under that segment, so a tapped row, which
 * carries only the segment, is turned back into the page to open. The notification switch is drawn
 * from the news settings as soon as loading starts, before the feed arrives.
 */
package newspresenter

import app.news.NewsRepository
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.app.dependencies.ActivityDependencies
import com.cyrivo.free.madrid.mvp.domain.entities.news.NewsItem
import holderlist.HolderListOptions
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import java.time.format.DateTimeFormatter

/** The old news list: the news feed newest first, each opening its page, and the news notification switch. */
class NewsNotificationsPresenter(
    private val view: NewsNotificationsView,
    private val dependencies: ActivityDependencies,
    private val newsRepository: NewsRepository,
) : ActivityPresenter(view), HolderListOptions.ItemListener<NewsItem> {

    interface NewsNotificationsView : BasePresenter.BaseView {
        fun showNews(items: List<NewsItem>)
        fun showError()
        fun openUrl(url: String)
        fun showNotificationsEnabled()
        fun showNotificationsDisabled()
    }

    /** The page of each shown news, by its file name. */
    private var pages = emptyMap<String, String>()

    fun loadNews() {
        if (dependencies.newsSettings().isLoading()) view.showNotificationsEnabled() else view.showNotificationsDisabled()
        launch {
            when (val result = newsRepository.getAllItems()) {
                is Success -> {
                    // The sort is stable, so items with equal dates keep the feed's order.
                    val news = result.value.sortedByDescending { it.date }
                    // Items whose URLs end in the same segment share one entry, the last in sorted
                    // order, so every such row opens that one page.
                    pages = news.associate { it.fileUrl.substringAfterLast('/') to it.fileUrl }
                    view.showNews(news.map {
                        // BASIC_ISO_DATE writes the year, month and day as eight digits with no
                        // separators.
                        NewsItem(it.date.format(DateTimeFormatter.BASIC_ISO_DATE), it.title, it.fileUrl.substringAfterLast('/'), it.imagePath)
                    })
                }
                is Failure -> view.showError()
            }
        }
    }

    fun enableNotifications() = dependencies.newsSettings().refresh()

    fun disableNotifications() = dependencies.newsSettings().resume()

    override fun onItemClick(item: NewsItem) {
        // A row whose segment is not in pages opens nothing, as when it is tapped before any load
        // has succeeded.
        pages[item.fileName]?.let { view.openUrl(it) }
    }
}
