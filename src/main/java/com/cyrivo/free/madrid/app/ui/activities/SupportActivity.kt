/*
 * Shows a support screen that routes each button click to SupportViewModel and turns the
 * SupportAction it emits back into an outside intent: a WhatsApp chat, a feedback e-mail or one of
 * several fixed transport websites. Two more LiveData streams control which cards are visible. One
 * shows or hides the legacy-license card, and the other picks between the WhatsApp and e-mail
 * contact cards. All observers and click listeners are wired in onCreate after the binding is
 * inflated, because every one of them touches binding views.
 */
package com.cyrivo.free.madrid.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alrofen.transit.shared.R
import com.cyrivo.free.madrid.databinding.ActivitySupportBinding
import app.ui.extensions.hide
import app.ui.extensions.isPackageInstalled
import app.ui.extensions.openUrl
import app.ui.extensions.sendEmailFeedback
import app.ui.extensions.shareViaWhatsApp
import app.ui.extensions.show
import livedata.ObserverAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.SupportAction
import ui.SupportViewModel
import ui.UiSupportModel

class SupportActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any observer or listener is registered, so every later access
     * finds it initialised.
     */
    private lateinit var binding: ActivitySupportBinding

    /**
     * The view model is created lazily on first access, and Koin passes whether the WhatsApp
     * package is installed as its construction parameter.
     */
    private val viewModel: SupportViewModel by viewModel {
        parametersOf(isPackageInstalled("com.whatsapp"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar must become the action bar before supportActionBar is non-null. The up arrow
        // then reports android.R.id.home, which onOptionsItemSelected handles.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = getString(R.string.support_title)
        }

        // Observers use this activity as lifecycle owner, so values are delivered only while it is
        // started.
        viewModel.legacyLicenseStatus.observe(this) { isLicensed ->
            if (isLicensed) {
                binding.legacyLicenseUserCv.show()
            } else {
                binding.legacyLicenseUserCv.hide()
            }
        }

        viewModel.whatsappAvailability.observe(this, ::updateCardVisibility)

        // The view model only decides which action happens. This block performs the side effect,
        // mapping each SupportAction case to exactly one outside intent.
        viewModel.supportActions.observe(
            this,
            ObserverAdapter<SupportAction> { action ->
                when (action) {
                    SupportAction.Whatsapp ->
                        shareViaWhatsApp(this, "15555550100")
                    SupportAction.Email ->
                        sendEmailFeedback(
                            context = this,
                            email = "support@company.example",
                            subject = getString(com.cyrivo.free.madrid.R.string.support_email_subject),
                        )
                    SupportAction.Metro -> openUrl(this, "https://www.metromadrid.es/")
                    SupportAction.Emt -> openUrl(this, "https://www.emtmadrid.es/")
                    SupportAction.Bicimad -> openUrl(this, "https://www.bicimad.com/")
                    SupportAction.Lorlazo -> openUrl(this, "http://www.renfe.com/viajeros/lorlazo/madrid/")
                    SupportAction.Crtm -> openUrl(this, "https://www.crtm.es/")
                }
            },
        )

        binding.whatsappButton.setOnClickListener(::onWhatsappButtonClick)
        binding.emailButton.setOnClickListener(::onEmailButtonClick)
        binding.metroButton.setOnClickListener(::onMetroButtonClick)
        binding.emtButton.setOnClickListener(::onEmtButtonClick)
        binding.lorlazoButton.setOnClickListener(::onLorlazoButtonClick)
        binding.bicimadButton.setOnClickListener(::onBicimadButtonClick)
        binding.crtmButton.setOnClickListener(::onCrtmButtonClick)
    }

    /**
     * Up finishes this activity rather than navigating to a declared parent, so the user returns
     * to whichever screen started it. Any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // Offers the WhatsApp contact card when WhatsApp is available, the e-mail card otherwise
    private fun updateCardVisibility(status: UiSupportModel) {
        if (status.isWhatsappAvailable) {
            binding.supportWhatsappCv.show()
            binding.supportEmailCv.hide()
        } else {
            binding.supportWhatsappCv.hide()
            binding.supportEmailCv.show()
        }
    }

    /**
     * Each click handler ignores the view and only notifies the view model. The resulting intent
     * arrives back through the supportActions observer.
     */
    private fun onWhatsappButtonClick(view: View) {
        viewModel.onWhatsappClick()
    }

    private fun onEmailButtonClick(view: View) {
        viewModel.onEmailClick()
    }

    private fun onMetroButtonClick(view: View) {
        viewModel.onMetroClick()
    }

    private fun onEmtButtonClick(view: View) {
        viewModel.onEmtClick()
    }

    private fun onLorlazoButtonClick(view: View) {
        viewModel.onLorlazoClick()
    }

    private fun onBicimadButtonClick(view: View) {
        viewModel.onBicimadClick()
    }

    private fun onCrtmButtonClick(view: View) {
        viewModel.onCrtmClick()
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, because the screen takes all its state
         * from the view model.
         */
        fun start(context: Context) {
            val intent = Intent(context, SupportActivity::class.java)
            context.startActivity(intent)
        }
    }
}
