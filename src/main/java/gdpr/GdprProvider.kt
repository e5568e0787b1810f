/*
 * Stores and reads a user's consent answers as one Firestore document per uid, and records deleted
 * users as timestamped documents in a second collection. The consent writes merge small maps of
 * short keys ("ac", "tpc", "ssnd") with a formatted time under "d", so each write changes only the
 * fields it names and leaves the rest as stored. The RxJava methods wrap Firestore task or
 * snapshot listeners in a Completable or Single, run on the io scheduler and deliver on the main
 * thread. The suspend methods switch to Dispatchers.IO and either await the Firestore task or
 * start the write and return. The readers hasConsent, getConsentInfo and isGdprPending fall back
 * to fixed answers when the document, a field or the read is missing.
 */
package gdpr

import android.content.Context
import app.transit.domain.ClockProvider
import app.ui.extensions.formatDateTime
import com.alrofen.gdpr.mvp.domain.ConsentInfo
import com.alrofen.gdpr.mvp.domain.ConsentInfo2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import consent.ConsentRepository
import result.Failure
import result.Result
import result.Success
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await
import logging.Log2

/**
 * No per-user state is held here: every read and write is keyed by the uid argument, so the only
 * shared state is the callback.
 */
class GdprProvider(
    private val timeProvider: ClockProvider,
    private val db: FirebaseFirestore,
    private val context: Context,
) : ConsentRepository {
    /** Told when the consent notice has been completed; set by whoever shows the notice. */
    var callback: Callback? = null
        /**
         * Outside code changes the callback through setCallback, which also accepts null to detach
         * it.
         */
        private set

    interface Callback {
        fun onCompleted()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Does nothing when no callback is set.
     */
    fun notifyCompleted() {
        callback?.onCompleted()
    }

    /**
     * Every consent read and write targets this collection, so renaming it makes all existing uid
     * documents unreachable.
     */
    fun getCollectionName(): String {
        return "gdprCollection"
    }

    /**
     * Only recordDeletedUser writes here; these documents stay apart from the consent documents.
     */
    fun getDeletedUsersCollectionName(): String {
        return "gdprDeletedUserCollection"
    }

    override fun saveConsent(
        uid: String,
        appConsent: Boolean,
        thirdPartyConsent: Boolean,
    ): Completable {
        // The merge overwrites ac, tpc and d but keeps other fields already on the document, such
        // as ssnd.
        return Completable
            .create { emitter ->
                val now = formatDateTime(timeProvider.getJodaNow(), "yyyy-MM-dd'T'HH:mm:ssZZ")
                val consent = mapOf(
                    "ac" to appConsent,
                    "tpc" to thirdPartyConsent,
                    "d" to now
                )
                // The Completable completes only when Firestore reports success; a failure passes
                // the Firestore exception to onError.
                db.collection(getCollectionName())
                    .document(uid)
                    .set(consent, SetOptions.merge())
                    .addOnSuccessListener { emitter.onComplete() }
                    .addOnFailureListener { e -> emitter.onError(e) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeConsentInfo(uid: String): Single<ConsentInfo> {
        // Declared outside create so that both the cancellable and doOnDispose can reach the
        // listener that create registers.
        var registration: ListenerRegistration? = null
        // A Single takes only the first snapshot event, so later updates to the document are
        // dropped. The listener is removed once the Single terminates or the subscriber disposes.
        return Single.create<ConsentInfo> { emitter ->
            registration = db.collection(getCollectionName()).document(uid)
                .addSnapshotListener { snapshot, error ->
                    when {
                        // A listener error ends the Single; any later snapshots are ignored by the
                        // emitter.
                        error != null -> emitter.onError(error)
                        snapshot != null && snapshot.exists() && snapshot.data != null -> {
                            try {
                                // Each cast throws if its field is absent or has another type, and
                                // the catch below turns that into onError instead of a crash in
                                // the listener.
                                val appConsent = snapshot.data?.get("ac") as Boolean
                                val thirdPartyConsent = snapshot.data?.get("tpc") as Boolean
                                val timestamp = snapshot.data?.get("d") as String
                                emitter.onSuccess(
                                    ConsentInfo(
                                        appConsent = appConsent,
                                        thirdPartyConsent = thirdPartyConsent,
                                        consentDateString = timestamp
                                    )
                                )
                            } catch (e: Exception) {
                                emitter.onError(e)
                            }
                        }
                        else -> {
                            // A missing document ends the Single with an error, whereas
                            // getConsentInfo returns defaults in the same case.
                            val error = IllegalStateException("Shouldn't query non existing consent")
                            Log2.instance.w("No such documentName or dataName", error)
                            emitter.onError(error)
                        }
                    }
                }
            emitter.setCancellable { registration?.remove() }
        }.doOnDispose { registration?.remove() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Merges only tpc and d, so a stored ac value is left unchanged.
     */
    override fun saveThirdPartyConsent(
        uid: String,
        thirdPartyConsent: Boolean,
    ): Completable {
        return Completable
            .create { emitter ->
                val now = formatDateTime(timeProvider.getJodaNow(), "yyyy-MM-dd'T'HH:mm:ssZZ")
                val consent = mapOf(
                    "tpc" to thirdPartyConsent,
                    "d" to now
                )
                db.collection(getCollectionName())
                    .document(uid)
                    .set(consent, SetOptions.merge())
                    .addOnSuccessListener { emitter.onComplete() }
                    .addOnFailureListener { e -> emitter.onError(e) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Merges only ac and d, so a stored tpc value is left unchanged.
     */
    override fun saveAppConsent(
        uid: String,
        appConsent: Boolean,
    ): Completable {
        return Completable
            .create { emitter ->
                val now = formatDateTime(timeProvider.getJodaNow(), "yyyy-MM-dd'T'HH:mm:ssZZ")
                val consent = mapOf(
                    "ac" to appConsent,
                    "d" to now
                )
                db.collection(getCollectionName())
                    .document(uid)
                    .set(consent, SetOptions.merge())
                    .addOnSuccessListener { emitter.onComplete() }
                    .addOnFailureListener { e -> emitter.onError(e) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Writes without merge, so the deleted-user document holds only d. Here d is the instant's
     * toString form, not the pattern the consent writes use.
     */
    override suspend fun recordDeletedUser(uid: String): Result<Unit, String> = withContext(Dispatchers.IO) {
        val deletedUserTimestamp = mapOf(
            "d" to timeProvider.currentInstant().toString()
        )
        try {
            // The limit is 10000 ms. When it expires, withTimeout throws a cancellation exception,
            // which the catch below turns into a Failure. If the exception has no message, the
            // Failure carries an empty string.
            withTimeout(10000) {
                db.collection(getDeletedUsersCollectionName())
                    .document(uid)
                    .set(deletedUserTimestamp)
                    .await()
                Success(Unit)
            }
        } catch (e: Exception) {
            Failure(e.localizedMessage ?: "")
        }
    }


    /**
     * Sets tpc to true and clears ssnd in one merge, then returns after starting the write without
     * waiting for its task.
     */
    override suspend fun saveDirectAcceptance(uid: String) {
        withContext(Dispatchers.IO) {
            val now = formatDateTime(timeProvider.getJodaNow(), "yyyy-MM-dd'T'HH:mm:ssZZ")
            val consentData = mapOf("ssnd" to false, "tpc" to true, "d" to now)
            db.collection(getCollectionName())
                .document(uid)
                .set(consentData, SetOptions.merge())
        }
    }

    /**
     * Only tpc decides the answer. A cached value is returned without checking the server, so it
     * can be older than the server's copy.
     */
    override suspend fun hasConsent(uid: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Try the local cache first, then fall back to the server.
            try {
                val cachedSnapshot = db.collection(getCollectionName())
                    .document(uid)
                    .get(Source.CACHE)
                    .await()
                // A document that is not in the cache ends up at the server read below, whether
                // the cache read throws or returns a snapshot that does not exist.
                if (cachedSnapshot.exists()) {
                    val cachedData = cachedSnapshot.data
                    val cachedThirdPartyConsent = cachedData?.get("tpc") as Boolean?
                    if (cachedThirdPartyConsent != null) {
                        Log2.instance.d("Gdpr thirdPartyConsent from cache: $cachedThirdPartyConsent")
                        return@withContext cachedThirdPartyConsent
                    }
                }
            } catch (e: FirebaseFirestoreException) {
                Log2.instance.w("Failed getting data from Cache", e)
            }
            try {
                val serverSnapshot = db.collection(getCollectionName())
                    .document(uid)
                    .get(Source.SERVER)
                    .await()
                if (serverSnapshot.exists()) {
                    val serverData = serverSnapshot.data
                    val serverThirdPartyConsent = serverData?.get("tpc") as Boolean?
                    if (serverThirdPartyConsent != null) {
                        Log2.instance.d("Gdpr thirdPartyConsent from server: $serverThirdPartyConsent")
                        return@withContext serverThirdPartyConsent
                    }
                }
            } catch (e: FirebaseFirestoreException) {
                Log2.instance.w("Failed getting data from Server", e)
            }
            // Reached when neither source gives a tpc value, so a missing document or repeated
            // read errors count as no consent.
            false
        }
    }

    override suspend fun getConsentInfo(uid: String): ConsentInfo2 {
        return withContext(Dispatchers.IO) {
            // These defaults are returned as they stand when the document is missing or the read
            // throws.
            var thirdPartyConsent = false
            var lastChecked = "1970-01-01T00:00:00+00:00"
            var consentInfo = ConsentInfo2(thirdPartyConsent, lastChecked)
            try {
                val snapshot = db.collection(getCollectionName()).document(uid).get().await()
                val data = snapshot.data
                if (snapshot.exists() && data != null) {
                    val firestoreThirdPartyConsent = data["tpc"] as Boolean?
                    if (firestoreThirdPartyConsent != null) thirdPartyConsent = firestoreThirdPartyConsent
                    val firestoreLastChecked = data["d"] as String?
                    if (firestoreLastChecked != null) lastChecked = firestoreLastChecked
                    // For example, a document holding tpc=true but no d gives ConsentInfo2(true,
                    // "1970-01-01T00:00:00+00:00").
                    consentInfo = ConsentInfo2(thirdPartyConsent, lastChecked)
                }
            } catch (e: FirebaseFirestoreException) {
                Log2.instance.w("retrieveUserConsentData ${e.localizedMessage}", e)
            }
            consentInfo
        }
    }

    /** The consent notice is pending while the user has no stored answer or the notice was asked again ("ssnd"). */
    suspend fun isGdprPending(uid: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val data = db.collection(getCollectionName()).document(uid).get().await().data
            // For example, {tpc=false} gives false, {tpc=true, ssnd=true} gives true, and a
            // missing document gives null data, so the result is true.
            data?.get("tpc") == null || data["ssnd"] == true
        } catch (e: FirebaseFirestoreException) {
            Log2.instance.w("isGdprPending ${e.localizedMessage}", e)
            // A failed read counts as pending, so the notice is shown again rather than skipped.
            true
        }
    }

    /**
     * A cold flow: each collection calls getConsentInfo again and emits exactly one value.
     */
    fun consentInfo(uid: String): Flow<ConsentInfo2> = flow { emit(getConsentInfo(uid)) }

    /**
     * Writes the same fields as saveThirdPartyConsent, but as a suspend call that returns after
     * starting the merge.
     */
    override suspend fun updateThirdPartyConsent(uid: String, thirdPartyConsent: Boolean) {
        withContext(Dispatchers.IO) {
            val data = mapOf(
                "tpc" to thirdPartyConsent,
                "d" to formatDateTime(timeProvider.getJodaNow(), "yyyy-MM-dd'T'HH:mm:ssZZ")
            )
            db.collection(getCollectionName())
                .document(uid)
                .set(data, SetOptions.merge())
        }
    }

    /**
     * Clears ssnd only and leaves tpc and d as stored, so afterwards isGdprPending depends on
     * whether tpc is present.
     */
    override suspend fun saveIndirectAcceptance(uid: String) {
        withContext(Dispatchers.IO) {
            val data = mapOf(
                "ssnd" to false
            )
            db.collection(getCollectionName())
                .document(uid)
                .set(data, SetOptions.merge())
        }
    }
}
