package com.cyrivo.free.madrid.app.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the page of a news (extra "url"), opened from the news list or a news message. */
class OpenUrlNotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(webView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Set true when the app itself opens the page (not a news message). */
        @JvmStatic
        fun extraKey() = "openedFromApp"
    }
}
