/*
 * Loads one station's price history for a date fixed at construction and publishes it through a
 * single StateFlow of GasStationsHistoricState. The request starts in init and again on
 * onRequestRetry, and each time makeHistoricRequest runs in viewModelScope and moves the request
 * state from Loading to Success or Idle. On success the selected product is replaced by one
 * derived from the stored fuel setting, using ProductTypeMapper for unleaded grades, and
 * selectProductType lets the UI change it afterwards. Every update copies the current state value,
 * so fields not being changed are kept.
 */
package app.gasstation.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torravel.submodulegas.domain.entities.FuelType
import com.torravel.submodulegas.domain.entities.ProductType
import app.gas.prices.FuelTypeStorage
import app.gas.prices.GasStationsProvider
import result.Failure
import result.Success
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.gasstation.ui.UiGasStation
import app.gasstation.ui.toUiGasStation
import logging.Log2
import app.transit.domain.ClockProvider
import com.torravel.gasentities.domain.entities.OfferPricesHistoric
import app.gasstation.ui.HistoricUiGasStation

/**
 * [ViewModel] which fetches and stores a historic gas station prices.
 */
class GasPricesHistoricViewModel(
    private val stationId: String,
    private val gasStationsProvider: GasStationsProvider,
    private val gasSettingsProvider: FuelTypeStorage,
    private val timeProvider: ClockProvider
) : ViewModel() {

    /**
     * Computed once when the ViewModel is built, in the Madrid zone rather than the device zone,
     * so the same date is shown in state and sent with every request, retries included, even if
     * the day changes meanwhile.
     */
    private val localDate =
        LocalDateTime.ofInstant(
            timeProvider.currentInstant(),
            ZoneId.of("Europe/Madrid")
        ).toLocalDate()

    /**
     * Starts as Loading with Unleaded98E5 selected; that choice stands until a successful response
     * replaces it.
     */
    private val state = MutableStateFlow(
        GasStationsHistoricState(
            selectedProductType = ProductType.Unleaded98E5,
            currentLocalDate = localDate,
            requestState = GasStationRequestState.Loading
        )
    )

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            makeHistoricRequest()
        }
    }

    /**
     * Exposed as a read-only StateFlow so only this class writes the state.
     */
    fun state(): StateFlow<GasStationsHistoricState> = state

    private fun toProductTypes(offerPricesHistoric: OfferPricesHistoric) =
        ProductTypeMapper.toProductTypes(offerPricesHistoric)

    // Unleaded fuel types resolve to the variant preferred for this station's offer.
    private fun toPreselectedProductType(
        fuelType: FuelType,
        gasStation: UiGasStation
    ): ProductType = when (fuelType) {
        FuelType.BioDiesel -> ProductType.BioDiesel
        FuelType.BioEthanol -> ProductType.BioEthanol
        FuelType.CompressedNaturalGas -> ProductType.CompressedNaturalGas
        FuelType.DieselA -> ProductType.DieselA
        FuelType.DieselB -> ProductType.DieselB
        FuelType.DieselPremium -> ProductType.DieselPremium
        FuelType.LiquidNaturalGas -> ProductType.LiquidNaturalGas
        FuelType.LiquidPetrolGasses -> ProductType.LiquidPetrolGasses
        FuelType.Unleaded95 -> ProductTypeMapper.resolveProductType(gasStation, FuelType.Unleaded95)
        FuelType.Unleaded98 -> ProductTypeMapper.resolveProductType(gasStation, FuelType.Unleaded98)
    }

    private suspend fun makeHistoricRequest() {
        when (val response = gasStationsProvider.getPricesHistoric(
            stationId,
            localDate
        )) {
            is Failure -> {
                // The selected product is left as it was, and Idle ends the Loading shown since
                // start or retry.
                state.value = state.value.copy(
                    requestState = GasStationRequestState.Idle
                )
                Log2.instance.log("Historic feature request error: ${response.error}")
            }
            is Success -> {
                val currentGasStation = response.value
                val gasStation = currentGasStation.gasStation
                    .toUiGasStation()

                // The preselection is recomputed from the stored fuel setting on every success, so
                // a choice made with selectProductType before a retry finishes is overwritten. The
                // available list comes from the historic series, while the unleaded preselection
                // looks at the station's current offer.
                state.value = state.value.copy(
                    selectedProductType = toPreselectedProductType(
                        gasSettingsProvider.getFuelType(),
                        gasStation
                    ),
                    requestState = GasStationRequestState.Success(
                        HistoricUiGasStation(
                            gasStation,
                            currentGasStation.offerPricesHistoric,
                            toProductTypes(currentGasStation.offerPricesHistoric)
                        )
                    )
                )
            }
        }
    }

    /**
     * Any ProductType is accepted; it is not checked against the available list.
     */
    fun selectProductType(selectedProductType: ProductType) {
        state.value = state.value.copy(
            selectedProductType = selectedProductType
        )
    }

    fun onRequestRetry() {
        // Loading is set before launching so the UI shows progress at once, and
        // makeHistoricRequest then replaces it.
        state.value = state.value.copy(
            requestState = GasStationRequestState.Loading
        )
        viewModelScope.launch {
            makeHistoricRequest()
        }
    }
}
