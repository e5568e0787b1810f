/*
 * Checks that GdprAskActivity2 rejects the accept button until its read checkbox is ticked, then
 * reports completion to the GdprProvider behind the GDPR_REMOTE_PROVIDER repository and finishes.
 * The callback is set before the activity is built, so a completion cannot happen unobserved.
 */
package com.alrofen.gdpr.lib.ui

import android.view.View
import android.widget.CheckBox
import com.alrofen.gdpr.R
import consent.ConsentRepository
import gdpr.GdprProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.settle

@RunWith(RobolectricTestRunner::class)
class GdprAskActivity2Test {
    @Test
    fun startNeedsTheReadConfirmationThenTellsTheStoreTheNoticeIsDone() {
        var completed = false
        // The cast assumes the Koin binding under that name is a GdprProvider.
        val store = get<ConsentRepository>(ConsentRepository::class.java, named("GDPR_REMOTE_PROVIDER")) as GdprProvider
        store.setCallback(object : GdprProvider.Callback {
            override fun onCompleted() {
                completed = true
            }
        })
        val activity = Robolectric.buildActivity(GdprAskActivity2::class.java).setup().get()

        activity.findViewById<View>(R.id.acceptButton).performClick()
        // A snackbar text view appearing marks the rejected attempt; completed must still be false
        // after it.
        settle { activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        assertFalse(completed)

        activity.findViewById<CheckBox>(R.id.consentCheckBox).isChecked = true
        activity.findViewById<View>(R.id.acceptButton).performClick()
        settle { completed }
        assertTrue(activity.isFinishing)
    }
}
