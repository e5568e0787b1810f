package app.transit.bundle

import android.os.Bundle
import aj.f_2
import aj.s_2
import aj.v_2
import cj.b_2
import com.torravel.univ.domain.entities.UnivAgencyAndType

/**
 * Stores the list as one JSON string in a Bundle; fromBundle expects only bundles that toBundle
 * produced.
 */
class BundleConfigCodec {
    // JSON adapter for the config list, built on first use
    private val adapter: f_2<List<UnivAgencyAndType>> by lazy {
        s_2.a_2()
            .a(b_2())
            .b().d(
                v_2.j(
                    List::class.java,
                    UnivAgencyAndType::class.java
                )
            )
    }

    fun toBundle(configList: List<UnivAgencyAndType>): Bundle {
        return Bundle().apply {
            putString(CONFIG_LIST, adapter.e(configList))
        }
    }

    fun fromBundle(bundle: Bundle): List<UnivAgencyAndType> {
        // Throws if the key is absent. A bundle without CONFIG_LIST is treated as a programming
        // error.
        val configString = bundle.getString(CONFIG_LIST)!!
        // Throws if decoding yields null instead of returning an empty list.
        return adapter.b(configString)!!
    }

    companion object {
        private const val CONFIG_LIST = "config_list"
    }
}
