/*
 * Stores and observes a user's favorites in Firestore, in the favSubCollection under that user's
 * document, with each document id derived from the favorite by the mapper. Add, update and remove
 * start their writes without waiting for them, and only add logs the outcome. checkFavorite
 * suspends on the IO dispatcher for a one-shot read. observeFavorites builds one snapshot-listener
 * flow per agency-and-type filter and merges them with combine. The merged list is therefore
 * emitted only after every filter flow has produced a value, and again on each later change.
 */
package app.favorites2

import app.models.FavoriteMapper
import app.transit.FavoritesRepository
import app.transit.FavoritesRepository.FavoriteResult
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivFavorite
import result.Failure
import result.Result
import result.ResultBuilder
import result.ResultException
import result.Success
import com.torravel.univ.lib.entities.FirebaseUnivFavModel
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Log2

class FirebaseFavoritesProvider(val db: FirebaseFirestore) : FavoritesRepository {
    private val collectionName = "favCollection"

    override fun addFavorite(
        uid: String,
        favorite: UnivFavorite
    ) {
        db.collection(collectionName).document(uid).
                collection("favSubCollection").document(FavoriteMapper.documentId(favorite)).
                set(FavoriteMapper.toModel(favorite)).addOnSuccessListener { Log2.e2("DocumentSnapshot successfully written!") }.addOnFailureListener { e -> Log2.w("Error writing document", e) }
    }

    override fun observeFavorites(
        uid: String,
        configList: List<UnivAgencyAndType>
    ): Flow<Result<List<UnivFavorite>, String>> {
        // With one filter its flow is returned directly, skipping the combine step.
        if (configList.size == 1) {
            return retrieveFavoritesFlow(uid, configList.first())
        }

        val flows = configList.map { config -> retrieveFavoritesFlow(uid, config) }
        // Lists are joined in configList order: filters A and B holding 2 and 3 favorites give one
        // list of 5, with A's entries first.
        return combine(flows) { args: Array<Result<List<UnivFavorite>, String>> ->
            // A failed result aborts the merge and yields the builder's failure instead
            val builder = ResultBuilder<String>()
            val temp: Result<List<UnivFavorite>, String> = try {
                Success(buildList {
                    args.forEach { result ->
                        addAll(builder.unwrap(result))
                    }
                })
            } catch (e: ResultException) {
                builder.failure()
            }

            temp
        }
    }

    override suspend fun checkFavorite(
        uid: String,
        favorite: UnivFavorite
    ): Result<FavoriteResult, String> {
        return withContext(Dispatchers.IO) {
            try {
                val doc = db.collection(collectionName).document(uid).
                collection("favSubCollection").document(FavoriteMapper.documentId(favorite)).
                get().
                await()
                // A document that doesn't exist, or has no fields, is reported as Missing rather
                // than as a failure.
                if (doc == null || doc.data == null) {
                    return@withContext Success(FavoriteResult.Missing)
                }

                return@withContext Success(
                    FavoriteResult.Exists(
                        FavoriteMapper.fromModel(
                            doc.toObject(FirebaseUnivFavModel::class.java)!!
                        )
                    )
                )
            } catch (e: Exception) {
                // Firestore errors and conversion errors are both caught here, so callers get a
                // Failure holding the exception's localized message instead of a thrown exception.
                Failure(e.localizedMessage)
            }
        }
    }

    override fun removeFavorite(
        uid: String,
        favorite: UnivFavorite
    ) {
        db.collection(collectionName).document(uid).
        collection("favSubCollection").document(FavoriteMapper.documentId(favorite)).
        delete()
    }

    override fun updateFavorite(
        uid: String,
        favorite: UnivFavorite
    ) {
        // Only the n field is rewritten with the custom name. Unlike set in addFavorite, a
        // Firestore update does not create a missing document.
        db.collection(collectionName).document(uid).
        collection("favSubCollection").document(FavoriteMapper.documentId(favorite)).
        update("n", favorite.customName)
    }

    private fun retrieveFavoritesFlow(uid: String, filter: UnivAgencyAndType): Flow<Result<List<UnivFavorite>, String>> {
        return callbackFlow {
            // Both a and t must match, so each flow sees only one agency-and-type slice of the
            // subcollection.
            val listener = db.collection(collectionName).document(uid).
                    collection("favSubCollection").
                    whereEqualTo("a", filter.agencyId).
                    whereEqualTo("t", filter.type).
                    addSnapshotListener { value, exception ->
                        if (exception != null) {
                            trySend(Failure(exception.localizedMessage ?: "unknown firebaseFirestoreException"))
                            // After an error, one Failure is sent and the channel is closed, which
                            // ends this flow and runs awaitClose.
                            close()
                        } else if (value != null) {
                            val favList = mutableListOf<UnivFavorite>()
                            // Snapshots with no data, or that toObject can't convert, are skipped
                            // rather than failing the whole list.
                            value.documents.forEach { snapshot ->
                                if (snapshot.data != null) {
                                    val favModel = snapshot.toObject(
                                        FirebaseUnivFavModel::class.java
                                    )
                                    if (favModel != null) {
                                        favList.add(
                                            UnivFavorite(
                                                UnivAgencyAndId(favModel.a!!, favModel.i!!),
                                                favModel.t!!,
                                                favModel.n
                                            )
                                        )
                                    }
                                }
                                }
                            trySend(Success(favList))
                        } else {
                            // A null snapshot with no error is reported as an empty list.
                            trySend(Success(listOf()))
                        }
                    }

            // Keeps the flow open until the collector cancels, then detaches the Firestore
            // listener.
            awaitClose { listener.remove() }
        }
    }

    companion object
}
