/*
 * Bundles one UI stop with its favorite record as a single immutable value.
 */
package app.univ.model

import com.torravel.univ.domain.entities.UnivFavorite
import com.torravel.univ.domain.entities.UnivUiStop

data class UnivUiStopFavorite(val uiStop: UnivUiStop, val favorite: UnivFavorite)
