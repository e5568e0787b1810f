/*
 * Shows the user's favorite stops in a list, with an autocomplete field for picking a stop and
 * loading, error and retry states. The view model comes from Koin, built from a config list that
 * newInstance encodes into the fragment arguments through BundleConfigCodec. View-state changes
 * switch the screen between loading, favorites and error. View-model events forward a picked stop
 * to the host activity or open the options, delete or rename dialogs. The help panels and edit FAB
 * depend on the favorite count and on whether the keyboard is open. Every view access goes through
 * a binding that exists only from onCreateView to onDestroyView.
 */
package app.velvarix

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.torravel.univ.R
import com.torravel.univ.databinding.AutocompleteUnivUiStopFavoriteBinding
import com.torravel.univ.databinding.BottomSheetFragmentEditOrDeleteBinding
import com.torravel.univ.databinding.FragmentVelvaRixListBinding
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.stopfavslist.UnivUiStopFavoriteHolder
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import app.ui.extensions.dpToPx
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.show
import livedata.ObserverAdapter
import app.transit.TransitConfigSource
import app.transit.bundle.BundleConfigCodec
import app.transit.ui.AutoCompleteController
import app.transit.ui.AutocompleteConfigurer
import app.transit.ui.RetryController
import cleanlist.FavoritesAdapter
import app.favorites.VelvaRixViewModel
import app.univ.model.UnivUiStopFavorite
import app.velvarix.ItemDiffCallback
import app.favorites.VelvaRixViewModel.Event
import app.favorites.VelvaRixViewModel.ViewState
import stop.ordering.StopComparator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Comparator

/**
 * Implements AutocompleteConfigurer by passing every call to stopPicker, so the autocomplete
 * field's behaviour lives in AutoCompleteController.
 */
class VelvaRixFragment : Fragment(), AutocompleteConfigurer<UnivUiStop> {
  /**
   * The host activity must implement this interface, because onAttach rejects any other context.
   */
  interface StopSelectionListener {
    fun onStopSelected(uiStop: UnivUiStop)
  }
  /**
   * Non-null only from onCreateView to onDestroyView, and requireBinding throws outside that
   * window.
   */
  private var binding: FragmentVelvaRixListBinding? = null
  private val requireBinding
    get() = binding!!
  /**
   * Bound to the same root view as binding, so the retry views come from the fragment's own layout
   * and are released with it.
   */
  private var retryBinding: SharedRetryBinding? = null
  private val requireRetryBinding
    get() = retryBinding!!
  private var listener: StopSelectionListener? = null

  private val configCodec = BundleConfigCodec()
  private val stopPicker = AutoCompleteController<UnivUiStop>()
  private val retryController = RetryController()

  /**
   * The Koin factory runs on first access and reads the arguments, so they must already be set, as
   * newInstance does; requireArguments throws otherwise.
   */
  private val viewModel: VelvaRixViewModel by viewModel {
    parametersOf(readConfigList(requireArguments()))
  }

  private val configurationsProvider: TransitConfigSource by inject()

  /**
   * Lazy on the fragment, so one adapter instance outlives view recreation; onDestroyView detaches
   * it from the old RecyclerView.
   */
  private val favoritesAdapter by lazy {
    FavoritesAdapter(
      R.layout.item_stop_favorite,
      UnivUiStopFavoriteHolder::class.java,
      viewModel,
      ItemDiffCallback()
    )
  }

  override fun configureComposedAutocompleteTextView(
    context: Context,
    autoCompleteTextView: AutoCompleteTextView,
    failMessage: String,
    @LayoutRes layout: Int,
    viewMapper: (View, UnivUiStop) -> View,
    toStringConverter: (UnivUiStop) -> String,
    onClickAction: (UnivUiStop) -> Unit,
    comparator: Comparator<UnivUiStop>?,
  ) = stopPicker.configureComposedAutocompleteTextView(
    context,
    autoCompleteTextView,
    failMessage,
    layout,
    viewMapper,
    toStringConverter,
    onClickAction,
    comparator
  )

  fun setupRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) =
    retryController.bind(binding, onRetryPressedAction)

  /**
   * Inverse of readConfigList, since both go through the same configCodec.
   */
  fun createArguments(configList: List<UnivAgencyAndType>): Bundle = configCodec.toBundle(configList)

  fun readConfigList(bundle: Bundle): List<UnivAgencyAndType> = configCodec.fromBundle(bundle)

  fun hideRetryState() = retryController.hideRetry()

  /**
   * Replaces the autocomplete suggestions; showFavorites calls it on every Success state.
   */
  fun setStops(items: Array<UnivUiStop>) = stopPicker.setItems(items)

  fun showRetryState() = retryController.showRetry()

  /**
   * Gere la visibilite de l'aide en fonction du nombre de favoris :
   * - 0 favori  : affiche l'aide "aucun favori"
   * - 1 favori  : affiche l'aide "un favori"
   * - 2+ favoris : les deux aides se cachent et le FAB s'affiche
   */
  private fun updateHelpVisibility(favoritesCount: Int) {
    // With 3 favorites the else branch runs, so both help panels hide and the edit FAB appears;
    // the FAB is hidden for 0 or 1.
    when (favoritesCount) {
      0 -> {
        binding!!.noFavoritesHelpRootLl.show()
        binding!!.oneFavoriteHelpRootLl.hide()
        binding!!.editFab.hide()
      }

      1 -> {
        binding!!.noFavoritesHelpRootLl.hide()
        binding!!.oneFavoriteHelpRootLl.show()
        binding!!.editFab.hide()
      }

      else -> {
        binding!!.noFavoritesHelpRootLl.hide()
        binding!!.oneFavoriteHelpRootLl.hide()
        binding!!.editFab.show()
      }
    }
  }

  /**
   * Leaves the edit FAB as it was, and only the retry controller offers a way out of this state.
   */
  private fun showError() {
    requireBinding.progressBar.hide()
    requireBinding.textInputLayout.hide()
    requireBinding.noFavoritesHelpRootLl.hide()
    requireBinding.oneFavoriteHelpRootLl.hide()
    showRetryState()
  }

  private fun showLoading() {
    requireBinding.progressBar.show()
    requireBinding.textInputLayout.hide()
    requireBinding.noFavoritesHelpRootLl.hide()
    requireBinding.oneFavoriteHelpRootLl.hide()
    hideRetryState()
  }

  /**
   * Feeds the whole stop list to the autocomplete field and only the favorites to the
   * RecyclerView.
   */
  private fun showFavorites(velvaRix: List<UnivUiStopFavorite>, all: List<UnivUiStop>) {
    setStops(all.toTypedArray())
    favoritesAdapter.updateItems(velvaRix)
    requireBinding.progressBar.hide()
    requireBinding.textInputLayout.show()
    // Takes the count from the new list rather than the adapter, so the help panels match this
    // state at once.
    updateHelpVisibility(velvaRix.size)
    hideRetryState()
  }

  /**
   * An information dialog only: its single button dismisses it and no favorite changes.
   */
  private fun onEditFabClicked() {
    MaterialAlertDialogBuilder(requireContext())
      .setIcon(R.drawable.ic_edit_help)
      .setTitle("  ")
      .setMessage(R.string.edit_favorites_help)
      .setPositiveButton(com.alrofen.transit.shared.R.string.accept) { dialog, _ ->
        dialog.dismiss()
      }
      .show()
  }

  companion object {
    /**
     * Uses createArguments so the bundle has the layout that readConfigList later decodes for the
     * view model.
     */
    fun newInstance(configList: List<UnivAgencyAndType>): VelvaRixFragment {
      val fragment = VelvaRixFragment()
      fragment.arguments = fragment.createArguments(configList)
      return fragment
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Any context that does not implement StopSelectionListener makes attaching fail with
    // ClassCastException.
    listener =
      context as? StopSelectionListener
        ?: throw ClassCastException("$context must implement VelvaRixFragmentListener")

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = FragmentVelvaRixListBinding.inflate(inflater, container, false)
    retryBinding = SharedRetryBinding.bind(requireBinding.root)
    return requireBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The retry button calls the view model's retry, which is expected to emit a new view state.
    setupRetry(requireRetryBinding, viewModel::retry)

    setupFavoritesList()

    // Registered on the activity's decor view, so keyboard changes reach this fragment even though
    // the listener is not on its own views.
    ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { v, insets ->
      if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
        // Clavier ouvert : on masque toutes les instructions et le FAB
        requireBinding.noFavoritesHelpRootLl.hide()
        requireBinding.oneFavoriteHelpRootLl.hide()
        requireBinding.editFab.hide()
      } else {
        // Clavier ferme : on recalcule la visibilite selon le nombre de favoris
        if (viewModel.getViewState().value is ViewState.Success) {
          requireBinding.recyclerView.adapter?.let { updateHelpVisibility(it.itemCount) }
        }
      }
      // Passes the insets on to default handling so the decor view still receives them after this
      // listener.
      ViewCompat.onApplyWindowInsets(v, insets)
    }

    // Tied to viewLifecycleOwner, so updates stop before onDestroyView clears the binding that the
    // show functions use.
    viewModel.getViewState().observe(viewLifecycleOwner) { state ->
      when (state) {
        ViewState.Loading -> showLoading()
        is ViewState.Success -> showFavorites(state.uiVelvaRix, state.allUiStops)
        ViewState.Error -> showError()
      }.exhaustive
    }

    // Each event type maps to one reaction: forward a selection to the host, or open the matching
    // sheet or dialog.
    viewModel.getEvents().observe(viewLifecycleOwner, ObserverAdapter { event ->
      when (event) {
        is Event.StopSelected -> listener?.onStopSelected(event.uiStop)
        is Event.StopLongPress -> showOptionsSheet(event.uiStopFavorite, event.isPremium)
        is Event.ShowDeleteConfirmationDialog -> showConfirmDialog(event.uiStopFavorite)
        is Event.ShowEditConfirmationDialog -> showRenameDialog(event.uiStopFavorite)
      }.exhaustive
    })

    configureComposedAutocompleteTextView(
      context = requireContext(),
      autoCompleteTextView = requireBinding.favAcet,
      failMessage = getString(R.string.autocomplete_fail_message),
      layout = R.layout.autocomplete_univ_ui_stop_favorite,
      viewMapper = { view, type ->
        val layout = AutocompleteUnivUiStopFavoriteBinding.bind(view)
        val state = configurationsProvider.getMapOverlay(type.config)
        if (state.showsHumanId) {
          layout.humanIdTv.text = type.stop.humanId
          layout.humanIdTv.show()
          layout.firstSeparatorTv.show()
        } else {
          layout.humanIdTv.hide()
          layout.firstSeparatorTv.hide()
        }
        layout.captionTextView.text = type.stop.name
        layout.chipGroup.removeAllViews()
        type.routes.forEach { route ->
          val color = state.routeColor()(route)
          val chip = Chip(view.context, null, R.attr.stopChipStyle).apply {
            isClickable = false
            chipBackgroundColor = ColorStateList.valueOf(Color.parseColor("#$color"))
            layoutParams = ChipGroup.LayoutParams(
              ChipGroup.LayoutParams.WRAP_CONTENT,
              dpToPx(view.context, 20f),
            )
            text = route.humanId
          }
          layout.chipGroup.addView(chip)
        }
        layout.iconImageView.setImageResource(state.iconRes())
        layout.root
      },
      toStringConverter = { it: UnivUiStop -> "${it.stop.humanId} - ${it.stop.name}" },
      onClickAction = {
        hideKeyboard(activity as AppCompatActivity)
        viewModel.selectStop(it)
      },
      comparator = StopComparator(),
    )

    binding!!.editFab.setOnClickListener { onEditFabClicked() }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The window's keyboard listener reads this view's binding, so it leaves with the view.
    ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
    // Detaching the long-lived adapter stops it holding a reference to the destroyed RecyclerView.
    requireBinding.recyclerView.adapter = null
    // Cleared after the insets listener is removed, since that listener reads requireBinding.
    binding = null
    retryBinding = null
  }

  private fun setupFavoritesList() {
    requireBinding.recyclerView.apply {
      // Fixed size because the list's own bounds don't depend on its item count.
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
      adapter = favoritesAdapter
    }
  }

  // Gere l'affichage de la boite de dialogue de confirmation de suppression
  private fun showConfirmDialog(favorite: UnivUiStopFavorite) {
    // Confirming calls onDeleteFavoriteConfirmed with the favorite captured here; cancel does not
    // call the view model.
    MaterialDialog(
      requireContext(),
      BottomSheet(LayoutMode.WRAP_CONTENT)
    ).apply {
      icon(
        drawable = AppCompatResources.getDrawable(
          requireContext(),
          com.alrofen.transit.shared.R.drawable.ic_delete_dialog
        )!!
      )
      title(com.alrofen.transit.shared.R.string.delete_favorite_title)
      message(com.alrofen.transit.shared.R.string.delete_favorite_message)
      positiveButton(com.alrofen.transit.shared.R.string.accept) { viewModel.onDeleteFavoriteConfirmed(favorite) }
      negativeButton(com.alrofen.transit.shared.R.string.cancel)
    }.show()
  }

  // Gere l'affichage de la boite de dialogue des options de favoris
  private fun showOptionsSheet(favorite: UnivUiStopFavorite, isPremium: Boolean) {
    // Inflated with no parent because the root becomes the bottom sheet's custom view.
    val bottomSheetBinding =
      BottomSheetFragmentEditOrDeleteBinding.inflate(layoutInflater, null, false)

    // Premium : on masque la troisieme option
    if (isPremium) {
      bottomSheetBinding.optionThreeLabel.hide()
    } else {
      bottomSheetBinding.optionThreeLabel.show()
    }

    val dialog = MaterialDialog(
      requireContext(),
      BottomSheet(LayoutMode.WRAP_CONTENT)
    ).apply {
      customView(view = bottomSheetBinding.root)
    }

    // Modifier
    bottomSheetBinding.optionTwoLayout.setOnClickListener {
      // Dismissal and onEditPressed both run 200 ms after the tap, posted on the sheet's root
      // view; delete below runs at once.
      bottomSheetBinding.root.postDelayed({
        dialog.dismiss()
        viewModel.onEditPressed(favorite)
      }, 200)
    }

    // Supprimer
    bottomSheetBinding.optionOneLayout.setOnClickListener {
      // The view model is only asked for confirmation here; the delete itself waits for
      // showConfirmDialog's positive button.
      dialog.dismiss()
      viewModel.requestDeleteConfirmation(favorite)
    }

    dialog.show()
  }

  // Gere l'affichage de la boite de dialogue de renommage d'un favori
  private fun showRenameDialog(favorite: UnivUiStopFavorite) {
    val dialog = MaterialDialog(
      requireContext(),
      BottomSheet(LayoutMode.WRAP_CONTENT)
    ).apply {
      customView(R.layout.dialog_edit_favorite_name)
      positiveButton(com.alrofen.transit.shared.R.string.accept) {
        val input = getCustomView().findViewById<TextInputEditText>(R.id.favorite_name_et).text
        // An empty or null input stores customName as null, so the favorite loses its custom name,
        // while "Home" is stored as "Home"; spaces alone are not empty and are kept.
        val updated = if (input.isNullOrEmpty()) {
          favorite.copy(favorite = favorite.favorite.copy(customName = null))
        } else {
          favorite.copy(favorite = favorite.favorite.copy(customName = input.toString()))
        }
        // Only the edited copy goes to the view model; the original favorite object is not
        // changed.
        viewModel.onEditConfirmed(updated)
      }
      negativeButton(com.alrofen.transit.shared.R.string.cancel)
    }
    // Shown first, and the name field is then looked up from the shown dialog's custom view to
    // fill it.
    dialog.show()
    val customView = dialog.getCustomView()
    // The field is pre-filled only when a custom name exists; otherwise it starts empty.
    favorite.favorite.customName?.let {
      customView.findViewById<TextInputEditText>(R.id.favorite_name_et).setText(it)
    }
  }
}
