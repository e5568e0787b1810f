package app.transit.domain

import mj.w_2

interface UserIdStream {
    /**
     * Each emission may be null. currentUid gives the latest value without subscribing.
     */
    fun observeUid(): w_2<String?>
    val currentUid: String?
}
