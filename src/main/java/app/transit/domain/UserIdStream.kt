package app.transit.domain

import io.reactivex.Single

interface UserIdStream {
    /**
     * Each emission may be null. currentUid gives the latest value without subscribing.
     */
    fun observeUid(): Single<String?>
    val currentUid: String?
}
