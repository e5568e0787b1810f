/*
 * Stores a favourite stop and opens the bus section. It then renames and deletes the favourite
 * through the options sheet that a long press opens. Each step waits on the latest dialog, and
 * results are checked against the shown texts of the whole screen.
 */
package app.velvarix

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.converters.ElementsConverter
import app.transit.FavoritesRepository
import app.transit.domain.AuthRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.busemt.BusEmtSectionActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.emtStop
import testing.settle
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class VelvaRixFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun favouriteStopIsRenamedAndDeletedThroughTheRowsOfItsOptionsSheet() {
        val koin = GlobalContext.get()
        val retiro = emtStop("75")
        // The favourite is stored for the current user before the activity starts, so the first
        // load already includes it.
        koin.get<FavoritesRepository>().addFavorite(koin.get<AuthRepository>().getUid2(), ElementsConverter.toUnivFavorite(retiro))

        val root = Robolectric.buildActivity(BusEmtSectionActivity::class.java).setup().get().window.decorView
        // The stop's name appears once the favourites list has loaded.
        settle { "Retiro" in shownTexts(root) }

        // A long press on the favourite opens its options sheet; returns the sheet's row [id] once shown.
        fun sheetRow(id: Int): View {
            // single() requires exactly one list on screen, and position 0 holds the only
            // favourite.
            shownLists(root).single().findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
            settle { ShadowDialog.getLatestDialog()?.findViewById<View>(id)?.isShown == true }
            return ShadowDialog.getLatestDialog().findViewById(id)
        }
        // Waits for a showing dialog other than the given sheet, then returns it as a
        // MaterialDialog.
        fun dialogAfter(sheet: Dialog): MaterialDialog {
            settle { ShadowDialog.getLatestDialog().let { it !== sheet && it.isShowing } }
            return ShadowDialog.getLatestDialog() as MaterialDialog
        }

        val rename = sheetRow(R.id.optionTwoLayout)
        assertEquals(listOf("Rename"), shownTexts(rename))
        // The sheet is kept so that dialogAfter can tell the rename dialog apart from it.
        val renameSheet = ShadowDialog.getLatestDialog()
        rename.performClick()
        val renameDialog = dialogAfter(renameSheet)
        renameDialog.findViewById<EditText>(R.id.favorite_name_et).setText("Home")
        renameDialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The renamed row's text is shown with a trailing space.
        settle { "Home " in shownTexts(root) }

        val delete = sheetRow(R.id.optionOneLayout)
        assertEquals(listOf("Delete"), shownTexts(delete))
        val deleteSheet = ShadowDialog.getLatestDialog()
        delete.performClick()
        dialogAfter(deleteSheet).getActionButton(WhichButton.POSITIVE).performClick()
        // After the delete is confirmed, the name is gone and the empty-list message is shown.
        settle { "Retiro" !in shownTexts(root) && shownTexts(root).any { it.startsWith("No favourite stops yet") } }
    }
}
