/*
 * Shows the upcoming line times for one inter-bus stop. The stop id comes in as an intent extra
 * and is handed to the view model through Koin. onCreate binds the layout and then observes four
 * LiveData streams. Stop data fills the header text and line chips, and state switches the screen
 * between loading, list, empty and error views. Effects and events drive the favorite indicator
 * and its messages. Favorite and loading/refresh work is forwarded to FavoriteViewDelegate and
 * LoadingViewDelegate, and the activity's own show/hide methods only delegate to them.
 */
package com.alrofen.transit.interbus.lib.ui

import cleanlist.FavoritesAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.LineColors
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.databinding.ActivityInterbusStopLineTimesBinding
import com.alrofen.transit.interbus.domain.entities.InterBusLineTimes
import com.alrofen.transit.interbus.lib.ui.viewholder.InterBusLinesTimesViewHolder
import com.alrofen.transit.shared.mvp.domain.entities.core.UiStop
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import delegate.FavoriteView
import delegate.FavoriteViewDelegate
import delegate.LoadingView
import delegate.LoadingViewDelegate
import diff.InterBusLineTimesDiffCallback
import livedata.ObserverAdapter
import app.ui.extensions.dpToPx
import app.ui.extensions.gone
import app.ui.extensions.visible
import favorite.Effect
import favorite.Event
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.InterBusStopLineTimesViewModel

class InterBusStopLineTimesActivity :
    SimpleAdsActivity(),
    FavoriteView,
    LoadingView {

    /**
     * The key must match the one written by start; if the extra is absent, getStringExtra yields
     * null and that null is the parameter the view model receives. The view model is resolved on
     * first read, which happens inside onCreate (through the adapter or the refresh setup), when
     * intent is already set.
     */
    private val viewModel: InterBusStopLineTimesViewModel by viewModel {
        parametersOf(intent.getStringExtra("INTERBUS_STOP_ID_EXTRA"))
    }

    private val colorProvider: LineColors by lazy {
        LineColors
    }

    /**
     * Lazy so that the view model it is given is only resolved once the recycler view is wired in
     * onCreate; the diff callback lets submitList update only the rows that changed.
     */
    private val adapter: FavoritesAdapter<InterBusLineTimes, InterBusLinesTimesViewHolder> by lazy {
        FavoritesAdapter(
            R.layout.item_interbus_line_times,
            InterBusLinesTimesViewHolder::class.java,
            viewModel,
            InterBusLineTimesDiffCallback()
        )
    }
    /**
     * Despite its name this field is a FavoriteViewDelegate, separate from getPresenter, which
     * returns null.
     */
    private val presenter = FavoriteViewDelegate()
    private val viewDelegate = LoadingViewDelegate()

    /**
     * Any render or show/hide call that runs before inflate in onCreate would throw, because every
     * one of them reads binding.
     */
    private lateinit var binding: ActivityInterbusStopLineTimesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInterbusStopLineTimesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.materialToolbar)
        // The Up arrow shown here is handled in onOptionsItemSelected, where android.R.id.home
        // finishes the activity.
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }

        binding.contentRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@InterBusStopLineTimesActivity, RecyclerView.VERTICAL, false)
            adapter = this@InterBusStopLineTimesActivity.adapter
        }

        // The bound reference fixes this view model instance now; each press of fabLast calls its
        // onRefreshPressed.
        setupRefreshButton(binding.fabLast, viewModel::onRefreshPressed)

        setupFavoriteButton(
            context = this,
            favoriteView = binding.favoriteFAB,
            emptyFavoriteIcon = R.drawable.ic_favorite_border,
            filledFavoriteIcon = R.drawable.ic_favorite,
            favoriteRemovalConfirmationAction = this.viewModel::onFavoriteRemovalConfirmation,
            favoritePressedAction = this.viewModel::onFavoritePressed
        )

        binding.materialButton.setOnClickListener(::onErrorButtonClick)

        // All observers use this activity as lifecycle owner, and they are registered only after
        // binding is assigned.
        viewModel.stop.observe(this, ::renderStop)
        viewModel.state.observe(this, ::renderState)
        viewModel.effects.observe(this, ::handleEffect)
        // Events go through ObserverAdapter, while stop, state and effects are observed directly.
        viewModel.events.observe(this, ObserverAdapter(::handleEvent))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each branch sets all four indicators (progress bar, loading delegate, empty message, error
     * views), so nothing from the previous state is left on screen.
     */
    private fun renderState(state: InterBusStopLineTimesViewModel.State) {
        when (state) {
            InterBusStopLineTimesViewModel.State.Loading -> {
                binding.progressIndicator.visible()
                showLoading()
                hideNoIncomingMessage()
                hideErrorState()
            }
            is InterBusStopLineTimesViewModel.State.Success -> {
                // The list is submitted even when empty so that old rows are cleared; for example,
                // three rows followed by an empty result leave zero rows, and the "no incoming"
                // text is shown.
                adapter.submitList(state.lineTimes)
                hideLoading()
                binding.progressIndicator.gone()
                if (state.lineTimes.isEmpty()) {
                    showNoIncomingMessage()
                } else {
                    hideNoIncomingMessage()
                }
                hideErrorState()
            }
            // The error branch leaves the last submitted list in the adapter and only shows the
            // error text and button on top of it.
            InterBusStopLineTimesViewModel.State.Error -> {
                binding.progressIndicator.gone()
                hideLoading()
                hideNoIncomingMessage()
                showErrorState()
            }
        }.exhaustive
    }

    /**
     * Each Effect value maps to a single delegate call; exhaustive makes a newly added Effect a
     * compile error here.
     */
    private fun handleEffect(effect: Effect) {
        when (effect) {
            Effect.StopDetails -> onStopDetails()
            Effect.Favorite -> showFavorite()
            Effect.NotFavorite -> showNotFavorite()
        }.exhaustive
    }

    /**
     * Events arrive through ObserverAdapter and are then routed to the matching favorite message
     * or the map request.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            Event.FavoriteAdded -> showFavoriteAdded()
            Event.FavoriteRemoved -> showFavoriteRemoved()
            Event.FavoriteError -> showFavoriteError()
            Event.MapRequested -> onMapRequested()
        }.exhaustive
    }

    /**
     * The error button opens the help dialog rather than retrying; refresh is only available from
     * fabLast.
     */
    private fun onErrorButtonClick(view: View) = showHelpDialog()

    /**
     * The chips are rebuilt from scratch on each emission: removeAllViews runs first so that
     * repeated stop updates do not stack duplicates. Then one chip is added per value of linesMap.
     * The list returned by map is not used; the chips are added inside also.
     */
    private fun renderStop(stop: UiStop) {
        binding.textFour.text = stop.stop.humanId

        binding.linesChipGroup.apply {
            removeAllViews()
            stop.linesMap.values.map { line ->
                Chip(this@InterBusStopLineTimesActivity, null, R.attr.lineChipStyle).also { chip ->
                    chip.isClickable = false
                    // The colour is looked up by the line's humanId, so lines with the same
                    // humanId get the same background.
                    chip.setChipBackgroundColorResource(colorProvider.colorResOf(line.humanId))
                    // The height is fixed at 20 dp, converted to pixels for this screen's density,
                    // and the width wraps the text.
                    chip.layoutParams =
                        ChipGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            this@InterBusStopLineTimesActivity.dpToPx(20f)
                        )
                    chip.text = line.humanId
                    addView(chip)
                }
            }
        }
        binding.textTwo.text = stop.stop.description
    }

    /**
     * The dialog has only an OK button with a null listener, which simply dismisses it.
     */
    fun showHelpDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.line_times_help)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    fun showNoIncomingMessage() {
        binding.textThree.visible()
    }

    fun showErrorState() {
        binding.textOne.visible()
        binding.materialButton.visible()
    }

    fun hideErrorState() {
        binding.textOne.gone()
        binding.materialButton.gone()
    }

    fun hideNoIncomingMessage() {
        binding.textThree.gone()
    }

    /**
     * Callers open this screen with InterBusStopLineTimesActivity.start(context, stopId), which
     * writes the same extra key that the view model lookup reads.
     */
    companion object Starter {

        fun start(context: Context, stopId: String) {
            val intent = Intent(context, InterBusStopLineTimesActivity::class.java)
            intent.putExtra("INTERBUS_STOP_ID_EXTRA", stopId)

            context.startActivity(intent)
        }
    }

    fun onMapRequested() {
        this.presenter.onMapRequested()
    }

    fun onStopDetails() {
        this.presenter.onStopDetails()
    }

    override fun hideLoading() {
        this.viewDelegate.hideLoading()
    }

    override fun showFavorite() {
        this.presenter.showFavorite()
    }

    override fun showFavoriteError() {
        this.presenter.showFavoriteError()
    }

    override fun showFavoriteRemoved() {
        this.presenter.showFavoriteRemoved()
    }

    override fun showNotFavorite() {
        this.presenter.showNotFavorite()
    }

    /**
     * No ActivityPresenter is supplied to the base class; favorite behaviour goes through the
     * presenter field's delegate instead.
     */
    override fun getPresenter(): ActivityPresenter? = null

    override fun showFavoriteAdded() {
        this.presenter.showFavoriteAdded()
    }

    /**
     * Passes all six arguments unchanged to the favorite delegate; the two actions are the view
     * model's removal-confirmation and favorite-press handlers.
     */
    fun setupFavoriteButton(
        context: Context,
        favoriteView: FloatingActionButton,
        emptyFavoriteIcon: Int,
        filledFavoriteIcon: Int,
        favoriteRemovalConfirmationAction: () -> Unit,
        favoritePressedAction: () -> Unit
    ) {
        this.presenter.setupFavoriteButton(
            context,
            favoriteView,
            emptyFavoriteIcon,
            filledFavoriteIcon,
            favoriteRemovalConfirmationAction,
            favoritePressedAction
        )
    }

    /**
     * Hands the view and action to LoadingViewDelegate, which also owns showLoading and
     * hideLoading.
     */
    fun setupRefreshButton(refresView: View, refreshPressedAction: () -> Unit) {
        this.viewDelegate.setupRefreshButton(refresView, refreshPressedAction)
    }

    override fun showLoading() {
        this.viewDelegate.showLoading()
    }
}
