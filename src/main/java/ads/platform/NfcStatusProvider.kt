/*
 * Reports NFC adapter state as a ConnectionState: isConnected needs an enabled adapter, while
 * isWifi is true whenever the device has one.
 */
package ads.platform

import android.content.Context
import android.nfc.NfcAdapter
import app.transit.domain.ConnectionState

class NfcStatusProvider(val context: Context) : ConnectionState {
    private val nfcAdapterLazy = lazy {
        NfcAdapter.getDefaultAdapter(context)
    }

    private val nfcAdapter by nfcAdapterLazy

    override fun isConnected(): Boolean = nfcAdapter?.isEnabled ?: false

    override fun isWifi(): Boolean = nfcAdapter != null
}
