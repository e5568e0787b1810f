package crtm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

enum class BusCrtmTab {
    StopsTab, MapTab, RoutesTab, FaresTab;

    /** Names the tab's fragment. */
    val tag: String get() = name
}

/** The interurban bus section's selected tab; it survives recreation, so the same tab shows again. */
class BusCrtmViewModel : ViewModel() {
    private val mutableSelectedTab = MutableLiveData(BusCrtmTab.StopsTab)
    val selectedTab: LiveData<BusCrtmTab> = mutableSelectedTab

    fun selectTab(tab: BusCrtmTab) {
        if (mutableSelectedTab.value != tab) mutableSelectedTab.value = tab
    }
}
