/*
 * Shows a blocking update screen and, when the user taps the button, image or text, sends them to
 * the update source chosen by two launch flags, then closes itself. Google Play wins over the web,
 * and the in-app downloader is used only when both flags are false. The same uri extra serves as a
 * Play package name, a web address or a download URL depending on that choice.
 */
package com.alrofen.common.updater.lib.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.alrofen.common.updater.R
import com.alrofen.common.updater.databinding.ActivityForceUpdateBinding
import logging.Logger

class ForceUpdateActivity : AppCompatActivity() {

    companion object {
        /**
         * Both flags default to true when read back, so a missing extra leads to the Play Store
         * path.
         */
        fun start(context: Context, fromGooglePlay: Boolean, fromWeb: Boolean, uri: String) {
            val intent = Intent(context, ForceUpdateActivity::class.java)
            intent.putExtra("EXTRA_FROM_GOOGLE_PLAY", fromGooglePlay)
            intent.putExtra("EXTRA_FROM_WEB", fromWeb)
            intent.putExtra("EXTRA_URI", uri)
            context.startActivity(intent)
        }


    }

    lateinit var uri: String
    private var fromGooglePlay = true
    private var fromWeb = true
    private lateinit var binding: ActivityForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        fromGooglePlay = intent.getBooleanExtra("EXTRA_FROM_GOOGLE_PLAY", true)
        fromWeb = intent.getBooleanExtra("EXTRA_FROM_WEB", true)

        uri = intent.getStringExtra("EXTRA_URI")!!

        // The button reads open website only in the web-only case; the Play and in-app download
        // cases both show update now.
        if (!fromGooglePlay && fromWeb) {
            binding.button.setText(R.string.open_website)
        } else {
            binding.button.setText(R.string.update_now)
        }

        binding.button.setOnClickListener {
            openTarget(fromGooglePlay, fromWeb, uri)
        }

        binding.imageView.setOnClickListener {
            openTarget(fromGooglePlay, fromWeb, uri)
        }

        binding.textView.setOnClickListener {
            openTarget(fromGooglePlay, fromWeb, uri)
        }
    }

    /**
     * For example, fromGooglePlay false and fromWeb false starts AppDownloaderActivity with the
     * uri. The screen finishes in every branch, even after the no-browser toast.
     */
    private fun openTarget(fromGooglePlay: Boolean, fromWeb: Boolean, uri: String) {
        if (fromGooglePlay) {
            openPlayStore(uri)
        } else if (fromWeb) {
            openWebUrl(uri)
        } else {
            openInAppDownloader(uri)
        }
        finish()
    }

    private fun openInAppDownloader(url: String) {
        AppDownloaderActivity.start(this, url)
    }

    private fun openPlayStore(packageName: String) {
        try {
            // Tries the Play Store app through the market scheme first, with an update_forced
            // referrer; without a handler it falls back to the same listing over https.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$packageName&referrer=utm_source%3Dapp%26utm_medium%3Dupdate_forced".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName&referrer=utm_source%3Dapp%26utm_medium%3Dupdate_forced".toUri()
                )
            )
        }
    }

    private fun openWebUrl(uri: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri.toUri()))
        } catch (e: ActivityNotFoundException) {
            // With no browser the user only gets a toast, and openTarget still finishes the
            // screen.
            Toast.makeText(this, getString(R.string.browser_not_found), Toast.LENGTH_LONG).show()
            Logger.e("showWeb error", e)
        }
    }
}
