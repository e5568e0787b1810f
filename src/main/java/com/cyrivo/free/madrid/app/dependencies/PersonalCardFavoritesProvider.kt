/*
 * Keeps each user's personal card favorites in one Firestore document keyed by uid, whose single
 * "data" field holds the whole list as a Gson JSON string. Reads either stream document snapshots
 * through a callbackFlow or fetch the document once. Add and remove first read the stored list,
 * change it in memory, and then overwrite the document with set. Every method builds the
 * collection name the same way, so all of them must keep that expression identical. A missing
 * document or field is reported as an empty list rather than an error.
 */
package com.cyrivo.free.madrid.app.dependencies

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrivo.free.madrid.app.domain.entities.card.PersonalCardFavorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.transit.domain.FavoritesRepository
import result.DomainResult
import result.Failure
import result.Success
import java.util.Locale

/**
 * Firestore-backed implementation of [FavoritesRepository].
 */
class PersonalCardFavoritesProvider : FavoritesRepository<PersonalCardFavorite>, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a FirebaseFirestore binding must be
     * registered before any method runs.
     */
    private val firestore: FirebaseFirestore by inject()

    override fun observeFavorites(uid: String): Flow<DomainResult<List<PersonalCardFavorite>, String>> {
        // The simple name "PersonalCardFavorite" lowercases to "personalcardfavorite", and
        // appending "sCollection" gives "personalcardfavoritesCollection".
        val collection = PersonalCardFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
        return callbackFlow {
            Log2.d("listenForFavoritesFlow started")
            val registration = firestore.collection(collection).document(uid)
                .addSnapshotListener(object : EventListener<DocumentSnapshot> {
                    override fun onEvent(data: DocumentSnapshot?, error: FirebaseFirestoreException?) {
                        // A listener error emits one Failure and then closes the channel, so
                        // collectors see that failure followed by completion.
                        error?.let {
                            trySend(Failure("${it.localizedMessage} "))
                            close()
                            return
                        }
                        // A missing document or "data" field skips this block and reaches the
                        // empty-list emission below. A value that is not a String throws
                        // ClassCastException, which is caught and emitted as a Failure while the
                        // flow stays open.
                        data?.data?.get("data")?.let {
                            try {
                                val dbJsonString = it as String
                                val collectionType = TypeToken.getParameterized(
                                    List::class.java, PersonalCardFavorite::class.java
                                ).type
                                val favorites = Gson().fromJson<List<PersonalCardFavorite>>(
                                    dbJsonString, collectionType
                                )
                                trySend(Success(favorites))
                                // Returning here stops the empty-list Success below from also
                                // being sent for the same snapshot.
                                return
                            } catch (e: Exception) {
                                trySend(Failure("${e.localizedMessage} "))
                                return
                            }
                        }
                        Log2.d("No such documentName or dataName")
                        trySend(Success(emptyList()))
                    }
                })
            // Suspends the producer until the collector cancels or close() is called, then removes
            // the Firestore listener.
            awaitClose {
                Log2.d("listenForFavoritesFlow closed")
                registration.remove()
            }
        }
    }

    override suspend fun removeFavorite(favoriteId: String, uid: String): DomainResult<Unit, String> {

        // A failed read returns its error immediately, and nothing is written.
        val currentResult = retrieveFavoritesResult(firestore, uid)
        val current = when (currentResult) {
            is Failure -> return Failure(currentResult.error)
            is Success -> currentResult.value
        }

        // Drops every entry with the matching id, including duplicates.
        val updated = current.filter { it.id != favoriteId }

        // Kotlin list equality compares the lists element by element. If no id matched, no write
        // happens and the call still returns Success.
        if (current != updated) {
            try {
                withContext(Dispatchers.IO) {
                    val collection = PersonalCardFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
                    val dbModel = mutableMapOf(
                        "data" to Gson().toJson(updated)
                    )
                    // set replaces the whole document with only the "data" field. await suspends
                    // until the write task finishes, and a failure becomes a Failure below.
                    firestore.collection(collection).document(uid).set(dbModel).await()
                }
            } catch (throwable: Throwable) {
                Log2.w("removeFavorite ${throwable.localizedMessage}", throwable)
                return Failure("${throwable.localizedMessage} ")
            }
        }
        return Success(Unit)
    }

    /**
     * The set task is started but not awaited, so the call returns without waiting for the write
     * and cannot report a write error.
     */
    override suspend fun replaceFavorites(favorites: List<PersonalCardFavorite>, uid: String) {
        withContext(Dispatchers.IO) {
            val collection = PersonalCardFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
            val dbModel = mutableMapOf(
                "data" to Gson().toJson(favorites)
            )
            firestore.collection(collection).document(uid).set(dbModel)
        }
    }

    override suspend fun addFavorite(
        favorite: PersonalCardFavorite,
        uid: String
    ): DomainResult<Unit, String> {

        val currentResult = retrieveFavoritesResult(firestore, uid)
        val current = when (currentResult) {
            is Failure -> return Failure(currentResult.error)
            is Success -> currentResult.value
        }

        // Duplicate detection relies on PersonalCardFavorite equality. An equal item already
        // stored leaves the document untouched and still returns Success.
        if (favorite !in current) {
            val updated = current.toMutableList()
            updated.add(favorite)
            try {
                withContext(Dispatchers.IO) {
                    val collection = PersonalCardFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
                    val dbModel = mutableMapOf(
                        "data" to Gson().toJson(updated)
                    )
                    firestore.collection(collection).document(uid).set(dbModel).await()
                }
            } catch (throwable: Throwable) {
                Log2.w("addFavorite ${throwable.localizedMessage}", throwable)
                return Failure("${throwable.localizedMessage} ")
            }
        }
        return Success(Unit)
    }

    /**
     * The firestore parameter shadows the injected property.
     */
    private suspend fun retrieveFavoritesResult(
        firestore: FirebaseFirestore,
        uid: String
    ): DomainResult<List<PersonalCardFavorite>, String> = withContext(Dispatchers.IO) {
        try {
            val collection = PersonalCardFavorite::class.simpleName!!.lowercase(Locale.ROOT) + "sCollection"
            val data = firestore.collection(collection)
                .document(uid).get().await()
            // A fetched snapshot of a nonexistent document has null data, so the ?: branch returns
            // the empty list.
            if (data != null) {
                data.data?.get("data")?.let {
                    val dbJsonString = it as String
                    val collectionType = TypeToken.getParameterized(
                        List::class.java, PersonalCardFavorite::class.java
                    ).type
                    val favorites = Gson().fromJson<List<PersonalCardFavorite>>(
                        dbJsonString, collectionType
                    )
                    Success(favorites)
                } ?: run {
                    Log2.d("No such documentName or dataName")
                    Success(emptyList())
                }
            } else {
                Log2.d("No such documentName or dataName")
                Success(emptyList())
            }
        } catch (throwable: Throwable) {
            Log2.w("retrieveFavoritesResult ${throwable.localizedMessage}", throwable)
            Failure("${throwable.localizedMessage} ")
        }
    }
}
