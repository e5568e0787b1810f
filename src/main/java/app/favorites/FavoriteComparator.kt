package app.favorites

import app.univ.model.UnivUiStopFavorite

class FavoriteComparator : Comparator<UnivUiStopFavorite> {
    override fun compare(o1: UnivUiStopFavorite, o2: UnivUiStopFavorite): Int {
        // compareValues orders a null key before any non-null one.
        return compareValues(
            withFavoriteName(o1.favorite.customName, o1.uiStop.stop.name),
            withFavoriteName(o2.favorite.customName, o2.uiStop.stop.name)
        )
    }

    // Prefixes the stop name with the favorite's custom name, when it has one
    private fun withFavoriteName(favoriteName: String?, stopName: String?): String? {
        // For example, custom name "Home" and stop "Main St" give "Home Main St".
        return if (favoriteName != null) "$favoriteName $stopName" else stopName
    }
}
