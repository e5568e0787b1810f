/*
 * Adds the sharing fragment to a themed activity and presses its second button. It then checks
 * that a chooser wraps an ACTION_SEND intent. That intent's text must end in the store link for
 * this package, with a share referrer.
 */
package app.sharing

import android.content.Intent
import com.torravel.sharingapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.themedActivity

@RunWith(RobolectricTestRunner::class)
class SharingFragmentTest {
    @Test
    fun shareSendsTheTextWithTheAppsStoreLink() {
        val activity = themedActivity()
        // commitNow adds the fragment synchronously, so its button can be found straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SharingFragment.newInstance()).commitNow()

        activity.findViewById<android.view.View>(R.id.secondButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(
            "Get around Madrid with this app: https://play.google.com/store/apps/details?id=${activity.packageName}" +
                "&referrer=utm_source%3Dapp%26utm_medium%3Dshare",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }
}
