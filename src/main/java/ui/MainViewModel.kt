/*
 * Keeps the selected main tab as a state flow starting at HomeTab and runs the injected suspend
 * action at creation and before every tab switch; the UI reads selectedTab and calls
 * onTabSelected.
 */
package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timing.contracts.SuspendAction

class MainViewModel(private val ratingsProvider: SuspendAction) : ViewModel() {

    private val tabState = MutableStateFlow<Tab>(Tab.HomeTab)

    init {
        viewModelScope.launch {
            ratingsProvider.run()
        }
    }

    val selectedTab: StateFlow<Tab>
        get() = tabState

    fun onTabSelected(selectedTab: Tab) {
        viewModelScope.launch {
            ratingsProvider.run()
            // Set only after run() returns, so a run that throws leaves the old tab selected.
            tabState.value = selectedTab
        }
    }

    sealed class Tab(val tag: String) {
        object HomeTab : Tab("HomeTab")
        object NewsTab : Tab("NewsTab")
        object AdminTab : Tab("AdminTab")
        object ShareTab : Tab("ShareTab")
        object PremiumTab : Tab("PremiumTab")
    }
}
