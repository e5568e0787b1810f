/*
 * After each page load, passes the first pre element's HTML to the JsonViewer bridge; load errors
 * are only logged.
 */
package com.cyrivo.free.madrid.app.ui.activities.metro

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger

class StopWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        Logger.info("onPageFinished", url)
        // If the page has no pre element, the script fails and getJson is not called.
        view.loadUrl("javascript:JsonViewer.getJson(document.getElementsByTagName('pre')[0].innerHTML);")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        Logger.debug("$error")
    }
}
