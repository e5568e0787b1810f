/*
 * Shows a Twitter embedded timeline for one handle inside a WebView, with a progress indicator,
 * status text and a retry button around it. setHandle hands the handle to the TimeLinePresenter,
 * and loadTimeline, this view's TimeLineView callback, does the actual loading. initView must run
 * first, because it wires the retry button and starts the presenter. Offline or failed attempts
 * end with the error text and retry button, and a tap on retry hides the button again and asks the
 * presenter to retry.
 */
package com.alrofen.common.twitter.app.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alrofen.common.twitter.R
import com.alrofen.common.twitter.databinding.ViewTwitterTimeLineBinding
import com.alrofen.transit.shared.lib.ui.CustomConstraintLayoutView
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import app.ui.extensions.hide
import app.ui.extensions.isOnline
import app.ui.extensions.show
import logging.Logger
import timeline.TimeLinePresenter

class TwitterTimeLineView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CustomConstraintLayoutView(context, attrs, defStyleAttr), TimeLinePresenter.TimeLineView {
    /**
     * The presenter gets this view as its TimeLineView and is also returned as basePresenter, so
     * both names refer to one instance.
     */
    val presenter = TimeLinePresenter(this)

    override val basePresenter: ActivityPresenter
        get() = presenter

    private lateinit var binding: ViewTwitterTimeLineBinding

    init {
        // attachToRoot is true, so the layout's children are added to this view and the binding
        // wraps them directly.
        binding = ViewTwitterTimeLineBinding.bind(
                LayoutInflater.from(context)
                        .inflate(R.layout.view_twitter_time_line, this, true)
        )
    }

    override fun initView() {
        // The listener is set here and not in init, so retry only works once initView has run.
        binding.retryBt.setOnClickListener {
            onRetryClicked(it)
        }

        presenter.start()
    }

    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Hiding the button first means it stays hidden until scheduleRetryButton shows it again.
        binding.retryBt.hide()
        presenter.retry()
    }

    private fun showRetryButton() {
        binding.progressIndicator.visibility = View.GONE
        binding.textView.setText(R.string.timeline_error)
        binding.retryBt.show()
    }

    fun scheduleRetryButton() {
        // Posted on the button's handler, so the error state appears about 2000 ms after this
        // call.
        binding.retryBt.postDelayed(
                {
                    showRetryButton()
                },
                2_000
        )
    }

    override fun loadTimeline(handle: String) {
        Logger.log("loadTimeLineForHandle $handle")

        binding.progressIndicator.visibility = View.VISIBLE
        binding.textView.setText(R.string.timeline_loading)
        // The WebView stays fully transparent while the widget renders, and the spinner shows
        // until revealWebView sets alpha back to 1.
        binding.webView.alpha = 0f
        // JavaScript is required because widgets.js is what turns the anchor into the rendered
        // timeline.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // This overload and the request-based one below share one rule: http and https links
            // open through ACTION_VIEW in another app and return true so the WebView does not
            // navigate, while any other scheme or a null view or URL returns false and loads in
            // place.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view !== null && url !== null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }

                return false
            }

            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                if (view !== null && url !== null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }

                return false
            }

            private fun revealWebView() {
                binding.progressIndicator.visibility = View.GONE
                binding.webView.alpha = 1f
            }

            // Reveal waits a further 500 ms after the page finishes loading, giving the script
            // time to draw.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.webView.postDelayed(
                        {
                            revealWebView()
                        },
                        500
                )
            }
        }

        if (context.isOnline()) {
            // With the dark_theme boolean true the anchor gets data-theme="dark"; otherwise
            // nothing is inserted and the widget's default theme applies.
            val dataTheme =
                    if (context?.resources?.getBoolean(R.bool.dark_theme) == true)
                        "data-theme=\"dark\""
                    else
                        ""

            // The handle is placed unescaped into both the profile URL and the link text, for
            // example "Tweets by someone".
            binding.webView.loadData(
                    "<a class=\"twitter-timeline\" $dataTheme href=\"https://twitter.com/$handle?ref_src=twsrc%5Etfw\">Tweets by $handle</a> <script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>",
                    "text/html",
                    "UTF-8"
            )
        } else {
            // Offline, nothing is loaded and the spinner keeps running until the retry button
            // replaces it after the delay.
            scheduleRetryButton()
        }
    }

    fun setHandle(handle: String) {
        presenter.loadHandle(handle)
    }
}
