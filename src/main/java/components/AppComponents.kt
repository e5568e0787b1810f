package components

import app.news.NewsRepository
import org.koin.core.context.GlobalContext

/** The old screens' way to the app's services, which Koin holds. */
object AppComponents : ComponentProvider {
    override fun newsRepository(): NewsRepository = GlobalContext.get().get()
}
