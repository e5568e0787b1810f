/*
 * Shows the all-favorites screen: a toolbar with an up button and, on first creation only, an
 * AllFavsFragment built from the configs that the injected TransitConfigSource returns. The
 * fragment reports stop taps back through the Listener interface, and openStop then launches the
 * stop times screen.
 */
package com.torravel.univ.lib.ui.allfavs

import android.os.Bundle
import android.view.MenuItem
import com.torravel.univ.R
import com.torravel.univ.databinding.ActivityAllFavsBinding
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import app.transit.TransitConfigSource
import org.koin.android.ext.android.inject

class AllFavsActivity : SimpleAdsActivity(), AllFavsFragment.Listener {

    private lateinit var binding: ActivityAllFavsBinding

    /**
     * Injected by Koin; used both to build the fragment's config list and to look up the overlay
     * theme when a stop is opened.
     */
    private val viewModel: TransitConfigSource by inject()

    override fun getPresenter(): BasePresenter? {
        return null
    }

    /**
     * Opens the stop's times in the second-level screen, themed by the stop's agency overlay.
     */
    override fun openStop(uiStop: UnivUiStop) {
        DefaultSecondLevelActivity.startStopRouteTimes(
            this, viewModel.getMapOverlay(uiStop.config).themeResId, uiStop
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAllFavsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = getString(R.string.all_favorites_title)
        }

        // On recreation the fragment manager restores the existing fragment under "AllFavsTag", so
        // adding again would stack a second copy in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            R.id.fragmentContainer,
            AllFavsFragment.newInstance(viewModel.getConfigs()),
            "AllFavsTag"
        ).commit()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate just finishes this activity rather than navigating
            // to a parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
