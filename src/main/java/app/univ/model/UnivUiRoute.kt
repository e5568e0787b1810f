/*
 * Bundles one route with its list of UI trip shapes as a single value.
 */
package app.univ.model

import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiTripShape

data class UnivUiRoute(val route: UnivRoute, val uiTripShapes: List<UnivUiTripShape>)
