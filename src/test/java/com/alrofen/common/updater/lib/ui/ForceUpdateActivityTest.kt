/*
 * Drives ForceUpdateActivity through its start helper. forceUpdate launches it from a plain host
 * activity, takes the intent the helper started and builds the screen from it. One test checks
 * that the button opens the store page for the given package with a referrer. The other points the
 * screen at a download URL and follows the started AppDownloaderActivity until the file is
 * written.
 */
package com.alrofen.common.updater.lib.ui

import android.widget.Button
import android.widget.ProgressBar
import com.alrofen.common.updater.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class ForceUpdateActivityTest {
    private fun forceUpdate(fromGooglePlay: Boolean, fromWeb: Boolean, uri: String): ForceUpdateActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ForceUpdateActivity.start(host, fromGooglePlay, fromWeb, uri)
        // nextStartedActivity takes the intent off Robolectric's queue, so the screen under test
        // gets exactly the extras that start put in.
        val started = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ForceUpdateActivity::class.java, started).setup().get()
    }

    @Test
    fun updateFromTheStoreOpensTheAppsStorePage() {
        val activity = forceUpdate(fromGooglePlay = true, fromWeb = false, uri = "com.cyrivo.free.madrid")
        val button = activity.findViewById<Button>(R.id.button)
        assertEquals("Update now", button.text.toString())
        button.performClick()
        // The referrer value is percent-encoded: %3D and %26 are the "=" and "&" inside it, so
        // they are not read as parameters of the outer URL.
        assertEquals(
            "market://details?id=com.cyrivo.free.madrid&referrer=utm_source%3Dapp%26utm_medium%3Dupdate_forced",
            shadowOf(activity).nextStartedActivity.data.toString()
        )
    }

    @Test
    fun updateFromTheServerDownloadsThePackageShowingItsProgress() {
        val url = useStandInServer() + "/downloads/app-release.apk"
        val activity = forceUpdate(fromGooglePlay = false, fromWeb = false, uri = url)
        activity.findViewById<Button>(R.id.button).performClick()
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(AppDownloaderActivity::class.java.name, download.component!!.className)

        val downloader = Robolectric.buildActivity(AppDownloaderActivity::class.java, download).setup().get()
        val apk = File(File(downloader.filesDir, "apk"), "app-release.apk")
        // The download counts as done when the bar reads 100 and the file under filesDir/apk holds
        // 262,144 bytes (256 × 1024).
        settle { downloader.findViewById<ProgressBar>(R.id.progressBar).progress == 100 && apk.length() == 256L * 1024 }
    }
}
