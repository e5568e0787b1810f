package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrivo.free.madrid.mvp.domain.entities.interbus.InterBusTab

/** The interurban section's selected tab; it opens on the favourite stops. */
class InterBusViewModel : ViewModel() {
    private val tab = MutableLiveData<InterBusTab>(InterBusTab.VelvaRixTab)

    val interbusTab: LiveData<InterBusTab> get() = tab

    fun changeTab(newTab: InterBusTab) {
        tab.value = newTab
    }
}
