/*
 * Displays the line times for one stop, driven by a LorlazoStopLineTimesPresenter that Koin builds
 * with this activity as its view. start passes the stop id as an extra. onCreate sets up the
 * toolbar, the refresh and favorite buttons and the list. onFirstResume then asks the presenter to
 * load the stop, and the presenter calls back through the StopLineTimesView methods to show the
 * title, the items, the loading state or errors. Favorite-button and tutorial behaviour are
 * delegated to the FavoriteController and RefreshView passed to the constructor.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter
import cleanlist.IdentityItemCallback
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.ActivityLorlazoStopLineTimesBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoLineTimes
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import app.transit.ui.FavoriteButtonView
import app.transit.ui.FavoriteController
import app.transit.ui.RefreshView
import app.transit.ui.TutorialCallbacks
import app.ui.extensions.hide
import app.ui.extensions.show
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import lorlazo.presenter.LorlazoStopLineTimesPresenter

class LorlazoStopLineTimesActivity(
    private val favoriteController: FavoriteController = FavoriteController(),
    private val refreshView: RefreshView = RefreshView()
) : SimpleAdsActivity(), LorlazoStopLineTimesPresenter.StopLineTimesView,
    FavoriteButtonView by favoriteController, TutorialCallbacks by refreshView {
    companion object {
        /**
         * Opens the screen for stopId with a slide-in transition, which is applied only when
         * context is an AppCompatActivity.
         */
        fun start(context: Context, stopId: String) {
            val intent = Intent(context, LorlazoStopLineTimesActivity::class.java)
            // This key must match the one read in onFirstResume.
            intent.putExtra("LORLAZO_STOP_ID_EXTRA", stopId)
            context.startActivity(intent)
            (context as? AppCompatActivity)?.overridePendingTransition(
                SharedR.anim.slideIn,
                SharedR.anim.slideOut
            )
        }
    }

    private lateinit var binding: ActivityLorlazoStopLineTimesBinding

    /**
     * Resolved lazily on first access, with this activity passed as the presenter's view
     * parameter.
     */
    private val presenter: LorlazoStopLineTimesPresenter by inject { parametersOf(this) }

    override fun getPresenter(): BasePresenter = presenter

    /**
     * The presenter is handed to both the adapter and its DragSwipeCallback, so list interactions
     * are routed to it.
     */
    private val adapter = FavoritesAdapter<LorlazoLineTimes, LorlazoLineTimesViewHolder>(
        R.layout.lorlazoLineTimesItem,
        LorlazoLineTimesViewHolder::class.java,
        presenter,
        IdentityItemCallback(),
        DragSwipeCallback(presenter, false, false, false)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLorlazoStopLineTimesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        // Tapping the first floating button reloads the current stop through the presenter.
        refreshView.bind(binding.fabFirst) { presenter.reloadStop() }

        // The second floating button calls presenter.removeFavorite through the first lambda and
        // presenter.onFavoritePressed through the trailing one.
        favoriteController.bind(
            this,
            binding.fabSecond,
            SharedR.drawable.favoriteIcon,
            SharedR.drawable.notFavoriteIcon,
            { presenter.removeFavorite() }) { presenter.onFavoritePressed() }

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                layoutManager.orientation
            )
        )
        binding.recyclerView.adapter = adapter
    }

    override fun onFirstResume() {
        val stopId = intent.getStringExtra("LORLAZO_STOP_ID_EXTRA")
        // The extra is set by start; if the activity is opened without it, the non-null assertion
        // throws.
        presenter.loadStop(stopId!!)
    }

    override fun showItems(items: List<LorlazoLineTimes>) {
        adapter.showItems(items)
    }

    override fun showStopInfo(lorlazoStopInfo: StopInfo) {
        supportActionBar?.title = lorlazoStopInfo.description
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The reverse slide animation is applied only when the activity is finishing, mirroring
        // the transition set in start.
        if (isFinishing) {
            overridePendingTransition(SharedR.anim.slideInBack, SharedR.anim.slideOutBack)
        }
    }

    override fun showLoading() {
        binding.progressIndicator.show()
    }

    override fun hideLoading() {
        binding.progressIndicator.hide()
    }

    override fun showLineTimesError() {
        Toast.makeText(this, getString(SharedR.string.loadError), Toast.LENGTH_SHORT).show()
    }

    override fun showNoLineTimes() {
        // Unlike the load-error toast, the no-line-times message uses LENGTH_LONG, so it stays on
        // screen longer.
        Toast.makeText(this, getString(R.string.errorMessage), Toast.LENGTH_LONG).show()
    }
}
