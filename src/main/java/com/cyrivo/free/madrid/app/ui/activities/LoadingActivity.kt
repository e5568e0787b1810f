/*
 * Startup screen that installs the splash screen, then turns each LoadingViewModel state into
 * navigation or a blocking dialog. States are collected only while the activity is at least
 * STARTED. Ready opens the main screen and finishes at once, while OpenAd opens it but finishes
 * and notifies the ads provider after a short delay. The error states show a non-cancelable dialog
 * whose button finishes the activity, and shownDialog keeps a second dialog from stacking.
 */
package com.cyrivo.free.madrid.app.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.alrofen.transit.shared.R
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.cyrivo.free.madrid.app.ui.main.MainWithBottomMenuActivity
import com.cyrivo.free.madrid.databinding.ActivityLoadingBinding
import ads.providers.AdsProvider
import ads.providers.OpenAdExcludedActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.LoadingState
import ui.LoadingViewModel
import logging.Log2

class LoadingActivity : AppCompatActivity(), OpenAdExcludedActivity {

	override fun onCreate(savedInstanceState: Bundle?) {
		// The splash screen library requires this call before super.onCreate.
		installSplashScreen()
		super.onCreate(savedInstanceState)
		binding = ActivityLoadingBinding.inflate(layoutInflater)
		setContentView(binding.root)
		lifecycleScope.launch {
			// Collection is cancelled below STARTED and restarted on each return, so a state can
			// be handled again, which the dialog guard absorbs.
			lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				launch {
					viewModel.state.collect { state ->
						when (state) {
							LoadingState.Loading -> {
								Log2.log("Loading")
							}

							LoadingState.Ready -> {
								navigateToMain()
							}

							LoadingState.OpenAd -> {
								navigateToMainDelayed()
							}

							// An incompatible version can only exit.
							LoadingState.Error.Incompatible,
							-> {
								showExitDialog()
							}

							LoadingState.Error.NoNetwork, LoadingState.Error.UserUnavailable -> {
								showErrorDialog()
							}
						}.exhaustive
					}
				}
			}
		}
	}

	private fun navigateToMain() {
		MainWithBottomMenuActivity.start(this)
		finish()
	}

	private fun navigateToMainDelayed() {
		MainWithBottomMenuActivity.start(this)
		// finish and onLoadingFinished run 100 ms later on the main thread, after the main screen
		// start has been requested.
		binding.progressIndicator.postDelayed({ finish(); adsProvider.onLoadingFinished() }, 100)
	}

	private fun showExitDialog() {
		// A null shownDialog counts as not showing, and a dismissed one lets a new dialog open.
		if (!isFinishing() && shownDialog?.isShowing != true) {
			val dialog = MaterialDialog(this)
			dialog.title(R.string.loading_dialog_title)
			dialog.message(R.string.loading_exit_message)
			dialog.positiveButton(R.string.accept) { finish() }
			dialog.cancelable(false)
			dialog.show()
			shownDialog = dialog
		}
	}

	private fun showErrorDialog() {
		if (!isFinishing() && shownDialog?.isShowing != true) {
			val dialog = MaterialDialog(this)
			dialog.title(R.string.loading_dialog_title)
			dialog.message(R.string.loading_error_message)
			dialog.positiveButton(R.string.accept) { finish() }
			dialog.cancelable(false)
			dialog.show()
			shownDialog = dialog
		}
	}

	private val viewModel: LoadingViewModel by viewModel()
	private lateinit var binding: ActivityLoadingBinding
	private var shownDialog: MaterialDialog? = null
	private val adsProvider: AdsProvider by inject()

}
