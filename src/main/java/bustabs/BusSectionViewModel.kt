package bustabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The tabs of a bus section; the tag names the tab's fragment. */
sealed class BusTab(val tag: String) {
    object Stops : BusTab("Stops")
    object Map : BusTab("Map")
    object Routes : BusTab("Routes")
    object Fares : BusTab("Fares")
}

/** The section's selected tab; it survives recreation, so the same tab shows again. */
class BusSectionViewModel : ViewModel() {
    private val mutableSelectedTab = MutableLiveData<BusTab>(BusTab.Stops)
    val selectedTab: LiveData<BusTab> = mutableSelectedTab

    fun selectTab(tab: BusTab) {
        if (mutableSelectedTab.value != tab) mutableSelectedTab.value = tab
    }
}
