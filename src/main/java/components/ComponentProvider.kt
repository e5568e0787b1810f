package components

/** What the old presenters reach through [AppComponents]. */
interface ComponentProvider {
    fun newsRepository(): app.news.NewsRepository
}
