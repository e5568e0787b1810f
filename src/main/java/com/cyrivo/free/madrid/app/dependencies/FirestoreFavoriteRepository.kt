/*
 * Keeps each user's parking-station favorites in Firestore as one document per uid, whose "data"
 * field holds the whole list as a single Gson JSON string. Reads attach a snapshot listener to
 * that document: streamFavorites relays every snapshot, while loadFavorites takes the first one
 * and ends. storeFavorite and deleteFavorite read the current list through loadFavorites, change
 * it in memory and overwrite the document with set, so the whole list is always the unit of
 * storage. Every returned stream subscribes on the io scheduler and delivers on the Android main
 * thread.
 */
package com.cyrivo.free.madrid.app.dependencies

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import app.transit.domain.FavoritesDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import java.util.Locale

class FirestoreFavoriteRepository : FavoritesDataSource<ParkingStationFavorite>, KoinComponent {

    /**
     * Resolved from Koin on first access, so no Firestore lookup happens until one of the methods
     * below runs.
     */
    private val firestoreLazy: kotlin.Lazy<FirebaseFirestore> = kotlin.lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get()
    }

    private val firestore: FirebaseFirestore
        get() = firestoreLazy.value

    /**
     * Used only to derive the collection name, e.g. "ParkingStationFavorite" becomes
     * "parkingStationFavorite" + "sCollection" = "parkingStationFavoritesCollection"; renaming the
     * entity class therefore points every read and write at a different collection.
     */
    private val clazz = ParkingStationFavorite::class

    // Collection named after the entity class with its first letter lower-cased
    private val collection = "${clazz.simpleName!!.decapitalize(Locale.ROOT)}sCollection"

    /**
     * Emits a list for every snapshot until disposed. The registration lives in a local var shared
     * by the create block and doFinally, so the listener is removed both on cancellation and on
     * termination.
     */
    override fun streamFavorites(uid: String): Observable<List<ParkingStationFavorite>> {
        var registration: ListenerRegistration? = null
        return Observable
            .create { subscriber: ObservableEmitter<List<ParkingStationFavorite>> ->
                registration = firestore.collection(collection)
                    .document(uid)
                    .addSnapshotListener { document, error ->
                        error?.let {
                            Log2.w("retrieveFavoritesObservale error", it)
                            // Offline with no local copy is reported as an empty list and the
                            // stream stays open, so a later snapshot can still deliver real data;
                            // any other Firestore error ends the stream.
                            if (it.code == FirebaseFirestoreException.Code.UNAVAILABLE) {
                                Log2.e("Data is not available because there is no local copy nor internet")
                                subscriber.onNext(emptyList())
                            } else {
                                subscriber.onError(it)
                            }
                        } ?: run {
                            // A missing document, or one with no "data" field, both count as "no
                            // favorites", e.g. a new user's first snapshot yields an empty list.
                            if (document != null && document.exists() && document.data?.get("data") != null) {
                                Log2.e("is from cache: ${document.metadata.isFromCache}")
                                try {
                                    // A "data" value that is not a String makes this cast throw,
                                    // which the catch below turns into onError, as it does for
                                    // JSON that Gson cannot parse.
                                    val firestoreListJson = document.data?.get("data") as String
                                    // getParameterized builds the List<ParkingStationFavorite>
                                    // type at runtime so Gson creates entity objects instead of
                                    // generic maps.
                                    subscriber.onNext(
                                        Gson().fromJson<List<ParkingStationFavorite>>(
                                            firestoreListJson,
                                            TypeToken.getParameterized(
                                                List::class.java,
                                                ParkingStationFavorite::class.java
                                            ).type
                                        )
                                    )
                                } catch (e: Exception) {
                                    subscriber.onError(e)
                                }
                            } else {
                                Log2.e("No such documentName or dataName")
                                subscriber.onNext(emptyList())
                            }
                        }
                    }
                subscriber.setCancellable { registration?.remove() }
            }
            .doFinally {
                Log2.e("removing observable registration")
                registration?.remove()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Resolves with the first snapshot, which may come from the local cache (as logged below).
     * Once the Single has succeeded, later snapshots go nowhere, and doFinally removes the
     * listener.
     */
    override fun loadFavorites(uid: String): Single<List<ParkingStationFavorite>> {
        var registration: ListenerRegistration? = null
        return Single
            .create { subscriber: SingleEmitter<List<ParkingStationFavorite>> ->
                registration = firestore.collection(collection)
                    .document(uid)
                    .addSnapshotListener { document, error ->
                        error?.let {
                            Log2.w("retrieveFavoritesSingle error", it)
                            // Unlike streamFavorites, offline with no cache is an error here: the
                            // writes read the list through this and would replace it with an empty one.
                            if (it.code == FirebaseFirestoreException.Code.UNAVAILABLE) {
                                Log2.e("Data is not available because there is no local copy nor internet")
                                subscriber.onError(it)
                            } else {
                                subscriber.onError(it)
                            }
                        } ?: run {
                            if (document != null && document.exists() && document.data?.get("data") != null) {
                                Log2.e("is from cache: ${document.metadata.isFromCache}")
                                try {
                                    val firestoreListJson = document.data?.get("data") as String
                                    subscriber.onSuccess(
                                        Gson().fromJson<List<ParkingStationFavorite>>(
                                            firestoreListJson,
                                            TypeToken.getParameterized(
                                                List::class.java,
                                                ParkingStationFavorite::class.java
                                            ).type
                                        )
                                    )
                                } catch (e: Exception) {
                                    subscriber.onError(e)
                                }
                            } else {
                                Log2.e("No such documentName or dataName")
                                // An absent document resolves to an empty list rather than an
                                // error, so storeFavorite on a new uid starts from nothing and
                                // writes a one-item list.
                                subscriber.onSuccess(emptyList())
                            }
                        }
                    }
                subscriber.setCancellable { registration?.remove() }
            }
            .doFinally {
                Log2.e("removing registration")
                registration?.remove()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Filters out every entry whose id matches, so duplicates go too; if the id is absent, the
     * unchanged list is still written back.
     */
    override fun deleteFavorite(itemId: String, uid: String): Completable {
        return loadFavorites(uid)
            .map { items ->
                items.filter { favorite ->
                    favorite.id != itemId
                }
            }.flatMapCompletable { newList ->
                Completable.create { emitter ->
                    val firestoreMap = LinkedHashMap<String, String>()
                    // The list is re-serialized in full and stored under the same "data" key that
                    // the readers parse.
                    val firestoreListJson = Gson().toJson(newList)
                    firestoreMap["data"] = firestoreListJson
                    // This replaces the whole document. onComplete fires once the write is done.
                    firestore.collection(collection).document(uid).set(firestoreMap)
                        .addOnSuccessListener { emitter.onComplete() }
                        .addOnFailureListener { emitter.onError(it) }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes the given list as-is without reading first, replacing whatever the document held; an
     * empty list is stored as "[]".
     */
    override fun storeFavorites(favorites: List<ParkingStationFavorite>, uid: String): Completable {
        return Completable.create { emitter ->
            firestore.collection(collection).document(uid).set(
                LinkedHashMap<String, String>().apply {
                    this["data"] = Gson().toJson(favorites)
                }
            )
                .addOnSuccessListener { emitter.onComplete() }
                .addOnFailureListener { emitter.onError(it) }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * If an entry with the same id already exists, the loaded list is written back unchanged and
     * the new item's fields are not stored; otherwise the item is put first. E.g. [A, B] plus C
     * gives [C, A, B], while [A, B] plus another A gives [A, B].
     */
    override fun storeFavorite(item: ParkingStationFavorite, uid: String): Completable {
        return loadFavorites(uid)
            .map { items ->
                items.filter { it.id == item.id }
                    .firstOrNull()?.let {
                        items
                    } ?: let {
                    items.toMutableList().also {
                        it.add(0, item)
                    }.toList()
                }
            }.flatMapCompletable { newList: List<ParkingStationFavorite> ->
                Completable.create { emitter ->
                    val firestoreMap = LinkedHashMap<String, String>()
                    val firestoreListJson = Gson().toJson(newList)
                    firestoreMap["data"] = firestoreListJson
                    // As in deleteFavorite, set replaces the whole document, so the written list
                    // must already contain every favorite to keep.
                    firestore.collection(collection).document(uid).set(firestoreMap)
                        .addOnSuccessListener { emitter.onComplete() }
                        .addOnFailureListener { emitter.onError(it) }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
