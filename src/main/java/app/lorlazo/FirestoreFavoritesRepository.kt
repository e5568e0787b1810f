/*
 * Keeps a user's favorite stops in Firestore as one document per uid, whose single "data" field
 * holds the whole list as a Gson JSON string. Reads attach a snapshot listener to that document:
 * streamFavorites keeps emitting each new snapshot, while loadFavorites resolves once. The
 * single-item writes load the list through loadFavorites, change it in memory and replace the
 * document with set. All operations build the same collection path from the entity class name and
 * the flavor flag, and deliver results on the Android main thread.
 */
package app.lorlazo

import app.transit.domain.FavoritesDataSource
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoStopFavorite
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale
import logging.Log2
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The constructor flag fixes which collection every call on this instance reads and writes.
 */
class FirestoreFavoritesRepository(private val useFlavorPrefix: Boolean): FavoritesDataSource<LorlazoStopFavorite>, KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so a module providing FirebaseFirestore must be
     * loaded before any method here runs.
     */
    private val firestore: FirebaseFirestore by inject()

    /**
     * Null when the flag is off, so the path below gets no prefix at all rather than an empty one.
     */
    private val flavorPrefix: String?
        get() = if (useFlavorPrefix) {
            "cercaMadrid"
        } else {
            null
        }

    /**
     * Emits the list again for every snapshot of the user's document, cached ones included, until
     * disposed. A missing document, a missing "data" field and an UNAVAILABLE error all emit an
     * empty list without ending the stream; any other error or unparsable data ends it with
     * onError.
     */
    override fun streamFavorites(uid: String): Observable<List<LorlazoStopFavorite>> {
        // Renaming the entity class changes this path. Without a prefix it is
        // "lorlazoVelvaRixCollection"; with one it is
        // "cercaMadridLorlazoVelvaRixCollection", so the two setups read different
        // collections.
        val collectionPath = flavorPrefix?.let { it +
                (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection").capitalize(Locale.ROOT) }
            ?: (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection")
        // Shared by the create lambda and both cleanup hooks, so the listener added on
        // subscription can be removed on cancel or dispose.
        var registration: ListenerRegistration? = null

        val retrieveLastKnownFavoritesObservable =
            Observable.create { emitter: ObservableEmitter<List<LorlazoStopFavorite>> ->
            registration = firestore
                    .collection(collectionPath)
                    .document(uid).addSnapshotListener { snapshot: DocumentSnapshot?, error: FirebaseFirestoreException? ->
                if (error != null) {
                    Log2.w("retrieveFavoritesObservale error", error)
                    // UNAVAILABLE comes when there is neither a cached copy nor a connection; here
                    // it is shown as no favorites instead of ending the stream.
                    if (error.code == FirebaseFirestoreException.Code.UNAVAILABLE) {
                        Log2.e2("Data is not available because there is no local copy nor internet")
                        emitter.onNext(listOf<LorlazoStopFavorite>())
                    } else {
                        emitter.onError(error)
                    }
                } else if (snapshot != null && snapshot.exists() && snapshot.data?.get("data") != null) {
                    Log2.e2("is from cache: ${snapshot.metadata.isFromCache}")
                    try {
                        // The cast throws if "data" holds something other than a string; the catch
                        // below turns that, like a Gson parse failure, into onError, which ends
                        // this stream.
                        val dataSt = snapshot.data?.get("data") as String
                        // Gson needs the parameterized type to build LorlazoStopFavorite
                        // elements. With a raw List it would produce maps.
                        val type: Type = TypeToken.getParameterized(List::class.java, LorlazoStopFavorite::class.java).type
                        val list: List<LorlazoStopFavorite> = Gson().fromJson(dataSt, type)
                        emitter.onNext(list)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                } else {
                    Log2.e2("No such documentName or dataName")
                    // A user with no saved document, or a document without "data", reads as having
                    // no favorites.
                    emitter.onNext(listOf<LorlazoStopFavorite>())
                }
            }
            // Removes the Firestore listener when the emitter is disposed; doOnDispose below
            // removes it again through the same captured variable.
            emitter.setCancellable { registration?.remove() }
        }.doOnDispose {
                Log2.e2("removing observable registration")
                registration?.remove()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        return retrieveLastKnownFavoritesObservable
    }

    /**
     * Resolves with the first snapshot result and is then done: after onSuccess or onError the
     * Single emitter drops later events and its cancellable removes the listener. The write
     * methods use this as their read step.
     */
    override fun loadFavorites(uid: String): Single<List<LorlazoStopFavorite>> {
        // Same rule as in streamFavorites: the class simple name with a lowercase first letter
        // plus "sCollection", e.g. "lorlazoStopFavoritesCollection"; with the prefix that part
        // gets an uppercase first letter, giving "cercaMadridLorlazoStopFavoritesCollection".
        val collectionPath = flavorPrefix?.let { it +
                (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection").capitalize(Locale.ROOT) }
            ?: (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection")
        var registration: ListenerRegistration? = null

        val retrieveLastKnownFavoritesSingle =
            Single.create { emitter: SingleEmitter<List<LorlazoStopFavorite>> ->
            registration = firestore
                    .collection(collectionPath)
                    .document(uid).addSnapshotListener { snapshot: DocumentSnapshot?, error: FirebaseFirestoreException? ->
                if (error != null) {
                    Log2.w("retrieveFavoritesSingle error", error)
                    // Unlike streamFavorites, no cache and no connection is an error here: the
                    // writes read the list through this and would replace it with an empty one.
                    if (error.code == FirebaseFirestoreException.Code.UNAVAILABLE) {
                        Log2.e2("Data is not available because there is no local copy nor internet")
                        emitter.onError(error)
                    } else {
                        emitter.onError(error)
                    }
                } else if (snapshot != null && snapshot.exists() && snapshot.data?.get("data") != null) {
                    Log2.e2("is from cache: ${snapshot.metadata.isFromCache}")
                    try {
                        val dataSt = snapshot.data?.get("data") as String
                        val type: Type = TypeToken.getParameterized(List::class.java, LorlazoStopFavorite::class.java).type
                        val list: List<LorlazoStopFavorite> = Gson().fromJson(dataSt, type)
                        emitter.onSuccess(list)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                } else {
                    Log2.e2("No such documentName or dataName")
                    // An absent document gives an empty list, so the first write for a new uid
                    // starts from nothing instead of failing.
                    emitter.onSuccess(listOf<LorlazoStopFavorite>())
                }
            }
            emitter.setCancellable { registration?.remove() }
        }.doOnDispose {
                Log2.e2("removing registration")
                registration?.remove()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return retrieveLastKnownFavoritesSingle
    }

    /**
     * Drops every stored favorite whose id equals itemId and writes the rest back; if none
     * matches, the same list is written again unchanged. If loadFavorites fails, nothing is
     * written and the error is passed on.
     */
    override fun deleteFavorite(itemId: String, uid: String): Completable {
        val collectionPath = flavorPrefix?.let { it +
                (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection").capitalize(Locale.ROOT)
        } ?: (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection")

        return loadFavorites(uid)
            .map {favorites -> favorites.filterNot{ it.id == itemId} }
            .flatMapCompletable { newList ->
                Completable.create { emitter: CompletableEmitter ->
                    val map: MutableMap<String, Any> = mutableMapOf()
                    // The whole remaining list is serialized into the single "data" field, in the
                    // same format streamFavorites parses.
                    val jsonString = Gson().toJson(newList)
                    map["data"] = jsonString
                    // set without merge options replaces the whole document; the Completable ends
                    // only when the Firestore task reports success or failure.
                    firestore.collection(collectionPath)
                        .document(uid)
                        .set(map)
                        .addOnSuccessListener { emitter.onComplete() }
                        .addOnFailureListener { e -> emitter.onError(e) }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Overwrites the stored list with exactly the given one without reading it first; an empty
     * list stores "[]", which later reads parse as no favorites.
     */
    override fun storeFavorites(favorites: List<LorlazoStopFavorite>, uid: String): Completable {
        val collectionPath = flavorPrefix?.let { it +
                (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection").capitalize(Locale.ROOT) }
            ?: (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection")
        return Completable.create { emitter: CompletableEmitter ->
            val map: MutableMap<String, Any> = mutableMapOf()
            val jsonString = Gson().toJson(favorites)
            map["data"] = jsonString
            firestore.collection(collectionPath)
                .document(uid)
                .set(map)
                .addOnSuccessListener { emitter.onComplete() }
                .addOnFailureListener { e -> emitter.onError(e) }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Adds the item at the front unless an entry with the same id exists, in which case the stored
     * entry is kept, not replaced by item. E.g. stored [b, c] plus a gives [a, b, c]; plus a
     * changed b gives [b, c] with the old b.
     */
    override fun storeFavorite(item: LorlazoStopFavorite, uid: String): Completable {
        val collectionPath = flavorPrefix?.let { it +
                (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection").capitalize(Locale.ROOT)
        } ?: (LorlazoStopFavorite::class.simpleName!!.decapitalize(Locale.ROOT) + "sCollection")

        return loadFavorites(uid)
            .map {favorites -> favorites.toMutableList().apply {
                // Only ids are compared, so entries that differ in other fields but share an id
                // count as the same favorite.
                val optFavorite = this.filter { favorite ->
                    favorite.id == item.id
                }.firstOrNull()
                if (optFavorite == null) {
                    this.add(0, item)
                }
            }.toList() }
            .flatMapCompletable { newList ->
                Completable.create { emitter: CompletableEmitter ->
                    val map: MutableMap<String, Any> = mutableMapOf()
                    // As in deleteFavorite, the document is written again even when the list did
                    // not change.
                    val jsonString = Gson().toJson(newList)
                    map["data"] = jsonString
                    firestore.collection(collectionPath)
                        .document(uid)
                        .set(map)
                        .addOnSuccessListener { emitter.onComplete() }
                        .addOnFailureListener { e -> emitter.onError(e) }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


}
