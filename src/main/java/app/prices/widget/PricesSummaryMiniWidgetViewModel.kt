/*
 * Fetches one day's price summary once, when the view model is created, and exposes it as a
 * read-only state flow for a small widget; failures are only logged.
 */
package app.prices.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.summary.DayPricesSummaryRepository
import com.torravel.pricessummarysubmodule.domain.entities.DayPricesSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Log2
import result.Failure
import result.Success

class PricesSummaryMiniWidgetViewModel(
    private val pricesSummaryProvider: DayPricesSummaryRepository
) : ViewModel() {

    /**
     * Stays null until a fetch succeeds, and a failed fetch leaves it null.
     */
    private val summaryFlow = MutableStateFlow<DayPricesSummary?>(null)

    fun getSummary(): StateFlow<DayPricesSummary?> = summaryFlow

    init {
        loadPricesSummary()
    }

    private fun loadPricesSummary() {
        viewModelScope.launch {
            // The coroutine runs in viewModelScope, so the fetch is cancelled when the view model
            // is cleared.
            val summary = pricesSummaryProvider.fetchDayPricesSummary("mad")
            if (summary is Success) {
                summaryFlow.value = summary.value
                Log2.log("Prices; ${summary.value}")
            }
            if (summary is Failure) {
                Log2.log("Failed to retrieve prices: ${summary.error}")
            }
        }
    }
}
