package app.transit.domain

import io.reactivex.Single

interface UserIdStream {
    /**
     * Emits the signed-in user's ID token, or null. currentUid is the user's id.
     */
    fun observeIdToken(): Single<String?>
    val currentUid: String?
}
