/*
 * Shows the gas stations sheet, presses its action button and confirms the dialog that follows. It
 * then expects a store intent carrying the referrer. Each step is found through Robolectric's
 * records of the latest dialog and the started activities.
 */
package app.gasstations

import android.app.AlertDialog
import android.content.DialogInterface
import com.torravel.submodulegas.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.themedActivity
import testing.settle

@RunWith(RobolectricTestRunner::class)
class GasStationsSheetTest {
    @Test
    fun downloadAsksThenOpensTheFuelAppInTheStore() {
        val activity = themedActivity()
        GasStationsSheet.newInstance().show(activity.supportFragmentManager, "gas")
        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.actionButton) != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.actionButton).performClick()

        // Once the latest dialog no longer has the action button, a new dialog has replaced the
        // sheet as the latest one.
        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.actionButton) == null }
        val ask = ShadowDialog.getLatestDialog()
        // The confirmation may be either an AppCompat or a platform AlertDialog, and both expose
        // their positive button the same way.
        val positive = when (ask) {
            is androidx.appcompat.app.AlertDialog -> ask.getButton(DialogInterface.BUTTON_POSITIVE)
            is AlertDialog -> ask.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> error("not a dialog with buttons: $ask")
        }
        positive.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        // The referrer's parameters are URL-encoded inside the query string.
        assertEquals(
            "market://details?id=com.torravel.gasolineras&referrer=utm_source%3Dgastag%26utm_medium%3Dlink",
            shadowOf(activity).nextStartedActivity.data.toString()
        )
    }
}
