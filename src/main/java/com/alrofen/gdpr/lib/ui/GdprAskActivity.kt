package com.alrofen.gdpr.lib.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import gdpr.GdprProvider
import com.alrofen.gdpr.lib.ui.GdprNoticeBottomSheet2
import consent.ConsentRepository
import logging.Log2
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * This activity is responsible for showing the GDPR notice.
 *
 * The rest of the work is done by the [GdprNoticeBottomSheet2] and the [ConsentRepository].
 *
 * The activity finishes as soon as the user has completed the notice.
 */
internal class GdprAskActivity : AppCompatActivity(), GdprNoticeBottomSheet2.ICompletionListener {

    companion object INTENT {

    }

    /**
     * Only a GdprProvider receives the callback reset and the completion notice. For any
     * other implementation, the safe casts skip both calls.
     */
    private val provider: ConsentRepository by inject(named("GDPR_REMOTE_PROVIDER"))

    private fun showNoticeFragment() {
        val gdprNoticeFragment = supportFragmentManager.findFragmentByTag("gdprNotice")
        if (gdprNoticeFragment == null) {
            Log2.instance.e2("gdprNotice Fragment is null")
            val gdprNoticeBottomSheet: GdprNoticeBottomSheet2 = GdprNoticeBottomSheet2.newInstance()
            gdprNoticeBottomSheet.show(supportFragmentManager, "gdprNotice")
        } else {
            Log2.instance.e2("reusing fragment")
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(gdprNoticeFragment)
            fragmentTransaction.commit()
            GdprNoticeBottomSheet2.newInstance().show(supportFragmentManager, "gdprNotice")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The notice is a bottom sheet in its own dialog window, so it still takes input while the
        // activity's window does not.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        Log2.instance.e2("GdprAskActivity created")

        showNoticeFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log2.instance.e2("onDestroy GdprAskActivity")
    }

    override fun onPause() {
        super.onPause()
        Log2.instance.e2("onPause GdprAskActivity")

        // The callback is cleared only when the activity is leaving for good. A pause caused by
        // rotation or a background trip keeps it.
        if (isFinishing) {
            (provider as? GdprProvider)?.setCallback(null)
        }
    }

    override fun onResume() {
        super.onResume()
        Log2.instance.e2("onResume GdprAskActivity")
    }

    /**
     * The store is notified before finish() so it learns of completion while this activity still
     * exists.
     */
    override fun onCompleted() {
      (provider as? GdprProvider)?.notifyCompleted()

        finish()
    }
}
