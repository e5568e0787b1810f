/*
 * Three loading outcomes, where each ready state carries the slug of the item to open.
 */
package app.news.ui2

sealed class AdLoadState {
    object Loading : AdLoadState()
    data class Ready(val slug: String) : AdLoadState()
    data class ReadyWithOpenAd(val slug: String) : AdLoadState()
}
