package app.transit.domain

import io.reactivex.Observable

interface UserIdStream {
    /**
     * Each emission may be null. currentUid gives the latest value without subscribing.
     */
    fun observeUid(): Observable<String?>
    val currentUid: String?
}
