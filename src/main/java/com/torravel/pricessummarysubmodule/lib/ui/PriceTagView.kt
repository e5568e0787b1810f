/*
 * Shows the average price from the mini-widget view model's summary stream as a small tappable
 * tag, and hides itself whenever that stream emits null. Collection starts when the view is
 * attached, runs only while the view tree's lifecycle is at least STARTED, and stops on detach
 * through the shared summaryJob. A tap opens the app named by CompanyApp.SpainElectricityFares if
 * it is installed, otherwise shows a bottom sheet, then logs an analytics event.
 */
package com.torravel.pricessummarysubmodule.lib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.Analytics
import app.prices.widget.PricesSummaryMiniWidgetViewModel
import app.ui.extensions.hide
import app.ui.extensions.isPackageInstalled
import app.ui.extensions.openApp
import app.ui.extensions.show
import app.ui.extensions.DistanceFormatter
import com.torravel.pricessummarysubmodule.R
import com.torravel.pricessummarysubmodule.databinding.PricesSummaryTagViewBinding
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent

class PriceTagView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), KoinComponent {

  private val binding: PricesSummaryTagViewBinding =
    PricesSummaryTagViewBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Holds the collecting coroutine so that re-attaching or detaching can cancel the previous one.
   */
  private var summaryJob: Job? = null

  init {
    // Hidden until a price summary is available
    hide()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    binding.tagContainer.background.setTint(
      ContextCompat.getColor(context, R.color.colorResource)
    )

    // The view's context must be an AppCompatActivity, or this cast throws.
    val viewModel = (context as AppCompatActivity).get<PricesSummaryMiniWidgetViewModel>()
    // Cancelling first keeps two collectors from running if the view is attached again before the
    // old job ends.
    summaryJob?.cancel()
    summaryJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
      // Restarts the block each time the lifecycle reaches STARTED and cancels it when the
      // lifecycle drops below that; with no lifecycle owner nothing is collected and the view
      // stays hidden.
      findViewTreeLifecycleOwner()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.getSummary().collect { priceSummary ->
            if (priceSummary == null) hide()
            else {
              show()
              // Only the average is shown, with the euro sign appended after the formatted number.
              binding.tagText.text = "${DistanceFormatter.format(priceSummary.averagePrice)}\u20ac"
              // Set again on every non-null emission; a later null only hides the view and leaves
              // the listener in place.
              binding.root.setOnClickListener { onTagClick() }
            }
          }
        }
      }
    }
  }

  override fun onDetachedFromWindow() {
    // Stops collection as soon as the view leaves the window, even while the lifecycle is still
    // STARTED.
    summaryJob?.cancel()
    summaryJob = null
    super.onDetachedFromWindow()
  }

  private fun onTagClick() {
    when {
      // The installed app takes priority; the bottom sheet is the fallback.
      isPackageInstalled(context, CompanyApp.SpainElectricityFares.packageName) -> {
        context.openApp(CompanyApp.SpainElectricityFares.packageName)
      }

      else -> {
        PricesSummaryBottomSheetDialogFragment
          .newInstance()
          .show(
            (context as AppCompatActivity).supportFragmentManager,
            "PricesSummaryBottomSheetDialogFragment"
          )
      }
    }
    // Runs after either branch, so both paths count as a press.
    Analytics.logEvent("price_tag_pressed")
  }
}
