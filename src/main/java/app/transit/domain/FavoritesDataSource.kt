package app.transit.domain

import mj.b_2
import mj.q_2
import mj.w_2

/**
 * Every operation is keyed by uid. T is unconstrained here, unlike in FavoritesRepository.
 */
interface FavoritesDataSource<T> {
    fun loadFavorites(uid: String): q_2<List<T>>
    fun streamFavorites(uid: String): w_2<List<T>>
    fun storeFavorite(item: T, uid: String): b_2
    fun deleteFavorite(itemId: String, uid: String): b_2
    fun storeFavorites(favorites: List<T>, uid: String): b_2
}
