/*
 * Displays a zoomable image loaded from an app asset whose path arrives as an intent extra,
 * optionally topped by an info panel. onCreate stores the path before configureViews reads it. The
 * path's text decides the panel's strings and its click target, and a tap on the image view hides
 * the panel. onDestroy recycles the scale image view before the superclass teardown.
 */
package com.cyrivo.free.madrid.app.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.davemorrissey.labs.subscaleview.ImageSource
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ActivityGenericStaticMapWithAdmobBinding

class GenericStaticMapActivity : SimpleAdsActivity() {


	companion object {

		private val EXTRA_ASSET_PATH = "ASSET_PATH"

		/**
		 * Callers put the asset path into the launching intent under this key.
		 */
		fun getExtraAssetPath(): String = EXTRA_ASSET_PATH

	}

	private lateinit var binding: ActivityGenericStaticMapWithAdmobBinding
	private var assetPath: String? = null

	override fun getPresenter(): BasePresenter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityGenericStaticMapWithAdmobBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// This must run before configureViews, which dereferences assetPath with !!, so the
		// launching intent has to carry this extra.
		assetPath = intent.getStringExtra(getExtraAssetPath())
		configureViews()
	}

	override fun onDestroy() {
		binding.scaleImageView.recycle()
		super.onDestroy()
	}

	private fun configureViews() {
		// This is a case-insensitive substring test, so "maps/RFI_plan.png" lowercases to contain
		// "rfi". A path holding both words takes this first branch.
		if (assetPath!!.lowercase().contains("rfi")) {
			binding.textView.setText(R.string.rfi_map_title)
			binding.secondTextView.setText(R.string.rfi_map_subtitle)
			binding.relativeLayout.visibility = View.VISIBLE
			binding.relativeLayout.setOnClickListener(::openRfiSite)
		} else if (assetPath!!.lowercase().contains("walking_times")) {
			binding.textView.setText(R.string.walking_times_title)
			binding.secondTextView.setText(R.string.walking_times_subtitle)
			binding.relativeLayout.visibility = View.VISIBLE
			binding.relativeLayout.setOnClickListener(::openGeoblinkSite)
		} else {
			binding.relativeLayout.visibility = View.GONE
		}
		binding.imageView.setOnClickListener(::hideInfoPanel)
		binding.scaleImageView.setImage(ImageSource.asset(assetPath!!))
	}

	private fun openRfiSite(view: View) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://abstrait.es/rfimad")))
	private fun openGeoblinkSite(view: View) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.geoblink.com")))
	private fun hideInfoPanel(view: View) = binding.relativeLayout.setVisibility(View.GONE)

}
