/*
 * Declares storage of a user's favorites: a Flow observing them across the given agency configs,
 * fire-and-forget add, update and remove calls, and a suspending check. Errors travel as String
 * values inside Result.
 */
package app.transit

import result.Result
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivFavorite
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {

    /**
     * Outcome of checkFavorite: Missing, or Exists carrying the stored favorite.
     */
    sealed class FavoriteResult {
        object Missing : FavoriteResult()

        data class Exists(val favorite: UnivFavorite) : FavoriteResult()
    }

    fun observeFavorites(
        uid: String,
        configList: List<UnivAgencyAndType>,
    ): Flow<Result<List<UnivFavorite>, String>>

    fun addFavorite(userId: String, favorite: UnivFavorite)

    fun updateFavorite(userId: String, favorite: UnivFavorite)

    fun removeFavorite(userId: String, favorite: UnivFavorite)

    suspend fun checkFavorite(uid: String, favorite: UnivFavorite): Result<FavoriteResult, String>
}
