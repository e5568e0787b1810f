/*
 * Shows the user's favorited bike stations as a reorderable list, with loading, error, empty and
 * tutorial states driven by a fragment-scoped view model. onViewCreated binds the tutorial
 * controllers, attaches the long-lived adapter and then collects three flows while the view is at
 * least STARTED. The list-state flow switches visibility and feeds the adapter. The station events
 * flow opens a delete dialog or hands a chosen station to the activity-scoped BikeViewModel.
 * Header events retitle the action bar. The adapter, its drag callback and the dialog all report
 * back to the same stationsViewModel.
 */
package com.alrofen.transit.bike.lib.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.bikes.BikeStationsFavoritesListViewModel
import app.bikes.BikeViewModel
import app.transit.ui.BasicTutorialController
import app.transit.ui.DragTutorialController
import app.ui.extensions.formatResString
import app.ui.extensions.gone
import app.ui.extensions.visible
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.databinding.FragmentBikeStationsFavoritesBinding
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
import di.BikeQualifiers.BIKE_SERVICE_NAME
import diff.BikeStationDiffCallback
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class BikeStationsFavoritesListFragment
    : ViewBindingFragment<FragmentBikeStationsFavoritesBinding>(
        FragmentBikeStationsFavoritesBinding::class
    ) {
    // Both controllers live as long as the fragment but are only bound to views in onViewCreated,
    // so the show and hide wrappers below depend on that bind having run for the current view.
    private val basicTutorialHelper = BasicTutorialController()
    private val dragTutorialHelper = DragTutorialController()

    fun showBasicTutorial(group: Group) = basicTutorialHelper.bind(group)
    fun showDragTutorial(
        group: Group,
        tutorialArrowIv: ImageView
    ) = dragTutorialHelper.bind(group, tutorialArrowIv)

    fun hideBasicTutorial() = basicTutorialHelper.hide()
    fun showDragTutorialHint() = dragTutorialHelper.updateArrowVisibility()
    fun hideDragTutorial() = dragTutorialHelper.hide()
    fun showBasicTutorialHint() {
        basicTutorialHelper.show()
    }

    // The owner `this` scopes the list view model to this fragment. The next line scopes
    // BikeViewModel to the activity, so it is the instance any other holder using the activity as
    // owner gets.
    private val stationsViewModel by viewModel<BikeStationsFavoritesListViewModel>(ownerProducer = { this })
    private val headerViewModel by viewModel<BikeViewModel>(ownerProducer = { requireActivity() })

    // The Koin qualifier picks the String binding for the service name, which fills the tutorial
    // text in onViewCreated.
    private val serviceName: String by inject(named(BIKE_SERVICE_NAME))

    private fun onRefreshClicked(view: View) {
        stationsViewModel.incrementRefreshTrigger()
    }

    // Lazy, so one adapter exists per fragment instance and is reattached to each new view. Only
    // dragging is enabled, so rows can be reordered but swiping does nothing.
    private val stationsAdapter by lazy {
        FavoritesAdapter(R.layout.item_bike_station_favorite,
            BikeStationInfoAndStatusViewHolder::class.java,
            stationsViewModel,
            BikeStationDiffCallback()).also {
            it.setDragSwipeCallback(
                DragSwipeCallback(
                    stationsViewModel, isDragEnabled = true, isLeftSwipeEnabled = false, isRightSwipeEnabled = false
                )
            )
        }
    }

    // Retry asks the view model to refresh directly, while the refresh button goes through
    // incrementRefreshTrigger.
    private fun onRetryClicked(view: View) {
        stationsViewModel.refresh()
    }

    // dismissDeleteConfirmation is called on every way the dialog can close, so the pending
    // confirmation is cleared however the user leaves it. On delete it runs before
    // deleteFavoriteConfirmed.
    private fun showDialog(favoriteId: String) {
        MaterialDialog(requireContext()).show {
            icon(drawable = AppCompatResources.getDrawable(context, SharedR.drawable.ic_delete) as Drawable)
            title(SharedR.string.delete_favorite_title)
            message(SharedR.string.delete_favorite_message)
            positiveButton(SharedR.string.delete) {
                stationsViewModel.dismissDeleteConfirmation()
                stationsViewModel.deleteFavoriteConfirmed(favoriteId)
            }
            negativeButton(SharedR.string.cancel) {
                stationsViewModel.dismissDeleteConfirmation()
            }
            onDismiss {
                stationsViewModel.dismissDeleteConfirmation()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set up drag tutorial
        showDragTutorial(binding.dragTutorialGroup, binding.dragTutorialArrowIv)

        // Set up basic tutorial
        showBasicTutorial(binding.basicTutorialGroup)

        // Inserts serviceName into the tutorial string.
        binding.nameText.text = requireContext().formatResString(
            R.string.favorites_tutorial_text, serviceName
        )

        binding.refreshFab.setOnClickListener { onRefreshClicked(it) }

        // Set up favorites list
        binding.favoritedStopsRv.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.favoritedStopsRv.adapter = stationsAdapter
        // Detach the adapter when the view goes away so it does not hold on to the old list.
        val favoritesRv = binding.favoritedStopsRv
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                favoritesRv.adapter = null
            }
        })
        // Added on each view creation. Each view has a new RecyclerView, so decorations do not
        // pile up.
        binding.favoritedStopsRv.addItemDecoration(
            DividerItemDecoration(binding.favoritedStopsRv.context, LinearLayoutManager.VERTICAL)
        )

        // Set up retry button
        binding.retry.retryButton.setOnClickListener { onRetryClicked(it) }

        // repeatOnLifecycle cancels all three collectors when the view drops below STARTED and
        // relaunches them on return, so views are only touched while visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collect each flow in its own coroutine
                launch {
                    // Error and Loading are compared by equality, while Success is matched by type
                    // because it carries the station list. Error leaves the refresh button as it
                    // was. Loading keeps the list visible behind the progress bar.
                    stationsViewModel.favoritesListState.collect { viewState ->
                        if (viewState == BikeStationsFavoritesListViewModel.FavoritesListState.Error) {
                            // Error state
                            binding.progressBar.gone()
                            hideBasicTutorial()
                            hideDragTutorial()
                            binding.retry.retryGroup.visible()
                            binding.favoritedStopsRv.gone()
                        } else if (viewState == BikeStationsFavoritesListViewModel.FavoritesListState.Loading) {
                            // Loading state
                            binding.progressBar.visible()
                            binding.refreshFab.gone()
                            hideBasicTutorial()
                            hideDragTutorial()
                            binding.retry.retryGroup.gone()
                            binding.favoritedStopsRv.visible()
                        } else if (viewState is BikeStationsFavoritesListViewModel.FavoritesListState.Success) {
                            Log2.instance.log("Success event")
                            binding.retry.retryGroup.gone()
                            binding.favoritedStopsRv.visible()
                            // Tutorials are always hidden first, then at most one hint is shown.
                            // An empty list shows the basic tutorial and hides the refresh button.
                            // Exactly two stations shows the drag hint. For example, one or three
                            // stations shows neither.
                            stationsAdapter.run {
                                updateItems(viewState.favoritedStationsWithStatus)
                                binding.progressBar.gone()
                                binding.refreshFab.visible()
                                hideBasicTutorial()
                                hideDragTutorial()
                                if (viewState.favoritedStationsWithStatus.isEmpty()) {
                                    showBasicTutorialHint()
                                    binding.refreshFab.gone()
                                } else if (viewState.favoritedStationsWithStatus.size == 2) {
                                    showDragTutorialHint()
                                }
                            }
                        }
                    }
                }

                launch {
                    // One event can carry both a delete request and a selection, and each non-null
                    // field is handled.
                    stationsViewModel.events.collect { event ->
                        event.showDeleteConfirmationForFavoriteId?.let { showDialog(it) }

                        // Handle station selection navigation
                        event.showSelectedStationId?.let {
                            // Clear the selection and show the station
                            stationsViewModel.clearSelectedStation()
                            headerViewModel.showStation(it)
                        }
                    }
                }

                launch {
                    headerViewModel.events.collect { event ->
                        if (event.updateFavoritesListTitle) {
                            // The safe cast skips the title when the activity is not an
                            // AppCompatActivity or has no action bar. The update flag is still
                            // cleared either way.
                            val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
                            with(supportActionBar) {
                                this?.title = requireContext().getString(R.string.favorites_title)
                            }
                            headerViewModel.clearFavoritesTitleUpdate()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets its data from the injected view models.
         */
        fun create(): BikeStationsFavoritesListFragment {
            val fragment = BikeStationsFavoritesListFragment()
            return fragment
        }
    }
}
