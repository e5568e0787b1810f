/*
 * Lists favorite stops for a set of agency configs and lets the user open, delete or rename them.
 * The config list travels through the fragment arguments via BundleConfigCodec and is decoded
 * again to build the Koin view model. The view model's viewState LiveData selects loading, error
 * or list views, while its actions LiveData delivers one-off events that either call the host's
 * Listener or open bottom-sheet dialogs whose buttons call back into the view model. The host must
 * implement Listener, and onAttach fails at once if it does not.
 */
package com.torravel.univ.lib.ui.allfavs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.transit.bundle.BundleConfigCodec
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.torravel.univ.R
import com.torravel.univ.databinding.BottomSheetFragmentEditOrDeleteBinding
import com.torravel.univ.databinding.FragmentAllFavsBinding
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.lib.ui.stopfavslist.UnivUiStopFavoriteHolder
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.google.android.material.textfield.TextInputEditText
import app.velvarix.ItemDiffCallback
import app.ui.extensions.hideView
import app.ui.extensions.showView
import app.favorites.VelvaRixViewModel.Event
import app.favorites.VelvaRixViewModel.ViewState
import app.favorites.AllFavsViewModel
import cleanlist.FavoritesAdapter
import app.univ.model.UnivUiStopFavorite
import livedata.ObserverAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.transit.ui.RetryController

class AllFavsFragment : Fragment() {

    /**
     * Set in onAttach from the host context; it receives StopSelected events.
     */
    private var listener: Listener? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! below is valid only
     * while the view exists.
     */
    private var binding: FragmentAllFavsBinding? = null
    private var retryBinding: SharedRetryBinding? = null
    /**
     * Owns the visibility of the shared retry views; it is bound in onViewCreated before any state
     * arrives.
     */
    private val stateViews = RetryController()
    private val argsMapper = BundleConfigCodec()

    /**
     * Resolved on first access, in onViewCreated, by decoding the arguments that newInstance
     * stored; without those arguments requireArguments throws.
     */
    private val viewModel: AllFavsViewModel by viewModel {
        parametersOf(fromBundle(requireArguments()))
    }

    /**
     * Lives as long as the fragment rather than its view, which is why onDestroyView detaches it
     * from the RecyclerView.
     */
    private val adapter: FavoritesAdapter<UnivUiStopFavorite, UnivUiStopFavoriteHolder> by lazy {
        FavoritesAdapter(
            R.layout.item_stop_favorite,
            UnivUiStopFavoriteHolder::class.java,
            viewModel,
            ItemDiffCallback()
        )
    }

    interface Listener {
        fun openStop(uiStop: UnivUiStop)
    }

    companion object {

        /**
         * Goes through a new instance's toArgs because the codec is an instance field.
         */
        fun newInstance(configList: List<UnivAgencyAndType>): AllFavsFragment {
            val fragment = AllFavsFragment()
            fragment.arguments = fragment.toArgs(configList)
            return fragment
        }

    }

    fun bindRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) {
        stateViews.bind(binding, onRetryPressedAction)
    }

    /**
     * toArgs and fromBundle use the same codec, so the list that newInstance encodes is the one
     * the view model receives.
     */
    fun toArgs(configList: List<UnivAgencyAndType>): Bundle {
        return argsMapper.toBundle(configList)
    }

    fun fromBundle(bundle: Bundle): List<UnivAgencyAndType> {
        return argsMapper.fromBundle(bundle)
    }

    fun hideRetry() {
        stateViews.hideRetry()
    }

    fun showRetry() {
        stateViews.showRetry()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast gives null for a host without Listener, and that null is turned into a
        // ClassCastException so attaching fails immediately.
        this.listener = context as? Listener
        if (listener == null) {
            throw ClassCastException("$context must implement VelvaRixFragmentListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllFavsBinding.inflate(inflater, container, false)
        // The retry views sit inside this fragment's root layout, so the shared retry binding is
        // bound to that root.
        retryBinding = SharedRetryBinding.bind(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped before the binding is cleared, so the long-lived adapter stops
        // referring to the destroyed RecyclerView.
        binding!!.recyclerView.adapter = null
        binding = null
        retryBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The retry button calls the view model's onRefresh.
        bindRetry(retryBinding!!, viewModel::onRefresh)

        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(binding!!.recyclerView.context, DividerItemDecoration.VERTICAL))
            adapter = this@AllFavsFragment.adapter
        }

        // The exhaustive call makes this when an expression, so the compiler requires every
        // ViewState case to be handled.
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                ViewState.Loading -> showLoading()
                ViewState.Error -> showError()
                is ViewState.Success -> showFavorites(it.uiVelvaRix, it.allUiStops)
            }.exhaustive
        }

        // Each event maps to a single reaction: StopSelected goes to the host, and the other
        // events open a sheet or dialog.
        viewModel.actions.observe(viewLifecycleOwner, ObserverAdapter { consumableAction: Event ->
            when (consumableAction) {
                is Event.StopSelected -> listener?.openStop(consumableAction.uiStop)
                is Event.StopLongPress -> showEditSheet(
                    consumableAction.uiStopFavorite, consumableAction.isPremium
                )
                is Event.ShowDeleteConfirmationDialog -> showDeleteConfirm(consumableAction.uiStopFavorite)
                is Event.ShowEditConfirmationDialog -> showRenameDialog(consumableAction.uiStopFavorite)
            }.exhaustive
        })
    }

    /**
     * Clears the progress bar and both help panels so that only the retry views stay visible.
     */
    private fun showError() {
        binding!!.progressBar.hideView()
        binding!!.noFavoritesHelpRootLl.hideView()
        binding!!.oneFavoriteHelpRootLl.hideView()
        showRetry()
    }

    /**
     * Hides the retry views and help panels while the spinner shows.
     */
    private fun showLoading() {
        binding!!.progressBar.showView()
        binding!!.noFavoritesHelpRootLl.hideView()
        binding!!.oneFavoriteHelpRootLl.hideView()
        hideRetry()
    }

    private fun showFavorites(
        uiStopFavoriteList: List<UnivUiStopFavorite>, uiAllStops: List<UnivUiStop>
    ) {
        // The list is submitted before the panels are toggled, so the RecyclerView content and the
        // help text change together.
        adapter.submitList(uiStopFavoriteList)
        binding!!.progressBar.hideView()

        // The help panel follows the count: with 0 favorites the no-favorites help shows, with 1
        // the one-favorite help shows, and with 2 or more both are hidden.
        when {
            uiStopFavoriteList.isEmpty() -> {
                binding!!.noFavoritesHelpRootLl.showView()
                binding!!.oneFavoriteHelpRootLl.hideView()
            }
            uiStopFavoriteList.size == 1 -> {
                binding!!.noFavoritesHelpRootLl.hideView()
                binding!!.oneFavoriteHelpRootLl.showView()
            }
            else -> {
                binding!!.noFavoritesHelpRootLl.hideView()
                binding!!.oneFavoriteHelpRootLl.hideView()
            }
        }

        hideRetry()
    }

    private fun showDeleteConfirm(uiStopFavorite: UnivUiStopFavorite) {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            icon(drawable = AppCompatResources.getDrawable(
                requireContext(), SharedR.drawable.ic_delete)!!)
            title(SharedR.string.delete_favorite_title)
            message(SharedR.string.delete_favorite_message)
            // Removal happens only on accept; cancel dismisses the sheet without changing
            // anything.
            positiveButton(SharedR.string.accept) {
                viewModel.removeFavorite(uiStopFavorite)
            }
            negativeButton(SharedR.string.cancel)
        }
        dialog.show()
    }

    private fun showEditSheet(uiStopFavorite: UnivUiStopFavorite, isPremium: Boolean) {
        val sheetBinding = BottomSheetFragmentEditOrDeleteBinding.inflate(layoutInflater, null, false)
        val sheetView = sheetBinding.root
        // For premium users option three's label is hidden; otherwise it is shown.
        if (isPremium) sheetBinding.optionThreeLabel.hideView()
        else sheetBinding.optionThreeLabel.showView()

        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(view = sheetView)
        }
        dialog.show()

        sheetBinding.optionTwoLayout.setOnClickListener {
            // Option two waits 200 ms after the tap before dismissing and calling onEditPressed,
            // while option one dismisses and opens details at once.
            sheetView.postDelayed({ dialog.dismiss();viewModel.onEditPressed(uiStopFavorite) }, 200)
        }
        sheetBinding.optionOneLayout.setOnClickListener {
            dialog.dismiss()
            viewModel.showFavoriteDetails(uiStopFavorite)
        }
    }

    private fun showRenameDialog(uiStopFavorite: UnivUiStopFavorite) {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(R.layout.dialog_edit_favorite_name)
            positiveButton(SharedR.string.accept) { dialog ->
                val editText = dialog.getCustomView().findViewById<TextInputEditText>(R.id.favorite_name_et)
                // Any non-empty text, including spaces only, becomes the custom name, and empty
                // text sets customName to null. Both cases save through addFavorite with a copied
                // favorite.
                when {
                    !editText.text.isNullOrEmpty() -> viewModel.addFavorite(uiStopFavorite.copy(favorite = uiStopFavorite.favorite.copy(
                            customName = editText.text.toString())))
                    else -> viewModel.addFavorite(uiStopFavorite.copy(favorite = uiStopFavorite.favorite.copy(customName = null)))
                }
            }
            negativeButton(SharedR.string.cancel)
        }
        dialog.show()

        // The custom view is read after show(). An existing custom name is prefilled, and with no
        // name the field stays empty.
        val view = dialog.getCustomView()
        if (uiStopFavorite.favorite.customName != null) {
            val editText = view.findViewById<TextInputEditText>(R.id.favorite_name_et)
            editText.setText(uiStopFavorite.favorite.customName)
        }
    }

}
