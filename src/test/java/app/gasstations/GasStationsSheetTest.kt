package app.gasstations

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.torravel.submodulegas.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.settle

@RunWith(RobolectricTestRunner::class)
class GasStationsSheetTest {
    @Test
    fun downloadAsksThenOpensTheFuelAppInTheStore() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.cyrivo.free.madrid.R.style.EmtTheme)
        val activity = controller.setup().get()
        GasStationsSheet.newInstance().show(activity.supportFragmentManager, "gas")
        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.actionButton) != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.actionButton).performClick()

        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.actionButton) == null }
        val ask = ShadowDialog.getLatestDialog()
        val positive = when (ask) {
            is androidx.appcompat.app.AlertDialog -> ask.getButton(DialogInterface.BUTTON_POSITIVE)
            is AlertDialog -> ask.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> error("not a dialog with buttons: $ask")
        }
        positive.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(
            "market://details?id=com.torravel.gasolineras&referrer=utm_source%3Dgastag%26utm_medium%3Dlink",
            shadowOf(activity).nextStartedActivity.data.toString()
        )
    }
}
