/*
 * Turns each historic state into screen updates by switching the content, retry and loading views
 * by request state. On Success it first draws the chart for the state's selected product, then
 * rebinds station details and the dropdown. The activity's binding must already be set.
 */
package com.torravel.submodulegas.lib.ui.activities

import app.ui.extensions.hide
import app.ui.extensions.show
import app.gasstation.state.GasStationRequestState
import app.gasstation.state.GasStationsHistoricState
import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelUiStateRenderer(
    private val activity: GasPricesHistoricActivity
) : FlowCollector<GasStationsHistoricState> {

    override suspend fun emit(value: GasStationsHistoricState) {
        with(activity.binding) {
            when (value.requestState) {
                // Idle shows only the retry view, whose button asks the view model to retry.
                GasStationRequestState.Idle -> {
                    contentLayout.hide()
                    retryLayout.root.show()
                    loadingIndicator.hide()
                }

                GasStationRequestState.Loading -> {
                    contentLayout.hide()
                    retryLayout.root.hide()
                    loadingIndicator.show()
                }

                is GasStationRequestState.Success -> {
                    contentLayout.show()
                    retryLayout.root.hide()
                    // The chart follows the state's selectedProductType, not the dropdown text, so
                    // a dropdown pick appears only after the view model emits a new state.
                    activity.renderPriceChart(
                        value.currentLocalDate,
                        value.selectedProductType,
                        activity.selectPrices(
                            value.requestState.gasStation.offerPricesHistoric,
                            value.selectedProductType
                        )
                    )

                    // Rebinding resets the dropdown text to the selected product and replaces its
                    // adapter on each Success.
                    activity.bindGasStation(
                        value.requestState.gasStation,
                        value.selectedProductType,
                    )
                    loadingIndicator.hide()
                    // minPriceText is hidden only here; Idle and Loading leave its visibility
                    // unchanged.
                    minPriceText.hide()
                }
            }
        }
    }
}
