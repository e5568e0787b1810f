/*
 * Shows a progress screen while a Koin view model, built from the slug in the launch intent,
 * reports ad-loading state. State is collected only while the activity is started. A Ready or
 * ReadyWithOpenAd state opens the native news detail screen for the reported slug and then
 * finishes this activity. Loading is only logged.
 */
package com.torravel.submodulenews.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.providers.AppOpenAdsProvider
import ads.LoadingContract
import com.torravel.submodulenews.databinding.ActivityLoadingNewsBinding
import kotlinx.coroutines.launch
import logging.Log2
import app.news.ui2.AdLoadState
import app.news.ui2.LoadingNewsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoadingNewsActivity : AppCompatActivity(), LoadingContract {
    private lateinit var binding: ActivityLoadingNewsBinding

    companion object Launcher {

        /**
         * The slug is stored under the extra key the view model factory reads, so this activity
         * should be launched with this intent.
         */
        fun createIntent(context: Context, slug: String): Intent {
            val intent = Intent(context, LoadingNewsActivity::class.java)
            intent.putExtra("LOADING_NEWS_SLUG", slug)
            return intent
        }
    }

    private fun openDetailAndFinish(slug: String) {
        NativeNewsDetailActivity.startWithBackStack(this, slug)
        finish()
    }

    /**
     * Used for ReadyWithOpenAd; the finish and refresh run about 100 ms later on the progress
     * indicator's main-thread handler, instead of right away as in openDetailAndFinish.
     */
    private fun openDetailAndScheduleFinish(slug: String) {
        NativeNewsDetailActivity.startWithBackStack(this, slug)
        // Finish shortly after opening the detail screen, then let the provider cache its next ad
        binding.progressIndicator.postDelayed({
            finish()
            presenter.refreshCachedOpenAd()
        }, 100)
    }

    private val viewModel by viewModel<LoadingNewsViewModel> {
        // An intent without the slug extra makes this throw when the view model is first accessed.
        val params = intent.getStringExtra("LOADING_NEWS_SLUG")!!
        parametersOf(params)
    }
    private val presenter by inject<AppOpenAdsProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoadingNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted on each return to
            // STARTED, so navigation happens only while started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { value ->
                        if (value == AdLoadState.Loading) {
                            Log2.log("Loading")
                        } else if (value is AdLoadState.Ready) {
                            openDetailAndFinish(value.slug)
                        } else if (value is AdLoadState.ReadyWithOpenAd) {
                            openDetailAndScheduleFinish(value.slug)
                        }
                    }
                }
            }
        }
    }
}
