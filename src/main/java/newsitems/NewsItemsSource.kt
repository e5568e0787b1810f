package newsitems

import com.cyrivo.free.madrid.mvp.domain.entities.news.NewsItem

/** The rows of the old news list, in the feed's order; the list adapter fills it. */
class NewsItemsSource : ArrayList<NewsItem>()
