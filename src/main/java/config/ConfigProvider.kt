package config

import android.content.Context
import java.io.File

/** Where the interbus screens keep what they download: the line images' cache. */
class ConfigProvider(context: Context) {
    val imageCacheDir: File = File(context.cacheDir, "interbus_line_images")
}
