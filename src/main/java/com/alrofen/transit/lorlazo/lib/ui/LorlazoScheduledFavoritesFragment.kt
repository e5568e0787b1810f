/*
 * Shows the user's saved routes in a reorderable list and lets them choose an origin and a
 * destination stop to open a route, plus a date picker for the shown date. The injected
 * LorlazoRoutesPresenter, built with this fragment as its view, drives the screen. It is
 * initialized on first resume and calls back showItems, showStops, showDate, showDateRange and the
 * hint and empty-message methods. User input flows the other way: an autocomplete pair calls
 * openRoute, the fab calls changeDate, the picker calls onDateSelected and a confirmed dialog
 * calls removeRoute. The view binding exists only between onCreateView and onDestroyView, so view
 * callbacks outside that window throw.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.lorlazo.ActivityLorlazoNavigator
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter
import cleanlist.IdentityItemCallback
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.AutocompleteRealtimeBinding
import com.alrofen.transit.lorlazo.databinding.FragmentLorlazoScheduledFavoritesBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRoute
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.lib.ui.BasePresenterFragment
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.alrofen.transit.shared.mvp.presenter.Openable
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import app.transit.ui.BasicTutorialController
import app.transit.ui.DragTutorialController
import app.transit.ui.PresenterBridge
import app.transit.ui.PresenterCallbacks
import app.transit.ui.RouteAutocomplete
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.extensions.hide
import app.ui.extensions.setDialogIcon
import app.ui.extensions.show
import app.ui.extensions.showLineBadgesHighlightingN
import logging.Log2
import lorlazo.core.LorlazoNavigator
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import lorlazo.presenter.LorlazoRoutesPresenter

class LorlazoScheduledFavoritesFragment :
    BasePresenterFragment(),
    LorlazoRoutesPresenter.LorlazoRoutesView,
    PresenterCallbacks {
  private val basicTutorial: BasicTutorialController = BasicTutorialController()
  private val dragTutorial: DragTutorialController = DragTutorialController()
  private var _binding: FragmentLorlazoScheduledFavoritesBinding? = null
  /**
   * Non-null view of _binding; it throws NullPointerException if read before onCreateView or after
   * onDestroyView has cleared it.
   */
  private val binding get() = _binding!!

  private val stopAutocomplete: RouteAutocomplete<StopInfo> = RouteAutocomplete()

  /**
   * Koin resolves this lazily with the fragment as parameter, but routesAdapter's initializer
   * reads it, so the presenter is created when the fragment is constructed.
   */
  override val presenter: LorlazoRoutesPresenter by inject { parametersOf(this) }

  private val presenterBridge: PresenterBridge = PresenterBridge()

  /**
   * A new navigator is built on every read, and requireContext throws if the fragment is not
   * attached.
   */
  override val navigator: LorlazoNavigator
    get() = ActivityLorlazoNavigator(requireContext())

  /**
   * Built once per fragment, so it outlives each view; the presenter receives item events and drag
   * callbacks.
   */
  private val routesAdapter:
          FavoritesAdapter<LorlazoRoute, LorlazoRouteViewHolder> =
          FavoritesAdapter(
                  listItemLayoutResourceId = R.layout.view_holder_lorlazo_route,
                  holderClass = LorlazoRouteViewHolder::class.java,
                  itemsListener = presenter,
                  itemCallback = IdentityItemCallback(),
          ).apply {
            // Only dragging is enabled, so rows can be reordered but not swiped away.
            setDragSwipeCallback(
                    DragSwipeCallback(
                            cleanListPresenter = presenter,
                            isDragEnabled = true,
                            isLeftSwipeEnabled = false,
                            isRightSwipeEnabled = false,
                    )
            )
          }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentLorlazoScheduledFavoritesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter outlives the view, so it is detached before the binding is dropped and the old
    // RecyclerView is no longer referenced through it.
    binding.resultsList.adapter = null
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.secondLabel.setBackgroundResource(R.color.lorlazo_color)
    // Binds the presenter to the bridge that onPrimaryAction and onSecondaryAction forward to.
    attachPresenter(presenter)
    attachBasicTutorial(binding.firstGroup)
    attachDragTutorial(binding.thirdGroup, binding.icon)
    val context = requireContext()
    // Once an origin and a destination are chosen, their ids are passed to presenter.openRoute.
    // Each suggestion row is filled by the lambda below, and StopInfo::description gives the text
    // of a choice.
    setupStopAutocomplete(
            context,
            origin = binding.firstInput,
            destination = binding.secondInput,
            failMessage = getString(R.string.autocomplete_fail_message),
            sameItemsFailMessage = getString(R.string.autocomplete_same_stops_message),
            layoutRes = R.layout.autocomplete_realtime,
            { view, item ->
              val rowBinding = AutocompleteRealtimeBinding.bind(view)
              rowBinding.firstText.text = item.description
              // Draws a badge for each of the stop's lines in the lorlazo colour.
              requireContext().showLineBadgesHighlightingN(
                      item.lineIds,
                      rowBinding.secondText,
                      R.color.lorlazo_color,
              )
              // Returns the same view it was given, so the row is filled in place.
              view
            },
            StopInfo::description,
            { origin, destination -> presenter.openRoute(origin.id, destination.id) }
    )

    // A vertical list in normal order, with a divider between rows.
    binding.resultsList.layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
    binding.resultsList.addItemDecoration(DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL))
    binding.resultsList.adapter = routesAdapter
    // The fab does not open the picker itself; it only asks the presenter through changeDate.
    binding.fab.setOnClickListener { changeDate() }
    Log2.log("onViewCreated LorlazoScheduledFavoritesFragment")
  }

  private fun changeDate() {
    presenter.changeDate()
  }

  override fun showPanelOpened() {
    binding.secondGroup.show()
  }

  override fun showPanelClosed() {
    binding.secondGroup.hide()
  }

  fun attachBasicTutorial(group: Group) {
    basicTutorial.bind(group)
  }

  fun attachDragTutorial(group: Group, tutorialArrowIv: ImageView) {
    dragTutorial.bind(group, tutorialArrowIv)
  }

  fun attachPresenter(presenter: Openable) {
    presenterBridge.bind(presenter)
  }

  /**
   * Initialization is tied to the first resume rather than to view creation.
   */
  override fun onFirstResume() {
    presenter.initialize()
  }

  override fun showEmptyMessage() {
    basicTutorial.show()
  }

  override fun hideTwoRoutesHint() {
    dragTutorial.hide()
  }

  override fun showTwoRoutesHint() {
    // Showing this hint only refreshes the arrow, unlike hideTwoRoutesHint, which hides the whole
    // tutorial.
    dragTutorial.updateArrowVisibility()
  }

  override fun hideEmptyMessage() {
    basicTutorial.hide()
  }

  override fun showItems(items: List<LorlazoRoute>) {
    routesAdapter.showItems(items)
  }

  override fun showDate(selectedDate: String) {
    // Expects at least eight characters in YYYYMMDD order and reorders them to DD/MM/YYYY; a
    // shorter string throws StringIndexOutOfBoundsException.
    val day = selectedDate.substring(6, 8)
    val month = selectedDate.substring(4, 6)
    val year = selectedDate.substring(0, 4)
    binding.secondLabel.text = "$day/$month/$year"
  }

  override fun showDateRange(selectedDate: String, startDate: DateTime, endDate: DateTime) {
    // Moves the lower bound to midnight of the start day, so the whole first day stays selectable;
    // the end bound is used unchanged.
    val min = startDate.withMillisOfDay(0)
    val max = endDate
    val constraintsBuilder =
            CalendarConstraints.Builder()
                    .setValidator(
                            // Only days from the start of the first day up to the end date can be picked
                            // Both bounds are inclusive.
                            CompositeDateValidator.allOf(
                                    listOf(
                                            DateValidatorPointForward.from(min.millis),
                                            DateValidatorPointBackward.before(max.millis),
                                    )
                            )
                    )

    // Only the title and the constraints are set, so the picker opens with its default selection.
    val picker =
            MaterialDatePicker.Builder
                    .datePicker()
                    .setTitleText(R.string.date_picker_title)
                    .setCalendarConstraints(constraintsBuilder.build())
                    .build()
    // MaterialDatePicker passes the selection as UTC milliseconds, which go to the presenter
    // unchanged.
    picker.addOnPositiveButtonClickListener { presenter.onDateSelected(it) }
    // Hosted by the child fragment manager, with no tag.
    picker.show(childFragmentManager, null)
  }

  fun setStops(items: Array<StopInfo>) {
    stopAutocomplete.setItems(items)
  }

  override fun showStops(it: List<StopInfo>) {
    // RouteAutocomplete takes an array, so the list is copied into one.
    setStops(it.toTypedArray())
  }

  override fun onPrimaryAction() {
    // Goes through the bridge, which only works after attachPresenter has run in onViewCreated.
    presenterBridge.onPrimaryAction()
  }

  override fun onSecondaryAction() {
    presenterBridge.onSecondaryAction()
  }
  override fun confirmRemoveRoute(position: Int) {
    // The position is captured when the dialog is built; only the positive button removes the
    // route, and cancel just closes the dialog.
    MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(SharedR.string.dialog_remove_title))
            .setMessage(resources.getString(SharedR.string.dialog_remove_message))
            .setNegativeButton(resources.getString(SharedR.string.dialog_cancel), null)
            .setPositiveButton(SharedR.string.dialog_remove) { _, _ -> presenter.removeRoute(position) }
            .setDialogIcon(SharedR.drawable.dialog_icon)
            .show()
  }

  fun setupStopAutocomplete(
          context: Context,
          origin: AutoCompleteTextView,
          destination: AutoCompleteTextView,
          failMessage: String,
          sameItemsFailMessage: String,
          layoutRes: Int,
          viewMapper: (View, StopInfo) -> View,
          toStringConverter: (StopInfo) -> String,
          onClickAction: (StopInfo, StopInfo) -> Unit,
  ) {
    stopAutocomplete.setup(
            context,
            origin,
            destination,
            failMessage,
            sameItemsFailMessage,
            layoutRes,
            viewMapper,
            toStringConverter,
            onClickAction
    )
  }

  companion object {
    /**
     * Takes no arguments, so nothing is put into the fragment's arguments bundle.
     */
    fun newInstance(): LorlazoScheduledFavoritesFragment {
      return LorlazoScheduledFavoritesFragment()
    }
  }
}
