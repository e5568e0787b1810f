/*
 * Pause, resume, release and refresh controls for a news item, plus activity and loading queries.
 */
package app.news

interface NewsItemActions {
    fun pause()

    fun resume()

    fun release()

    fun isActive(): Boolean

    fun refresh()

    fun isLoading(): Boolean
}
