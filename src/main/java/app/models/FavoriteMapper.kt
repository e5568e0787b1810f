package app.models

import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivFavorite
import com.torravel.univ.lib.entities.FirebaseUnivFavModel

/** Maps a favourite stop to its stored document (fields a, t, i, n) and back. */
object FavoriteMapper {
    /** One document per stop and transport type, e.g. "EMT_72-3". */
    fun documentId(favorite: UnivFavorite): String =
        "${favorite.composedId.agencyAndIdString}-${favorite.type}"

    fun toModel(favorite: UnivFavorite): FirebaseUnivFavModel = FirebaseUnivFavModel(
        favorite.composedId.agency, favorite.type, favorite.composedId.id, favorite.customName
    )

    fun fromModel(model: FirebaseUnivFavModel): UnivFavorite =
        UnivFavorite(UnivAgencyAndId(model.a!!, model.i!!), model.t!!, model.n)
}
