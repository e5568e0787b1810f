/*
 * Adds AccountFragment to a themed activity and follows a signed-out user. The header's
 * MotionLayout must reach its signed-out end state. Three menu items must start the GDPR settings
 * screen, start SupportActivity, and select the premium tab through the activity's MainViewModel.
 * Clicking the icon must then change the user id held by AuthRepository.
 */
package com.cyrivo.free.madrid.app.ui.main

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.transit.domain.AuthRepository
import com.alrofen.gdpr.lib.ui.GdprSettingsActivity3
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.SupportActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.themedActivity
import testing.settle
import ui.MainViewModel

@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {
    @Test
    fun signedOutHeaderMenuActionsAndSignOut() {
        val activity = themedActivity()
        // commitNow adds the fragment at once, so its views can be found right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountFragment.newInstance()).commitNow()
        // An anonymous user's header moves to the signed-out state, the one with the sign-in button.
        val header = activity.findViewById<androidx.constraintlayout.motion.widget.MotionLayout>(R.id.header)
        settle { header.endState == R.id.z1 }

        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        menu.performIdentifierAction(R.id.W1, 0)
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(GdprSettingsActivity3::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        menu.performIdentifierAction(R.id.T1, 0)
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SupportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        menu.performIdentifierAction(R.id.O1, 0)
        // The model is taken from the activity, the scope where the menu action's tab choice is
        // expected to appear.
        val tabs = activity.getViewModel<MainViewModel>()
        settle { tabs.selectedTab.value == MainViewModel.Tab.PremiumTab }

        val auth = get<AuthRepository>(AuthRepository::class.java)
        // The id from before the click is kept, so the test proves the click replaced the user,
        // not only that a user exists.
        val before = auth.getUid2()
        activity.findViewById<View>(R.id.icon).performClick()
        settle { auth.getUid() != null && auth.getUid() != before }
        assertNotEquals(before, auth.getUid2())
    }
}
