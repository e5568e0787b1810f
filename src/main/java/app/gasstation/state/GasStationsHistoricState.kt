/*
 * Everything the historic prices screen renders, held as one immutable snapshot.
 */
package app.gasstation.state

import com.torravel.submodulegas.domain.entities.ProductType
import java.time.LocalDate

data class GasStationsHistoricState(
    val selectedProductType: ProductType,
    val currentLocalDate: LocalDate,
    val requestState: GasStationRequestState
)
