package settings

import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap
import java.util.LinkedList

/** The app's own settings kept on the device. */
interface AppSettings {
    fun shouldShowNfcDisclaimer(): Boolean
    fun disableNfcDisclaimer()
    fun getMetroMapsOrder(): LinkedList<MetroMap>
    fun saveMetroMapsOrder(orderedMaps: LinkedList<MetroMap>)
}
