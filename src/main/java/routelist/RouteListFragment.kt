/*
 * Shows the routes for a list of agency-and-type configs in a scrolling list, with a search field
 * that suggests routes and a retry view for failed loads. newInstance encodes the config list into
 * the fragment arguments, and the view model is built from that list decoded again by the same
 * codec. onViewCreated sets up retry, the list, the search field and the observers. Each ListState
 * from the view model then switches which of progress, search button, search field and retry are
 * visible. RouteSelected events go to the host, which must implement RouteListFragmentListener.
 */
package routelist

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.transit.bundle.BundleConfigCodec
import cleanlist.FavoritesAdapter
import com.torravel.univ.R
import com.torravel.univ.databinding.FragmentRouteListBinding
import com.torravel.univ.databinding.ViewHolderRouteBinding
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.lib.ui.routeslist.RouteHolder
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import app.univ.model.RouteComparator
import app.transit.TransitConfigSource
import livedata.ObserverAdapter
import app.ui.extensions.gone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.visible
import app.transit.ui.AutoCompleteController
import app.transit.ui.AutocompleteConfigurer
import app.transit.ui.RetryController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.favorites.RouteListViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [RouteListFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class RouteListFragment : Fragment(), AutocompleteConfigurer<UnivRoute> {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException through the !! getter.
     */
    private var _binding: FragmentRouteListBinding? = null
    private val binding get() = _binding!!
    /**
     * Bound to the same root view as the main binding and cleared together with it, so the retry
     * layout must be part of the fragment's own layout.
     */
    private var _retryBinding: SharedRetryBinding? = null
    private val retryBinding get() = _retryBinding!!

    /**
     * The parameter block runs when viewModel is first read, decoding the arguments;
     * requireArguments throws IllegalStateException if the fragment was built without them, so
     * create it through newInstance.
     */
    private val viewModel: RouteListViewModel by viewModel {
        parametersOf(fromBundle(requireArguments()))
    }

    /**
     * Only read inside the suggestion view mapper, to find each route's color.
     */
    private val repository: TransitConfigSource by inject()
    /**
     * Set in onAttach, which throws if the host does not implement the interface, so it is
     * non-null once the fragment is attached.
     */
    private var listener: RouteListFragmentListener? = null

    /**
     * Lazy and held by the fragment rather than the view, so one adapter survives view recreation;
     * onDestroyView detaches it from the RecyclerView so the old view is not kept.
     */
    private val adapter: FavoritesAdapter<UnivRoute, RouteHolder> by lazy {
        FavoritesAdapter(
            R.layout.view_holder_route,
            RouteHolder::class.java,
            viewModel,
            RouteItemMapper()
        )
    }

    private val retryController = RetryController()

    private val autoCompleteController = AutoCompleteController<UnivRoute>()

    /**
     * The same codec writes the arguments in toBundle and reads them in fromBundle, so both sides
     * agree on the bundle format.
     */
    private val searchHelper: BundleConfigCodec = BundleConfigCodec()

    /**
     * Hides progress and search, then shows the retry view through showRetry.
     */
    private fun showError() {
        binding.progressBar.gone()
        binding.searchFab.gone()
        binding.textInputLayout.gone()
        showRetry()
    }

    /**
     * hideRetry hides the retry view.
     */
    private fun showLoading() {
        binding.progressBar.visible()
        binding.searchFab.gone()
        binding.textInputLayout.gone()
        hideRetry()
    }

    /**
     * The same list feeds both the scrolling list and the search suggestions. The search field
     * stays hidden; only the button is shown until the user taps it.
     */
    private fun showRoutes(newRoutes: List<UnivRoute>) {
        adapter.dataList = newRoutes
        setItems(newRoutes.toTypedArray())
        binding.progressBar.gone()
        binding.searchFab.visible()
        binding.textInputLayout.gone()
        hideRetry()
    }

    /**
     * Swaps the button for the search field; a drag on the list swaps them back.
     */
    private fun onSearchFabClick(view: View) {
        binding.textInputLayout.visible()
        binding.searchFab.gone()
    }

    /**
     * The when is used as an expression through exhaustive, so adding a ListState subtype without
     * a branch fails to compile.
     */
    private fun onViewStateChanged(it: RouteListViewModel.ListState) {
        when (it) {
            is RouteListViewModel.ListState.Success -> showRoutes(it.routes)
            RouteListViewModel.ListState.Loading -> showLoading()
            RouteListViewModel.ListState.Error -> showError()
        }.exhaustive
    }

    fun setupRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) {
        retryController.bind(binding, onRetryPressedAction)
    }

    override fun configureComposedAutocompleteTextView(
        context: Context,
        autoCompleteTextView: AutoCompleteTextView,
        failMessage: String,
        layoutId: Int,
        viewMapper: (View, UnivRoute) -> View,
        toStringConverter: (UnivRoute) -> String,
        onClickAction: (UnivRoute) -> Unit,
        comparator: Comparator<UnivRoute>?
    ) {
        autoCompleteController.configureComposedAutocompleteTextView(
            context,
            autoCompleteTextView,
            failMessage,
            layoutId,
            viewMapper,
            toStringConverter,
            onClickAction,
            comparator
        )
    }

    fun toBundle(configList: List<UnivAgencyAndType>): Bundle {
        return searchHelper.toBundle(configList)
    }

    fun fromBundle(bundle: Bundle): List<UnivAgencyAndType> {
        return searchHelper.fromBundle(bundle)
    }

    fun hideRetry() {
        retryController.hideRetry()
    }

    fun setItems(items: Array<UnivRoute>) {
        autoCompleteController.setItems(items)
    }

    fun showRetry() {
        retryController.showRetry()
    }

    /**
     * Throws ClassCastException if the host context does not implement RouteListFragmentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? RouteListFragmentListener
        if (listener == null) {
            throw ClassCastException(context.toString() + " must implement RouteListFragmentListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentRouteListBinding.inflate(inflater, container, false)
        _retryBinding = SharedRetryBinding.bind(binding.root)
        return binding.root
    }

    /**
     * The adapter is cleared before _binding is nulled, because the binding getter throws once
     * _binding is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter = null
        _binding = null
        _retryBinding = null
    }

    /**
     * Retry, list and search are wired before the observers are registered, so the first state
     * delivered already finds configured views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRetry(retryBinding, viewModel::reload)

        binding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Reacts only to the start of a user drag, not to settling or idle states.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.textInputLayout.gone()
                    binding.searchFab.visible()
                }
            }
        })
        binding.recyclerView.adapter = adapter
        // The search setup that follows tints each suggestion with the color the map overlay gives
        // for the route's agency and type. That value is parsed as "#" plus the color, so it must
        // be hex digits without a leading "#", or Color.parseColor throws. Picking a suggestion
        // casts the activity to AppCompatActivity to hide the keyboard, then passes the route to
        // viewModel.selectRoute.
        binding.searchFab.setOnClickListener { onSearchFabClick(it) }

        //Configure Autocomplete
        configureComposedAutocompleteTextView(
            requireContext(),
            binding.lineAcet,
            "Selecciona una línea entre las sugeridas",
            R.layout.view_holder_route,
            viewMapper = { view, item ->
                val routeView = ViewHolderRouteBinding.bind(view)
                val color =
                    repository.getMapOverlay(item.agencyAndType).routeColor()(item)
                routeView.routeNameText.text = item.humanId
                routeView.routeText.text = item.name
                DrawableCompat.setTint(routeView.routeNameText.background, Color.parseColor("#$color"))
                view
            },
            toStringConverter = RouteLabelFormatter,
            onClickAction = { route ->
                hideKeyboard(activity as AppCompatActivity)
                viewModel.selectRoute(route)
            },
            comparator = RouteComparator()
        )

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again with the next view. Route events go through ObserverAdapter, and
        // RouteSelected is forwarded to the host listener.
        viewModel.viewState.observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }
        // Observer for Events (Side Effects)
        viewModel.routeEvents.observe(viewLifecycleOwner, ObserverAdapter { event ->
            when (event) {
                is RouteListViewModel.RouteListEvent.RouteSelected -> listener?.onRouteSelected(event.route)
            }.exhaustive
        })
    }

    /**
     * Implemented by the host context; checked in onAttach.
     */
    interface RouteListFragmentListener {
        fun onRouteSelected(route: UnivRoute)
    }


    /**
     * Gives the text shown for a route in the search field, for example humanId "12" and name
     * "Centro" give "12 - Centro".
     */
    private object RouteLabelFormatter : (UnivRoute) -> String {
        override fun invoke(p1: UnivRoute): String {
            return "${p1.humanId} - ${p1.name}"
        }
    }


    // Method to create a new instance of the fragment
    companion object {
        /**
         * toBundle is called on the new instance only to reach its codec; the arguments are
         * decoded later, when the viewModel delegate first runs.
         */
        fun newInstance(configList: List<UnivAgencyAndType>): RouteListFragment {
            val fragment = RouteListFragment()
            fragment.arguments = fragment.toBundle(configList)
            return fragment
        }
    }

}
