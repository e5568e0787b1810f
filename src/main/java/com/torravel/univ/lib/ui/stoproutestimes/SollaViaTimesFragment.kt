/*
 * Shows one stop's route chips, a favourite button and a list of its real-time and scheduled
 * departures. The stop travels into the fragment as JSON in its arguments. It is decoded the first
 * time the view model is needed and handed to that view model as its parameter. Once the view
 * exists, onViewCreated subscribes to the view model's stop, favourite and view-state live data
 * and to its one-off event flow, and bindStop, renderFavoriteState and renderState turn each
 * update into views. The two buttons only forward clicks to the view model, so every visible
 * change comes back through those subscriptions.
 */
package com.torravel.univ.lib.ui.stoproutestimes

import app.news.ui.ItemAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.univ.R as UnivR
import com.torravel.univ.databinding.FragmentSollaViaTimesBinding
import com.torravel.univ.domain.entities.UnivUiStop
import com.alrofen.transit.shared.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.transit.TransitConfigSource
import app.ui.extensions.dpToPx
import app.ui.extensions.hideView
import app.ui.extensions.showView
import sollavia.items.BannerItem
import sollavia.items.BaseItem
import sollavia.items.DividerItem
import sollavia.items.FooterItem
import sollavia.items.MessageItem
import sollavia.items.NoticeItem
import sollavia.items.RealTimeItem
import sollavia.items.RealTimesHeaderItem
import sollavia.items.RealTimesImageItem
import sollavia.items.ScheduledItem
import sollavia.items.ScheduledTimesHeaderItem
import sollavia.items.SpacerItem
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.favorites.SollaViaTimesViewModel
import app.favorites.SollaViaTimesViewModel.FavoriteState
import app.favorites.SollaViaTimesViewModel.ViewState

class SollaViaTimesFragment : Fragment() {

    companion object {

        /**
         * Builds the fragment with the stop already in its arguments; stopViewModel reads that
         * argument and fails if it is absent.
         */
        fun newInstance(uiStop: UnivUiStop): SollaViaTimesFragment {
            val args = writeStop(Bundle(), uiStop)
            return SollaViaTimesFragment().apply { arguments = args }
        }

        /**
         * Stores the stop as a JSON string under UI_STOP, so it is restored along with the
         * fragment's arguments when the fragment is recreated.
         */
        private fun writeStop(bundle: Bundle, uiStop: UnivUiStop): Bundle =
            bundle.apply { putString(UI_STOP, stopAdapter.toJson(uiStop)) }

        /**
         * Reverses writeStop. A missing key, or JSON that decodes to null, ends in a
         * NullPointerException from the not-null assertions, and malformed JSON makes fromJson
         * throw.
         */
        private fun readStop(bundle: Bundle): UnivUiStop =
            with(stopAdapter) { bundle.getString(UI_STOP).let { fromJson(it!!) }!! }

        private const val UI_STOP = "UI_STOP"
        /**
         * One Moshi adapter for UnivUiStop, built on first use and shared by every instance of the
         * fragment; KotlinJsonAdapterFactory lets Moshi build Kotlin classes through reflection.
         */
        private val stopAdapter by lazy {
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(UnivUiStop::class.java)
        }
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView, because the view can be
     * destroyed while the fragment itself lives on.
     */
    private var _binding: FragmentSollaViaTimesBinding? = null
    /**
     * Throws if used while no view exists, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Used only in bindStop, to look up the map overlay for a stop's config.
     */
    private val viewModel by inject<TransitConfigSource>()
    /**
     * Koin creates this on first access and passes the decoded stop to the view model, so the
     * arguments must already be set by then.
     */
    private val stopViewModel by viewModel<SollaViaTimesViewModel> {
        parametersOf(readStop(requireArguments()))
    }

    /**
     * Lazy and held by the fragment rather than the binding, so the same adapter is attached again
     * when the view is rebuilt; its callback is onRealTimeImagePressed.
     */
    private val routesAdapter by lazy { ItemAdapter(::onRealTimeImagePressed) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to container here, because the fragment manager adds it itself.
        _binding = FragmentSollaViaTimesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the destroyed view tree can be collected.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button;
        // returning true marks the press as consumed.
        return if (item.itemId == android.R.id.home) {
            (activity)?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).apply {
            // Makes the layout's toolbar the activity's action bar, so the up arrow enabled below
            // appears on it.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        // Without this the fragment is not asked to handle menu items, and up-arrow presses never
        // reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = routesAdapter
        }

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so their
        // callbacks do not run against a cleared binding.
        stopViewModel.getUiStopsLiveData().observe(viewLifecycleOwner) { bindStop(it) }
        stopViewModel.favoriteState2.observe(viewLifecycleOwner) { renderFavoriteState(it) }

        // repeatOnLifecycle collects only while the view is at least STARTED. It cancels
        // collection when the view falls below that state and starts it again on return, so
        // snackbars appear only while the screen is showing.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stopViewModel.viewEvents.collect {
                    // Each flag is checked on its own, and after each snackbar the matching
                    // Completed method is called on the view model, once per flag that was set.
                    if (it.showFavoriteAdded) {
                        Snackbar.make(binding.root, R.string.favorite_added, Snackbar.LENGTH_SHORT)
                            .show()
                        stopViewModel.showFavoriteAddedCompleted()
                    }
                    if (it.showFavoriteRemoved) {
                        Snackbar.make(binding.root, R.string.favorite_removed, Snackbar.LENGTH_SHORT)
                            .show()
                        stopViewModel.showFavoriteRemovedCompleted()
                    }
                }
            }
        }
        stopViewModel.getViewStateLiveData().observe(viewLifecycleOwner) { renderState(it) }

        // Clicks only ask the view model to act; the new icon and the snackbar arrive later
        // through favoriteState2 and viewEvents.
        binding.favoriteFab.setOnClickListener { stopViewModel.toggleFavorite() }
        binding.secondFab.setOnClickListener { stopViewModel.handleViewState() }
    }

    /**
     * Receives image bytes through the adapter's callback and opens them in
     * UnivRealTimesImageActivity.
     */
    private fun onRealTimeImagePressed(bytes: ByteArray) {
        UnivRealTimesImageActivity.launch(requireContext(), bytes)
    }

    private fun bindStop(uiStop: UnivUiStop) {
        with(binding) {
            secondTextView.text = uiStop.stop.name
            textView.text = uiStop.stop.humanId

            // The overlay chosen by the stop's config supplies both the header icon and the
            // per-route colour function used below.
            val themeOverlay = viewModel.getMapOverlay(uiStop.config)
            imageView.setImageResource(themeOverlay.iconRes())

            uiStop.routes.forEach { route ->
                val color = themeOverlay.routeColor()(route)
                val chip = Chip(requireContext(), null, UnivR.attr.routeChipStyle).apply {
                    chipBackgroundColor = ColorStateList.valueOf(Color.parseColor("#$color"))
                    // The number in white where it reads on the line's colour (4.5:1), else in black.
                    setTextColor(if (ColorUtils.calculateContrast(Color.WHITE, chipBackgroundColor!!.defaultColor) >= 4.5) Color.WHITE else Color.BLACK)
                    // Width follows the text, while height is fixed at 20dp, converted to pixels
                    // for the device's density.
                    layoutParams = ChipGroup.LayoutParams(
                        ChipGroup.LayoutParams.WRAP_CONTENT,
                        requireContext().run { dpToPx(this, 20f) }
                    )
                    text = route.humanId
                }
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * Favorite and NotFavorite only swap the icon and make the button visible, and FavoriteError
     * hides it. The visibility checks skip showView or hideView when the button is already in the
     * wanted state.
     */
    private fun renderFavoriteState(state: FavoriteState) {
        when (state) {
            is FavoriteState.Favorite -> {
                binding.favoriteFab.setImageResource(R.drawable.ic_favorite)
                if (binding.favoriteFab.visibility != View.VISIBLE) showView(binding.favoriteFab)
            }

            FavoriteState.NotFavorite -> {
                binding.favoriteFab.setImageResource(R.drawable.ic_not_favorite)
                if (binding.favoriteFab.visibility != View.VISIBLE) showView(binding.favoriteFab)
            }

            FavoriteState.FavoriteError -> {
                if (binding.favoriteFab.visibility != View.GONE) hideView(binding.favoriteFab)
            }
        }
    }

    /**
     * Builds the whole list again for each state, with real-time rows always before scheduled
     * rows. In real-time sections an error adds a DividerItem, loading adds a FooterItem and, in
     * most states, an empty list adds a SpacerItem. In scheduled sections loading adds a
     * MessageItem, and an error adds a BannerItem or a MessageItem depending on the state.
     */
    private fun renderState(viewState: ViewState) {
        val items = mutableListOf<BaseItem>()

        when (viewState) {
            // ONLY_SCHEDULED_TIMES
            ViewState.ErrorOnlyScheduledTimes -> {
                items.add(ScheduledTimesHeaderItem())
                items.add(BannerItem())
            }

            ViewState.LoadingOnlyScheduledTimes -> {
                items.add(ScheduledTimesHeaderItem())
                items.add(MessageItem())
            }

            is ViewState.SuccessOnlyScheduledTimes -> {
                items.add(ScheduledTimesHeaderItem())

                // An empty list still shows the header, followed by a NoticeItem instead of rows.
                if (viewState.stopRouteScheduledTimeList.isEmpty()) {
                    items.add(NoticeItem())
                } else {
                    items.addAll(viewState.stopRouteScheduledTimeList.map { ScheduledItem(it) })
                }
            }

            // ONLY_REAL_TIMES
            ViewState.ErrorOnlyRealTimes -> {
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
            }

            ViewState.LoadingOnlyRealTimes -> {
                items.add(RealTimesHeaderItem())
                items.add(FooterItem())
            }

            is ViewState.SuccessOnlyRealTimes -> {
                items.add(RealTimesHeaderItem())

                if (viewState.sollaViaTimesList.isEmpty()) {
                    items.add(SpacerItem())
                } else {
                    items.addAll(viewState.sollaViaTimesList.map { RealTimeItem(it) })
                }
            }

            // ONLY_REAL_TIMES_IMAGE
            ViewState.ErrorOnlyRealTimesImage -> {
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
            }

            ViewState.LoadingOnlyRealTimesImage -> {
                items.add(RealTimesHeaderItem())
                items.add(FooterItem())
            }

            is ViewState.SuccessOnlyRealTimesImage -> {
                items.add(RealTimesHeaderItem())
                // The image variant shows a single RealTimesImageItem carrying the image, instead
                // of one row per departure.
                items.add(RealTimesImageItem(viewState.sollaViaTimesImage))
            }

            // BOTH_REAL_TIMES_AND_SCHDULED_TIMES_IMAGE
            ViewState.ErrorRealTimesImage -> {
                // This failure state puts a MessageItem under the scheduled header, whereas the
                // retry state below puts a BannerItem there.
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
                items.add(ScheduledTimesHeaderItem())
                items.add(MessageItem())
            }

            ViewState.RetryBothScheduledAndRealTimesImage -> {
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
                items.add(ScheduledTimesHeaderItem())
                items.add(BannerItem())
            }

            ViewState.LoadingBothScheduledAndRealTimesImage -> {
                items.add(RealTimesHeaderItem())
                items.add(FooterItem())
                items.add(ScheduledTimesHeaderItem())
                items.add(MessageItem())
            }

            is ViewState.PairErrorRealImageSuccessScheduled -> {
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
                items.add(ScheduledTimesHeaderItem())

                // When real times have failed, an empty scheduled list still shows its header and
                // a NoticeItem; in the success and loading pairs below it is dropped entirely.
                if (viewState.stopRouteScheduledTimeList.isEmpty()) {
                    items.add(NoticeItem())
                } else {
                    items.addAll(viewState.stopRouteScheduledTimeList.map { ScheduledItem(it) })
                }
            }

            is ViewState.PairSuccessRealImageErrorScheduled -> {
                items.add(RealTimesHeaderItem())
                items.add(RealTimesImageItem(viewState.sollaViaRealTimesImage))
                items.add(ScheduledTimesHeaderItem())
                items.add(BannerItem())
            }

            is ViewState.PairSuccessRealImageLoadingScheduled -> {
                items.add(RealTimesHeaderItem())
                items.add(RealTimesImageItem(viewState.sollaViaRealTimesImage))
                items.add(ScheduledTimesHeaderItem())
                items.add(MessageItem())
            }

            is ViewState.PairSuccessRealImageSuccessScheduled -> {
                items.add(RealTimesHeaderItem())
                items.add(RealTimesImageItem(viewState.sollaViaRealTimesImage))

                // Here an empty scheduled list drops the scheduled header as well, leaving only
                // the real-time part.
                if (viewState.stopRouteScheduledTimeList.isNotEmpty()) {
                    items.add(ScheduledTimesHeaderItem())
                    items.addAll(viewState.stopRouteScheduledTimeList.map { ScheduledItem(it) })
                }
            }

            is ViewState.PairLoadingRealImageSuccessScheduled -> {
                items.add(RealTimesHeaderItem())
                items.add(FooterItem())

                // The same rule applies while the image is loading: an empty scheduled list leaves
                // just RealTimesHeaderItem and FooterItem.
                if (viewState.stopRouteScheduledTimeList.isNotEmpty()) {
                    items.add(ScheduledTimesHeaderItem())
                    items.addAll(viewState.stopRouteScheduledTimeList.map { ScheduledItem(it) })
                }
            }

            // BOTH_REAL_TIMES_AND_SCHDULED_TIMES
            ViewState.ErrorBothScheduledAndRealTimes -> {
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
                items.add(ScheduledTimesHeaderItem())
                items.add(MessageItem())
            }

            ViewState.RetryBothScheduledAndRealTimes -> {
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
                items.add(ScheduledTimesHeaderItem())
                items.add(BannerItem())
            }

            ViewState.LoadingBothScheduledAndRealTimes -> {
                items.add(RealTimesHeaderItem())
                items.add(FooterItem())
                items.add(ScheduledTimesHeaderItem())
                items.add(MessageItem())
            }

            is ViewState.PairSuccessRealErrorScheduled -> {
                items.add(RealTimesHeaderItem())
                // There is no empty check here, so an empty real-time list puts the scheduled
                // header straight under the real-time header, with no SpacerItem between them.
                items.addAll(viewState.sollaViaRealTimesList.map { RealTimeItem(it) })
                items.add(ScheduledTimesHeaderItem())
                items.add(BannerItem())
            }

            is ViewState.PairSuccessRealLoadingScheduled -> {
                items.add(RealTimesHeaderItem())

                if (viewState.sollaViaRealTimesList.isEmpty()) {
                    items.add(SpacerItem())
                } else {
                    items.addAll(viewState.sollaViaRealTimesList.map { RealTimeItem(it) })
                }

                items.add(ScheduledTimesHeaderItem())
                items.add(MessageItem())
            }

            is ViewState.PairLoadingRealSuccessScheduled -> {
                items.add(RealTimesHeaderItem())
                items.add(FooterItem())

                if (viewState.stopRouteScheduledTimeList.isNotEmpty()) {
                    items.add(ScheduledTimesHeaderItem())
                    items.addAll(viewState.stopRouteScheduledTimeList.map { ScheduledItem(it) })
                }
            }

            is ViewState.PairSuccessRealSuccessScheduled -> {
                // Example: no real times and three scheduled times give RealTimesHeaderItem,
                // SpacerItem, ScheduledTimesHeaderItem and three ScheduledItem rows, six items in
                // all; with both lists empty, only the first two remain.
                items.add(RealTimesHeaderItem())

                if (viewState.sollaViaRealTimesList.isEmpty()) {
                    items.add(SpacerItem())
                } else {
                    items.addAll(viewState.sollaViaRealTimesList.map { RealTimeItem(it) })
                }

                if (viewState.stopRouteScheduledTimeList.isNotEmpty()) {
                    items.add(ScheduledTimesHeaderItem())
                    items.addAll(viewState.stopRouteScheduledTimeList.map { ScheduledItem(it) })
                }
            }

            is ViewState.PairErrorRealSuccessScheduled -> {
                items.add(RealTimesHeaderItem())
                items.add(DividerItem())
                items.add(ScheduledTimesHeaderItem())

                // As in the image variant, the NoticeItem appears only because the real times
                // failed.
                if (viewState.stopRouteScheduledTimeList.isEmpty()) {
                    items.add(NoticeItem())
                } else {
                    items.addAll(viewState.stopRouteScheduledTimeList.map { ScheduledItem(it) })
                }
            }
        }

        // Replaces the adapter's rows with the list built above, in the order it was built.
        routesAdapter.submitItems(items)
    }

}
