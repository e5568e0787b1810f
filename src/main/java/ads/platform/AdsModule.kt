package ads.platform

import android.content.Context
import app.transit.domain.ConfigProvider

/**
 * Implementation of interface [ConfigProvider].
 */
internal class AdsModule(
    private val context: Context,
) : ConfigProvider
