/*
 * Runs a list of favourite real-time stops together with an autocomplete search box for adding
 * stops, and hands all decisions to an injected presenter. The presenter pushes data in through
 * two routes: submitStops feeds the autocomplete suggestions, and setFavorites feeds the
 * RecyclerView adapter. onViewCreated binds the tutorial groups, the presenter bridge and the
 * search field to the new views, then attaches the adapter. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter
import cleanlist.IdentityItemCallback
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.AutocompleteRealtimeBinding
import com.alrofen.transit.lorlazo.databinding.FragmentLorlazoRealTimeFavoritesBinding
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.lib.ui.BasePresenterFragment
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.alrofen.transit.shared.mvp.presenter.Openable
import app.transit.ui.AutoCompleteController
import app.transit.ui.AutocompleteConfigurer
import app.transit.ui.BasicTutorialController
import app.transit.ui.DragTutorialController
import app.transit.ui.PresenterBridge
import app.transit.ui.PresenterCallbacks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.extensions.setDialogIcon
import app.ui.extensions.showLineBadges
import lorlazo.core.LorlazoNavigator
import app.lorlazo.ActivityLorlazoNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import presenters.RealTimeFavoritesPresenter

class LorlazoRealTimeFavoritesFragment : BasePresenterFragment(),
    RealTimeFavoritesPresenter.View,
    PresenterCallbacks,
    AutocompleteConfigurer<StopInfo> {

    /**
     * Null outside the onCreateView to onDestroyView window, so requireBinding throws if it is
     * read before the view exists or after it is destroyed.
     */
    private var binding: FragmentLorlazoRealTimeFavoritesBinding? = null
    private val requireBinding: FragmentLorlazoRealTimeFavoritesBinding get() = binding!!
    private val basicTutorial = BasicTutorialController()
    private val dragTutorial = DragTutorialController()
    private val presenterBridge = PresenterBridge()
    private val autoCompleteController = AutoCompleteController<StopInfo>()
    /**
     * Resolved lazily by Koin, with this fragment passed as the presenter's view parameter.
     */
    override val presenter: RealTimeFavoritesPresenter by inject { parametersOf(this@LorlazoRealTimeFavoritesFragment) }

    /**
     * Initialised when the fragment is constructed, and it reads presenter, so the presenter is
     * resolved then and not at first use. The adapter lives as long as the fragment and is
     * reattached to each new RecyclerView in onViewCreated.
     */
    private val stopsAdapter: FavoritesAdapter<StopInfo, LorlazoStopInfoViewHolder> =
        FavoritesAdapter(R.layout.layoutS, LorlazoStopInfoViewHolder::class.java, presenter, IdentityItemCallback()).apply {
            setDragSwipeCallback(DragSwipeCallback(presenter, true, false, false))
        }

    companion object {
        fun createInstance() = LorlazoRealTimeFavoritesFragment()
    }

    override fun createNavigator(): LorlazoNavigator = ActivityLorlazoNavigator(requireContext())

    /**
     * The autocomplete controller takes an array, so the presenter's list is copied into one
     * before it is passed on.
     */
    override fun submitStops(stops: List<StopInfo>) = setItems(stops.toTypedArray())

    fun setItems(items: Array<StopInfo>) = autoCompleteController.setItems(items)

    override fun configureComposedAutocompleteTextView(
        context: Context,
        autoCompleteTextView: AutoCompleteTextView,
        failMessage: String,
        layoutRes: Int,
        viewMapper: (View, StopInfo) -> View,
        toStringConverter: (StopInfo) -> String,
        onClickAction: (StopInfo) -> Unit,
        comparator: Comparator<StopInfo>?
    ) {
        autoCompleteController.configureComposedAutocompleteTextView(
            context, autoCompleteTextView, failMessage, layoutRes,
            viewMapper, toStringConverter, onClickAction, comparator
        )
    }

    /**
     * Replaces the adapter's items; this works even while no view exists, because the adapter is
     * not tied to the binding.
     */
    override fun setFavorites(items: List<StopInfo>) {
        stopsAdapter.setItems(items)
    }

    override fun hideBasicTutorial() = basicTutorial.hide()

    override fun hideDragTutorial() = dragTutorial.hide()

    override fun showBasicTutorialHint() = basicTutorial.show()

    override fun showDragTutorialHint() {
        dragTutorial.updateArrowVisibility()
    }

    override fun onPrimaryAction() = presenterBridge.onPrimaryAction()

    override fun onSecondaryAction() = presenterBridge.onSecondaryAction()

    /**
     * The position is captured when the dialog opens and is passed to removeFavorite only on the
     * positive button. Cancel has no listener, so it only closes the dialog. If the fragment has
     * no context, no dialog is shown.
     */
    override fun showDeleteDialog(position: Int) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(resources.getString(SharedR.string.stringA))
                .setMessage(resources.getString(SharedR.string.lorlazo_delete_stop_message))
                .setNegativeButton(resources.getString(SharedR.string.cancel), null)
                .setPositiveButton(SharedR.string.stringE) { _, _ ->
                    presenter.removeFavorite(position)
                }.setDialogIcon(SharedR.drawable.drawableF).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLorlazoRealTimeFavoritesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here before the binding is dropped;
        // this stops the old RecyclerView from staying linked to it.
        requireBinding.resultsList.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the bridge first, so onPrimaryAction and onSecondaryAction, which arrive from
        // outside when the keyboard shows or hides, reach this presenter.
        attachPresenter(presenter)
        showBasicTutorial(requireBinding.firstGroup)
        showDragTutorial(requireBinding.secondGroup, requireBinding.secondIcon)

        // Each suggestion row is rebound from R.layout.layoutF: the description goes into the
        // first text view and the stop's line badges into the second. The description is also the
        // text form used for matching, and choosing a suggestion sends only the stop id to the
        // presenter.
        configureComposedAutocompleteTextView(requireContext(), requireBinding.searchInput, getString(R.string.stringB),
            R.layout.layoutF, { view, item ->
                AutocompleteRealtimeBinding.bind(view).let {
                    it.firstText.text = item.description
                    requireContext().showLineBadges(item.lineIds, it.secondText, R.color.colorB)
                }
                view
            },
            { it.description },
            {
                presenter.onStopClicked(it.id)
            })
        // The list is vertical with dividers; the adapter is set last, after its layout manager is
        // in place.
        requireBinding.resultsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireBinding.resultsList.addItemDecoration(DividerItemDecoration(requireBinding.resultsList.context, DividerItemDecoration.VERTICAL))
        requireBinding.resultsList.adapter = stopsAdapter
    }

    /**
     * Forwarded so the presenter can do its one-time work on the first resume.
     */
    override fun onFirstResume() {
        presenter.onFirstResume()
    }

    fun showBasicTutorial(group: Group) = basicTutorial.bind(group)

    fun showDragTutorial(group: Group, tutorialArrowIv: ImageView) = dragTutorial.bind(group, tutorialArrowIv)

    /**
     * Accepts any Openable, not only the presenter field, and stores it in the bridge that handles
     * the primary and secondary action calls.
     */
    fun attachPresenter(presenter: Openable) = presenterBridge.bind(presenter)

}
