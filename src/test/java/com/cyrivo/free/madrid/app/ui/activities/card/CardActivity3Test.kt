/*
 * Tests CardActivity3, which shows a card's contents in a dialog after a tag arrives by intent.
 * hold builds the screen and hands it a tag-discovered intent. It then waits for a dialog newer
 * than the one already shown whose message starts with the expected words, and each test reads
 * that dialog. The card server is set up once per class, and StandInCard shadows tag access.
 */
package com.cyrivo.free.madrid.app.ui.activities.card

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.StandInCard
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInCard::class])
class CardActivity3Test {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("card_server_url")
        }
    }

    private fun hold(tag: Tag, answerStart: String): Dialog {
        // A dialog from an earlier test can still be the latest one, so it is recorded to tell the
        // new dialog apart.
        val shown = ShadowDialog.getLatestDialog()
        val controller = Robolectric.buildActivity(CardActivity3::class.java).setup()
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        // The safe calls make a dialog without a message view count as not ready yet, rather than
        // throwing.
        settle { ShadowDialog.getLatestDialog().let { it != shown && it.findViewById<TextView>(android.R.id.message)?.text?.startsWith(answerStart) == true } }
        return ShadowDialog.getLatestDialog()
    }

    private fun message(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun aCardHeldToThePhoneIsReadThroughTheCardServerAndItsBalanceShown() {
        val dialog = hold(StandInCard.tag(), "Card number")
        val lines = message(dialog).lines()
        // Only the first eleven lines are compared. They are the card number, then each product's
        // name, kind and date lines, with a blank line after each block.
        assertEquals(listOf("Card number: 04A2B3C4D5E6F7", "", "Monthly pass", "Youth", "Charge: until 31/01/2027", "Reload: until 28/02/2027", "",
            "Ten-trip ticket", "Normal", "Charge: until 31/12/2026", ""), lines.take(11))
        (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button must close the dialog; the wait fails the test if it stays open.
        settle { !dialog.isShowing }
    }

    @Test
    fun aTagThatIsNoIsoDepCardIsReportedAsNotValid() {
        // A tag built with TagTechnology.NFC_A, instead of the default tag, gives an error dialog
        // instead of the card contents.
        val dialog = hold(StandInCard.tag(TagTechnology.NFC_A), "This card can't be read")
        assertEquals("Card not valid", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
    }
}
