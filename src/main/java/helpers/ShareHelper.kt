package helpers

import android.content.Context
import android.content.Intent
import app.ui.extensions.openInPlayStore

/** Shares the app's store link, and opens its store page to rate it. */
class ShareHelper {
    fun shareApp(context: Context, appToBeSharedPackage: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$appToBeSharedPackage")
        context.startActivity(Intent.createChooser(send, null))
    }

    fun rateApp(context: Context, appPackage: String) = context.openInPlayStore(appPackage, "")
}
