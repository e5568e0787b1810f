/*
 * Shows one news article, chosen by a slug carried in the launching intent, and lets the user
 * share its link. The Launcher functions put the slug and an origin number into the intent, and
 * the view model is built lazily from those two extras. onCreate wires the share and retry buttons
 * to view-model calls, then renders each emitted state: loading, retry, article content and
 * one-shot events. Share and error events are cleared by calling back into the view model once
 * they have been handled.
 */
package com.torravel.submodulenews.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.core.app.TaskStackBuilder
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.news.ui2.NativeNewsDetailViewModel
import app.ui.extensions.fadeIn
import app.ui.extensions.makeHidden
import app.ui.extensions.makeVisible
import com.torravel.submodulenews.databinding.ActivityNativeNewsDetailBinding
import com.bumptech.glide.Glide
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NativeNewsDetailActivity: SimpleAdsActivity() {

    /**
     * Koin creates this lazily on first access, from a click listener or the collector, so the
     * intent is already set by then. The slug extra is required: the !! throws if the activity was
     * started by an intent that lacks it. A missing origin falls back to 1, the same value start
     * puts in.
     */
    private val viewModel: NativeNewsDetailViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(NATIVE_NEWS_DETAIL_EXTRA)!!,
            intent.getIntExtra(NATIVE_NEWS_DETAIL_ORIGIN_EXTRA, 1)
        )
    }

    /**
     * Assigned in onCreate before anything reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNativeNewsDetailBinding

    /**
     * All three entry points build the same explicit intent. They differ only in the origin number
     * (1, 2 or 3) and in whether parent activities are placed beneath the detail.
     */
    companion object Launcher {
        private const val NATIVE_NEWS_DETAIL_EXTRA: String = "NATIVE_NEWS_DETAIL_SLUG"
        private const val NATIVE_NEWS_DETAIL_ORIGIN_EXTRA: String = "NATIVE_NEWS_DETAIL_ORIGIN_EXTRA"

        fun start(context: Context, slug: String) {
            val intent = Intent(context, NativeNewsDetailActivity::class.java).apply {
                putExtra(NATIVE_NEWS_DETAIL_EXTRA, slug)
                putExtra(NATIVE_NEWS_DETAIL_ORIGIN_EXTRA, 1)
            }
            context.startActivity(intent)
        }

        // Opens the detail on top of its parent activities
        fun startWithBackStack(context: Context, slug: String) {
            // addParentStack adds intents for the parent chain declared for this activity in the
            // manifest, so Back moves through those parents instead of ending the task.
            val taskStackBuilder = TaskStackBuilder.create(context)
                .addParentStack(NativeNewsDetailActivity::class.java)
            val intent = Intent(context, NativeNewsDetailActivity::class.java).apply {
                putExtra(NATIVE_NEWS_DETAIL_EXTRA, slug)
                putExtra(NATIVE_NEWS_DETAIL_ORIGIN_EXTRA, 2)
            }
            // startActivities launches the parents and the detail in one call, with the detail
            // intent last so it ends up on top.
            taskStackBuilder.addNextIntent(intent).startActivities()
        }

        // Same as startWithBackStack, but reported with a different origin
        fun startWithBackStackFromOtherOrigin(context: Context, slug: String) {
            val taskStackBuilder = TaskStackBuilder.create(context)
                .addParentStack(NativeNewsDetailActivity::class.java)
            val intent = Intent(context, NativeNewsDetailActivity::class.java).apply {
                putExtra(NATIVE_NEWS_DETAIL_EXTRA, slug)
                putExtra(NATIVE_NEWS_DETAIL_ORIGIN_EXTRA, 3)
            }
            taskStackBuilder.addNextIntent(intent).startActivities()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before setContentView, and every view lookup below goes through this binding.
        binding = ActivityNativeNewsDetailBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        binding.shareNewsFab.setOnClickListener {
            viewModel.onShareNewsPressed()
        }

        binding.retryBinding.retryButton.setOnClickListener {
            viewModel.retry()
        }

        // Collection runs only while the activity is at least started. It is cancelled on stop,
        // and a new collect call begins on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // Each flag is applied in both directions on every emission, so no visibility
                    // is left over from an earlier state.
                    if(it.isLoading) {
                        binding.progressCpi.makeVisible()
                    } else {
                        binding.progressCpi.makeHidden()
                    }

                    if(it.showRetry) {
                        binding.retryBinding.root.makeVisible()
                    } else {
                        binding.retryBinding.root.makeHidden()
                    }

                    if(it.showShareNewsButton) {
                        binding.shareNewsFab.fadeIn()
                    } else {
                        binding.shareNewsFab.makeHidden()
                    }

                    val newsData = it.nativeNewsData

                    if(newsData != null) {
                        binding.svFullNewsHolder.fadeIn()

                        Glide.with(this@NativeNewsDetailActivity)
                            .load(newsData.nativeNewsUiItem.imageUrl)
                            .into(binding.imageView)

                        // This is resolved lazily on its first read inside fromHtml. It is
                        // resolved again for each emission that carries data, so it always gets
                        // the current subtitle view and images base URL.
                        val imageGetter: Html.ImageGetter by inject {
                            parametersOf(
                                binding.subtitleText,
                                newsData.nativeNewsUiItem.imagesBaseUrl
                            )
                        }

                        // The separator flags end list items, lists and divs with one line break
                        // instead of a blank line. Reading imageGetter here triggers its
                        // injection. The null tag handler leaves unknown tags to the default
                        // handling.
                        binding.subtitleText.text = HtmlCompat.fromHtml(
                            newsData.content,
                            HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV,
                            imageGetter, null
                        )
                        // Without this movement method, links from the HTML are styled but do
                        // nothing when tapped.
                        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
                        binding.authorText.text = newsData.nativeNewsUiItem.source
                        // The date is shown in whatever format its type's toString produces.
                        binding.dateText.text = newsData.nativeNewsUiItem.date.toString()
                    } else {
                        binding.svFullNewsHolder.makeHidden()
                    }

                    val events = it.events

                    // A dialog is built for each emission that has this flag set. The flag is
                    // cleared only by the dismiss listener, which runs whether OK is pressed or
                    // the dialog is closed another way.
                    if(events.showShareLinkErrorEvent) {
                        MaterialAlertDialogBuilder(this@NativeNewsDetailActivity)
                            .setMessage(com.torravel.submodulenews.R.string.news_detail_error_message)
                            // consume the error event once the dialog has been dismissed
                            .setOnDismissListener { viewModel.dismissShareLinkErrorEvent() }
                            .setPositiveButton(com.alrofen.transit.shared.R.string.ok) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }

                    // A non-null link means a share is pending. For example, the prefix "Read" and
                    // the link L give the shared text "Read -> L".
                    events.shareNewsLinkEvent?.let { link ->
                        val prefix = getString(com.torravel.submodulenews.R.string.news_detail_share_prefix)
                        val linkToSend = "$prefix -> $link"
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, linkToSend)
                            type = "text/plain"
                        }

                        // Passing a null title gives the system's default chooser title.
                        val shareIntent = Intent.createChooser(sendIntent, null)

                        startActivity(shareIntent)

                        // consume the share event so the chooser is not opened again
                        viewModel.dismissShareNewsLinkEvent()
                    }
                }
            }
        }
    }
}
