/*
 * Feeds each state from the activity's view model to a ViewModelUiStateRenderer while suspended.
 */
package com.torravel.submodulegas.lib.ui.activities

internal class ViewModelFlowCollector(
    private val activity: GasPricesHistoricActivity
) {

    suspend fun collect() {
        activity.viewModel.state().collect(
            ViewModelUiStateRenderer(
                activity
            )
        )
    }
}
