package app.metro.planner

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TabsViewModel : ViewModel() {

    /**
     * Starts on VelvaRixTab; setting the tab already shown emits nothing new.
     */
    private val mutableTab = MutableStateFlow<Tab>(Tab.VelvaRixTab)
    val tab: StateFlow<Tab> = mutableTab.asStateFlow()

    fun setTab(newTab: Tab) {
        mutableTab.value = newTab
    }
}
