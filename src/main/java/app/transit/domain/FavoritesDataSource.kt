/*
 * Generic Rx store of favorites, keyed by user id. It offers a live Observable stream or a
 * one-shot Single load, plus Completable writes that save one item or a list, or delete one by id.
 */
package app.transit.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable

interface FavoritesDataSource<T> {
    fun streamFavorites(uid: String): Observable<List<T>>
    fun loadFavorites(uid: String): Single<List<T>>
    fun storeFavorite(item: T, uid: String): Completable
    fun deleteFavorite(itemId: String, uid: String): Completable
    fun storeFavorites(favorites: List<T>, uid: String): Completable
}
