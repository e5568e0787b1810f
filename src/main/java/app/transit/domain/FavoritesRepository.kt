/*
 * Coroutine contract for a user's favorites of any IFavorite type. It offers a Flow of
 * Result-wrapped lists and suspend add and remove calls that return Result, while replaceFavorites
 * reports no outcome.
 */
package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import result.Result

interface FavoritesRepository<T : IFavorite> {
    fun observeFavorites(uid: String): kotlinx.coroutines.flow.Flow<Result<List<T>, String>>
    suspend fun addFavorite(favorite: T, uid: String): Result<Unit, String>
    suspend fun removeFavorite(favoriteId: String, uid: String): Result<Unit, String>
    suspend fun replaceFavorites(favorites: List<T>, uid: String)
}
