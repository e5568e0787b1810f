/*
 * Declares the favorite-button states and errors a view must render.
 */
package app.transit.ui

interface FavoriteButtonView {
    fun showRemovalConfirmation()
    fun showFavorited()
    fun showAddFailure()
    fun showNotFavorited()
    fun showRemoveFailure()
}
