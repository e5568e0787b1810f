/*
 * Keeps each user's list of scheduled favorites in Firestore as one JSON string under the field
 * "data" of the document named by the uid, inside a collection whose name is built from the entity
 * class name and an optional prefix. streamFavorites emits every snapshot of that document, and
 * loadFavorites emits only the first one. deleteFavorite and storeFavorite read the list through
 * loadFavorites, change it in memory, then overwrite the whole document, while storeFavorites
 * writes a given list without reading. All results are delivered on the Android main thread.
 */
package app.lorlazo

import app.transit.domain.FavoritesDataSource
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledFavorite
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * useFlavorPrefix is the only setting: it picks which of two collection names every method reads
 * and writes.
 */
class FavoritesRepository(private val useFlavorPrefix: Boolean) : FavoritesDataSource<LorlazoScheduledFavorite>, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so a FirebaseFirestore must be registered before any
     * method here is called.
     */
    private val firestore by inject<FirebaseFirestore>()
    /**
     * A getter, so it is re-evaluated on each access, giving "cercaMadrid" when useFlavorPrefix is
     * true and null otherwise.
     */
    private val flavorPrefix get() = if(useFlavorPrefix) {
        "cercaMadrid"
    }  else {
        null
    }

    override fun streamFavorites(uid: String): Observable<List<LorlazoScheduledFavorite>> {
        // With the class name shown this gives "lorlazoScheduledFavoritesCollection": the first
        // letter is lowercased and "sCollection" is appended.
        val key = LorlazoScheduledFavorite::class.simpleName!!.replaceFirstChar { it.lowercase(Locale.ROOT) } + "sCollection"
        // With the prefix the first letter goes back to uppercase, giving
        // "cercaMadridLorlazoScheduledFavoritesCollection". Without it the plain key is used.
        // Every method must build the same name or they would read and write different
        // collections.
        val collectionKey = (flavorPrefix?.let { flavor -> flavor + key.replaceFirstChar { it.titlecase(Locale.ROOT) } }
            ?: key)
        // Held outside the create block so that both the cancellable and doOnDispose can remove
        // the same listener.
        var registration : ListenerRegistration? = null
        // Stays open and emits on each snapshot change. Only a Firestore error other than
        // UNAVAILABLE, or a parse failure, ends the stream.
        return Observable.create<List<LorlazoScheduledFavorite>> { emitter->
            registration = firestore.collection(collectionKey).document(uid).addSnapshotListener{ documentSnapshot, firestoreException ->
                when {
                    firestoreException != null -> {
                        Log2.instance.w("retrieveFavoritesObservale error", firestoreException)
                        // UNAVAILABLE is turned into an empty list, so observers see no favorites
                        // and the stream keeps running.
                        if (firestoreException.code == FirebaseFirestoreException.Code.UNAVAILABLE) {
                            Log2.instance.e2("Data is not available because there is no local copy nor internet")
                            emitter.onNext(emptyList())
                        } else {
                            emitter.onError(firestoreException)
                        }
                    }
                    // Covers only a document that exists with a non-null "data" field. A missing
                    // document or field falls to the else branch and emits an empty list.
                    documentSnapshot != null && documentSnapshot.exists() && documentSnapshot.data?.get("data") != null -> {
                        Log2.instance.e2("is from cache: ${documentSnapshot.metadata.isFromCache}")
                        try {
                            // A "data" value that is not a String throws here, and the catch below
                            // turns that into onError.
                            val jsonData = documentSnapshot.data?.get("data") as String
                            // The parameterized type keeps the element class at runtime, so Gson
                            // builds LorlazoScheduledFavorite objects instead of generic maps.
                            val type = TypeToken.getParameterized(List::class.java, LorlazoScheduledFavorite::class.java).type
                            val items = Gson().fromJson<List<LorlazoScheduledFavorite>>(jsonData, type)
                            emitter.onNext(items)
                        } catch (ex : Exception) {
                            emitter.onError(ex)
                        }
                    }
                    else -> {
                        Log2.instance.e2("No such documentName or dataName")
                        emitter.onNext(emptyList())
                    }
                }
            }
            // Removes the listener when the emitter is cancelled, which also covers termination
            // through onError.
            emitter.setCancellable { registration?.remove() }
        }.doOnDispose {
            Log2.instance.e2("removing observable registration")
            registration?.remove()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the first snapshot as a Single. RxJava disposes a Single emitter after onSuccess or
     * onError, which runs the cancellable and detaches the snapshot listener after that one
     * result.
     */
    override fun loadFavorites(uid: String): io.reactivex.Single<List<LorlazoScheduledFavorite>> {
        val key = LorlazoScheduledFavorite::class.simpleName!!.replaceFirstChar { it.lowercase(Locale.ROOT) } + "sCollection"
        val collectionKey = (flavorPrefix?.let { flavor -> flavor + key.replaceFirstChar { it.titlecase(Locale.ROOT) } }
            ?: key)
        var registration : ListenerRegistration? = null
        return io.reactivex.Single.create<List<LorlazoScheduledFavorite>> { emitter ->
            registration = firestore.collection(collectionKey).document(uid).addSnapshotListener{ documentSnapshot, firestoreException ->
                when {
                    firestoreException != null -> {
                        Log2.instance.w("retrieveFavoritesSingle error", firestoreException)
                        // No cache and no connection is an error here, so the writes that read the
                        // list through this never replace it with an empty one.
                        if (firestoreException.code == FirebaseFirestoreException.Code.UNAVAILABLE) {
                            Log2.instance.e2("Data is not available because there is no local copy nor internet")
                            emitter.onError(firestoreException)
                        } else {
                            emitter.onError(firestoreException)
                        }
                    }
                    // As in streamFavorites, a document without a "data" field succeeds with an
                    // empty list. A first write on such a uid therefore starts from nothing.
                    documentSnapshot != null && documentSnapshot.exists() && documentSnapshot.data?.get("data") != null -> {
                        Log2.instance.e2("is from cache: ${documentSnapshot.metadata.isFromCache}")
                        try {
                            val jsonData = documentSnapshot.data?.get("data") as String
                            val type = TypeToken.getParameterized(List::class.java, LorlazoScheduledFavorite::class.java).type
                            val items = Gson().fromJson<List<LorlazoScheduledFavorite>>(jsonData, type)
                            emitter.onSuccess(items)
                        } catch (ex : Exception) {
                            emitter.onError(ex)
                        }
                    }
                    else -> {
                        Log2.instance.e2("No such documentName or dataName")
                        emitter.onSuccess(emptyList())
                    }
                }
            }
            emitter.setCancellable { registration?.remove() }
        }.doOnDispose {
            Log2.instance.e2("removing registration")
            registration?.remove()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Read-modify-write: it loads the current list, drops every entry whose id equals itemId, and
     * writes the rest back with set, which replaces the whole document. For example, [A, B, C]
     * with B's id becomes [A, C]. An unknown id rewrites the same list.
     */
    override fun deleteFavorite(itemId: String, uid: String): Completable {

        val key = LorlazoScheduledFavorite::class.simpleName!!.replaceFirstChar { it.lowercase(Locale.ROOT) } + "sCollection"
        // If loading fails, for example with UNAVAILABLE, flatMapCompletable never runs and
        // nothing is written.
        return loadFavorites(uid).map{ items ->
            items.filter {
                it.id != itemId
            }

        }.flatMapCompletable { newItems ->

            val collectionKey = (flavorPrefix?.let { flavor -> flavor + key.replaceFirstChar { it.titlecase(Locale.ROOT) } }
                ?: key)
            // set overwrites the document, so any change made between the load and this write is
            // lost.
            Completable.create { emitter ->
                val firebaseData = mutableMapOf<String, String>()
                val jsonData = Gson().toJson(newItems)
                firebaseData["data"] = jsonData
                firestore.collection(collectionKey).document(uid).set(firebaseData)
                    .addOnSuccessListener { emitter.onComplete() }
                    .addOnFailureListener { emitter.onError(it) }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes the given list as is, replacing whatever is stored. An empty list stores "[]", which
     * later reads return as an empty list.
     */
    override fun storeFavorites(favorites: List<LorlazoScheduledFavorite>, uid: String): Completable {
        val key = LorlazoScheduledFavorite::class.simpleName!!.replaceFirstChar { it.lowercase(Locale.ROOT) } + "sCollection"
        val collectionKey = (flavorPrefix?.let { flavor -> flavor + key.replaceFirstChar { it.titlecase(Locale.ROOT) } }
            ?: key)
        return Completable.create { emitter ->
            val firebaseData = mutableMapOf<String, String>()
            val jsonData = Gson().toJson(favorites)
            firebaseData["data"] = jsonData
            firestore.collection(collectionKey).document(uid).set(firebaseData)
                .addOnSuccessListener { emitter.onComplete() }
                .addOnFailureListener { emitter.onError(it) }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Inserts the item at the front only if no stored entry has the same id. For example, [A, B]
     * plus C becomes [C, A, B], while an item with A's id leaves [A, B] unchanged.
     */
    override fun storeFavorite(item: LorlazoScheduledFavorite, uid: String): Completable {

        val key = LorlazoScheduledFavorite::class.simpleName!!.replaceFirstChar { it.lowercase(Locale.ROOT) } + "sCollection"
        return loadFavorites(uid).map{ items ->
            if(items.any { it.id == item.id }.not()) {
                items.toMutableList().apply{
                    add(0, item)
                }.toList()
            } else {
                // The unchanged list still flows into the write below, so a duplicate call still
                // rewrites the document with the same content.
                items
            }

        }.flatMapCompletable { newItems ->

            val collectionKey = (flavorPrefix?.let { flavor -> flavor + key.replaceFirstChar { it.titlecase(Locale.ROOT) } }
                ?: key)
            // Builds the same map shape as storeFavorites, one "data" field with the JSON array,
            // so all three write paths stay readable by both loaders.
            Completable.create { emitter ->
                val firebaseData = mutableMapOf<String, String>()
                val jsonData = Gson().toJson(newItems)
                firebaseData["data"] = jsonData
                firestore.collection(collectionKey).document(uid).set(firebaseData)
                    .addOnSuccessListener { emitter.onComplete() }
                    .addOnFailureListener { emitter.onError(it) }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
