/*
 * Keeps each user's bike-station favorites in Firestore as one JSON string, stored in the "data"
 * field of a document whose id is the uid. observeFavorites streams that list through a snapshot
 * listener. addFavoriteResult and removeFavorite each read the current list through
 * retrieveFavoritesResult, change it in memory and write the whole list back with set.
 * replaceFavorites overwrites the list without reading it first. Read and write errors come back
 * as Failure values carrying the exception message, so they are not thrown to the caller.
 */
package favorites

import app.transit.domain.FavoritesRepository
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationFavorite
import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Failure
import result.Result
import result.Success

class BikeStationFavoritesProvider3 : FavoritesRepository<BikeStationFavorite>, KoinComponent {

    /**
     * Koin resolves the Firestore instance on the first getFirestore call, not when the provider
     * is built, and every later call reuses that same instance.
     */
    private val firestoreLazy: Lazy<FirebaseFirestore> = inject<FirebaseFirestore>()

    private fun getFirestore(): FirebaseFirestore {
        return firestoreLazy.value
    }

    // Emits the stored favorites every time the user's document changes.
    override fun observeFavorites(uid: String): Flow<Result<List<BikeStationFavorite>, String>> =
        this@BikeStationFavoritesProvider3.getFirestore().let { firestore: FirebaseFirestore ->
            callbackFlow {
                Log2.e2("listenForFavoritesFlow started")
                // The collection name comes from the class name: "BikeStationFavorite" lowercased
                // plus "sCollection" gives "bikestationfavoritesCollection". All the methods here
                // build it the same way, so they all use the same document for a given uid.
                val listenerRegistration =
                    firestore.collection(
                        BikeStationFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
                    )
                        .document(uid)
                        .addSnapshotListener(object : EventListener<DocumentSnapshot> {
                            override fun onEvent(
                                value: DocumentSnapshot?,
                                error: FirebaseFirestoreException?
                            ) {
                                // A listener error ends the stream: the Failure is sent first and
                                // close() follows, so the collector sees the message before the
                                // flow completes.
                                if (error != null) {
                                    trySend(Failure(error.localizedMessage + " "))
                                    close()
                                } else {
                                    val dataName = "data"
                                    // If the snapshot, its data map or the "data" field is null,
                                    // the elvis branch below runs. A user with no stored favorites
                                    // therefore gets an empty Success rather than a Failure.
                                    value?.data?.get(dataName)
                                        ?.let { dataObj: Any ->
                                            try {
                                                // A field that is not a String, or JSON that Gson
                                                // cannot parse, lands in the catch below. That sends
                                                // a Failure but leaves the listener registered, so a
                                                // later valid snapshot can still send a Success.
                                                val dataJson = dataObj as String
                                                // The list element type has to be given to Gson at
                                                // runtime. Without this, the JSON objects would not
                                                // be read as BikeStationFavorite instances.
                                                val userType: Type =
                                                    TypeToken.getParameterized(
                                                        MutableList::class.java,
                                                        BikeStationFavorite::class.java
                                                    )
                                                        .type
                                                val favoritesResult: List<BikeStationFavorite> =
                                                    Gson().fromJson(dataJson, userType)
                                                trySend(Success(favoritesResult))
                                            } catch (e: java.lang.Exception) {
                                                trySend(Failure(e.localizedMessage + " "))
                                            }
                                        } ?: run {
                                        Log2.e2("No such documentName or dataName")
                                        trySend(Success(listOf()))
                                    }
                                }
                            }
                        })

                // awaitClose suspends until the collector cancels or close() is called, and only
                // then removes the Firestore listener. Without it the callbackFlow block would
                // finish at once.
                awaitClose {
                    Log2.e2("listenForFavoritesFlow closed")
                    listenerRegistration.remove()
                }
            }
        }

    override suspend fun removeFavorite(favoriteId: String, uid: String): Result<Unit, String> =
        this@BikeStationFavoritesProvider3.getFirestore().let { firestore: FirebaseFirestore ->
            withContext(Dispatchers.IO) {
                // The current list is read on the IO dispatcher. A Failure from the read is
                // returned unchanged by the second branch of the when.
                retrieveFavoritesResult(uid = uid)
            }.let { retrieveFavoritesResult: Result<List<BikeStationFavorite>, String> ->
                when (retrieveFavoritesResult) {
                    is Success -> {
                        // Every entry whose id equals favoriteId is dropped, so duplicates with
                        // that id all go in one write.
                        val currentFavs: List<BikeStationFavorite> = retrieveFavoritesResult.value
                            .filter { it.id != favoriteId }
                        // If no id matched, the filtered list equals the original and the write is
                        // skipped. Removing an unknown id still reports Success.
                        if (retrieveFavoritesResult.value == currentFavs) {
                            Success(Unit)
                        } else {
                            try {
                                withContext(Dispatchers.IO) {
                                    val favoritesStr = Gson().toJson(currentFavs)
                                    // set overwrites the whole document with the single "data"
                                    // field. await makes a failed write reach the catch below.
                                    firestore.collection(
                                        BikeStationFavorite::class.simpleName!!.lowercase(
                                            Locale.ROOT
                                        ) + "sCollection"
                                    ).document(uid).set(
                                        mutableMapOf("data" to favoritesStr)
                                    ).await()
                                }
                            } catch (throwable: Throwable) {
                                Log2.w("removeFavorite ${throwable.localizedMessage}", throwable)
                                // The labeled return leaves the inner let lambda, so this Failure
                                // becomes the function's result instead of the Success(Unit) that
                                // follows.
                                return@let Failure("${throwable.localizedMessage} ")
                            }
                            Success(Unit)
                        }
                    }

                    is Failure<String> -> {
                        retrieveFavoritesResult
                    }
                }
            }
        }

    /**
     * Delegates to addFavoriteResult, which is also public and returns the same Result.
     */
    override suspend fun addFavorite(favorite: BikeStationFavorite, uid: String): Result<Unit, String> =
        addFavoriteResult(favorite, uid)


    /**
     * Overwrites the stored list with the given one without reading the existing document first.
     * It returns Unit, so no Result reaches the caller.
     */
    override suspend fun replaceFavorites(favorites: List<BikeStationFavorite>, uid: String) {
        this@BikeStationFavoritesProvider3.getFirestore().let { firestore: FirebaseFirestore ->
            withContext(Dispatchers.IO) {
                val favoritesDatasStr = Gson().toJson(favorites)
                firestore.collection(
                    BikeStationFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
                ).document(uid).set(
                    mutableMapOf("data" to favoritesDatasStr)
                )
            }
        }
    }

    suspend fun addFavoriteResult(favorite: BikeStationFavorite, uid: String): Result<Unit, String> =
        this@BikeStationFavoritesProvider3.getFirestore()
            .let { firestore: FirebaseFirestore ->
                withContext(Dispatchers.IO) {
                    retrieveFavoritesResult(uid = uid)
                }.let { retrieveFavoritesResult: Result<List<BikeStationFavorite>, String> ->
                    when (retrieveFavoritesResult) {
                        is Success -> {
                            val currentFavs: List<BikeStationFavorite> =
                                retrieveFavoritesResult.value
                            // contains compares by BikeStationFavorite equality. A favorite
                            // already present, as equality defines it, is not appended again, and
                            // no write happens in that case.
                            val alreadyExists = currentFavs.contains(favorite)
                            if (alreadyExists) {
                                Success(Unit)
                            } else {
                                // A mutable copy is appended to, leaving the list that was read
                                // unchanged.
                                val newFavs = currentFavs.toMutableList()
                                newFavs.add(favorite)
                                try {
                                    withContext(Dispatchers.IO) {
                                        val favoritesStr = Gson().toJson(newFavs)
                                        firestore.collection(
                                            BikeStationFavorite::class.simpleName!!.lowercase(
                                                Locale.ROOT
                                            ) + "sCollection"
                                        ).document(uid).set(
                                            mutableMapOf("data" to favoritesStr)
                                        ).await()
                                    }
                                } catch (throwable: Throwable) {
                                    Log2.w("addFavorite ${throwable.localizedMessage}", throwable)
                                    // The write exception is logged, then returned as a Failure
                                    // whose text is the message followed by a space.
                                    return@let Failure("${throwable.localizedMessage} ")
                                }
                                Success(Unit)
                            }
                        }

                        is Failure<String> -> {
                            retrieveFavoritesResult
                        }
                    }
                }
            }


    /**
     * Reads the document once with get().await() and decodes it the same way the snapshot listener
     * does. It is shared by the add and remove methods.
     */
    private suspend fun retrieveFavoritesResult(
        uid: String
    ): Result<List<BikeStationFavorite>, String> =
        this@BikeStationFavoritesProvider3.getFirestore().let { firestore: FirebaseFirestore ->
            try {
                val task =
                    firestore.collection(
                        BikeStationFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
                    ).document(uid).get().await()
                // A document that does not exist, or has no "data" field, decodes to an empty
                // list, so the first add for a user starts from nothing.
                val result: List<BikeStationFavorite> = task
                    ?.let { document: DocumentSnapshot ->
                        val dataName = "data"
                        document.data?.get(dataName)?.let { dataObj: Any ->
                            val dataJson = dataObj as String
                            val userType: Type =
                                TypeToken.getParameterized(
                                    MutableList::class.java,
                                    BikeStationFavorite::class.java
                                )
                                    .type
                            // A field that is not a String, or invalid JSON, throws here. The
                            // catch below turns that into a Failure, which makes the add or remove
                            // that called this method stop without writing.
                            Gson().fromJson(dataJson, userType)
                        } ?: run {
                            Log2.e2("No such documentName or dataName")
                            listOf()
                        }
                    } ?: run {
                    Log2.e2("No such documentName or dataName")
                    listOf()
                }
                Success(result)
            } catch (e: Throwable) {
                Log2.w("retrieveFavoritesResult " + e.localizedMessage, e)
                // Every Throwable, including a failed await, becomes a Failure whose text is the
                // message followed by a space.
                Failure(error = "${e.localizedMessage} ")

            }
        }
}
