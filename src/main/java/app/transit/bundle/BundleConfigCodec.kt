/*
 * Packs a list of UnivAgencyAndType into an Android Bundle as one JSON string, and reads it back.
 * toBundle serializes the list with the lazily built Moshi adapter under a single private key.
 * fromBundle reads that same key, so it expects a Bundle made by toBundle.
 */
package app.transit.bundle

import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torravel.univ.domain.entities.UnivAgencyAndType

class BundleConfigCodec {
    // JSON adapter for the config list, built on first use
    private val adapter: JsonAdapter<List<UnivAgencyAndType>> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build().adapter(
                Types.newParameterizedType(
                    List::class.java,
                    UnivAgencyAndType::class.java
                )
            )
    }

    fun toBundle(configList: List<UnivAgencyAndType>): Bundle {
        return Bundle().apply {
            putString(CONFIG_LIST, adapter.toJson(configList))
        }
    }

    fun fromBundle(bundle: Bundle): List<UnivAgencyAndType> {
        // The !! throws NullPointerException when the key is missing. The !! on the next line
        // throws when the stored JSON is the literal null.
        val configString = bundle.getString(CONFIG_LIST)!!
        return adapter.fromJson(configString)!!
    }

    companion object {
        private const val CONFIG_LIST = "config_list"
    }
}
