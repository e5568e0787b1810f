/*
 * Walks through GdprSettingsActivity3. Once the consent check it starts is answered, the bottom
 * text shows the id from AuthRepository.getUid2. The save and settings buttons open the terms and
 * privacy pages, and the delete-account button raises a confirmation dialog. Each link check waits
 * for a started intent, then takes it off the queue so the next wait sees only the next one.
 */
package com.alrofen.gdpr.lib.ui

import android.content.Intent
import android.widget.TextView
import app.transit.domain.AuthRepository
import com.alrofen.gdpr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.settle

@RunWith(RobolectricTestRunner::class)
class GdprSettingsActivity3Test {
    @Test
    fun showsTheUserIdOpensEachLinkAndAsksBeforeDeletingTheAccount() {
        val activity = Robolectric.buildActivity(GdprSettingsActivity3::class.java).setup().get()
        // The consent status is asked through the consent screen, which the app starts on its own.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        settle { app.peekNextStartedActivity()?.component?.className == ConsentActivity::class.java.name }
        // Building ConsentActivity from the queued intent lets the consent request finish; the
        // user id is awaited only after that.
        Robolectric.buildActivity(ConsentActivity::class.java, app.nextStartedActivity).setup()
        val uid = get<AuthRepository>(AuthRepository::class.java).getUid2()
        settle { activity.findViewById<TextView>(R.id.bottomText).text.toString() == uid }

        activity.findViewById<TextView>(R.id.saveButton).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://www.example/terms", shadowOf(activity).nextStartedActivity.data.toString())
        activity.findViewById<TextView>(R.id.settingsButton).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val privacy: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.example/privacy", privacy.data.toString())

        activity.findViewById<TextView>(R.id.btDeleteAccount).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The message is passed as the failure text, so a mismatch reports what the dialog
        // actually said.
        assertTrue(message, message.startsWith("Delete your account"))
    }
}
