/*
 * Exercises the personal card screen, where a card read over NFC and a typed card number both end
 * up as saved favourites. The StandInCard shadow supplies the tag. The server for card_server_url
 * is set up once per class, and WorkManager gets its test instance before every test. saved()
 * reads favourites straight from the Koin-provided repository for the user id CardService reports,
 * so each check compares what the screen shows with what was stored.
 */
package com.cyrivo.free.madrid.app.ui.activities.card

import android.content.Intent
import android.nfc.NfcAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.transit.domain.FavoritesRepository
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.domain.entities.card.PersonalCardFavorite
import com.cyrivo.free.madrid.app.work.PersonalCardDailyReminderWorker2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import result.Success
import services.CardService
import testing.StandInCard
import testing.settle
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInCard::class])
class CardActivity2Test {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("card_server_url")
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun initWork() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    /**
     * Lazy, so the screen is only built inside a test, after initWork has already given
     * WorkManager its test instance.
     */
    private val activity by lazy { Robolectric.buildActivity(CardActivity2::class.java).setup().get() }

    /** The saved cards as the reminder worker reads them. */
    private fun saved() = runBlocking {
        // Takes the first value the favourites flow emits and casts it to Success. A failed read
        // therefore throws a ClassCastException rather than giving an empty list.
        val koin = GlobalContext.get()
        (koin.get<FavoritesRepository<PersonalCardFavorite>>(named<PersonalCardFavorite>()).observeFavorites(koin.get<CardService>().getUserId()).first() as Success).value.map { it.card }
    }

    /**
     * Texts of each row currently laid out in the card list, one list of texts per row.
     */
    private fun rows() = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.maps_rv).let { list ->
        (0 until list.childCount).map { shownTexts(list.getChildAt(it)) }
    }

    @Test
    fun aCardHeldToThePhoneIsShownSavedWithItsBalanceAndItsExpiryCheckScheduled() {
        val controller = Robolectric.buildActivity(CardActivity2::class.java).setup()
        // Handing a tag-discovered intent to the running activity is how a card held to the phone
        // is played out. This test builds its own controller because newIntent needs one.
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, StandInCard.tag()))
        val list = controller.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.maps_rv)
        // Both the row and the stored favourite are awaited, because both are checked below.
        settle { list.childCount == 1 && saved().isNotEmpty() }
        val row = shownTexts(list.getChildAt(0))
        assertEquals(listOf("04A2B3C4D5E6F7", "(no description)"), row.take(2))
        // The row text is also the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(row[2], row[2].startsWith("Monthly pass\nCharge, per validation: \n"))
        assertTrue(row[2], row[2].contains("Charge: until 31/01/2027\n----\n") && row[2].contains("Reload: until 28/02/2027"))
        assertEquals("04A2B3C4D5E6F7", saved().single().cardNumber)
        // Exactly one unique work named PersonalCardDailyReminderWorker2.TAG is expected once the
        // card is saved.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(PersonalCardDailyReminderWorker2.TAG).get().size)
    }

    @Test
    fun aTypedNumberIsSavedOnlyWithTenDigitsAndEachReminderSwitchesOnItsOwn() {
        val input = activity.findViewById<android.view.View>(R.id.physical_card_input_view)
        activity.findViewById<android.view.View>(R.id.fab_month).performClick()
        val number = input.findViewById<EditText>(R.id.z2)
        number.setText("12345")
        input.findViewById<android.view.View>(R.id.K).performClick()
        // Five digits are refused with a toast and nothing is saved; the same field is then given
        // ten digits.
        assertEquals(app.getString(R.string.oldcard_card_number_error), ShadowToast.getTextOfLatestToast())
        number.setText("1234567890")
        input.findViewById<android.view.View>(R.id.K).performClick()
        settle { rows().size == 1 && saved().isNotEmpty() }
        // The stored number is the ten typed digits with 001 in front, so 1234567890 becomes
        // 0011234567890.
        assertEquals("0011234567890", saved().single().cardNumber)
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.maps_rv).getChildAt(0).findViewById<TextView>(R.id.w).performClick()
        // Clicking that row view turns off alarm3 alone; alarm1 and alarm0 must still be on
        // afterwards.
        settle { !saved().single().alarm3 }
        saved().single().let { assertTrue(it.alarm1 && it.alarm0) }
    }
}
