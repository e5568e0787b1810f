/*
 * Shows one large route image through BigImageViewer and drives it from LanneZoViewModel's view
 * state, with retry and progress overlays on top. newInstance stores the route id and type code in
 * the arguments, and the view model is built from them. onCreateView sets up the global image
 * loader and inflates the three bindings. onViewCreated then wires the loader callback, the
 * overlay helpers and the observers. A Success state hands the image URL to the viewer, whose
 * callback reports progress and sends load failures back to the view model as an Error state.
 */
package lannezo

import ads.platform.RouteSessionHolder
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.favorites.LanneZoViewModel
import app.transit.ui.ProgressController
import app.transit.ui.RetryController
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.showView
import com.torravel.univ.databinding.FragmentLanneZoBinding
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.ImageLoader
import com.alrofen.transit.shared.databinding.SharedRetrievingDataProgressBinding
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.github.piasy.biv.loader.glide.GlideImageLoader
import java.io.File
import logging.Log2
import livedata.ObserverAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LanneZoFragment : Fragment() {

    /**
     * These are non-null only between onCreateView and onDestroyView, and the require getters
     * below throw a NullPointerException outside that window.
     */
    private var lanneZoBinding: FragmentLanneZoBinding? = null
    private var retryBinding: SharedRetryBinding? = null
    private var progressBinding: SharedRetrievingDataProgressBinding? = null

    /**
     * Both helpers live as long as the fragment and are re-bound to fresh bindings in
     * onViewCreated each time the view is recreated.
     */
    private val errorStateHelper = RetryController()
    private val progressStateHelper = ProgressController()

    private val requireRouteBinding: FragmentLanneZoBinding
        get() = lanneZoBinding!!

    private val requireProgressBinding: SharedRetrievingDataProgressBinding
        get() = progressBinding!!

    private val requireRetryBinding: SharedRetryBinding
        get() = retryBinding!!

    private val routeViewModel by inject<RouteSessionHolder>()

    /**
     * Reads the arguments written by newInstance, and a missing "route_id" throws at the !! when
     * the view model is created.
     */
    private val tripPostersViewModel by viewModel<LanneZoViewModel> {
        val routeId = requireArguments().getString("route_id")!!
        val type = CodedType.fromCode(requireArguments().getInt("univ_type"))
        parametersOf(UnivAgencyAndId(routeId), type)
    }

    fun bindProgress(binding: SharedRetrievingDataProgressBinding) {
        progressStateHelper.setBinding(binding)
    }

    fun bindRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) {
        errorStateHelper.bind(binding, onRetryPressedAction)
    }

    fun hideProgress() {
        progressStateHelper.hideAllProgress()
    }

    fun hideError() {
        errorStateHelper.hideRetry()
    }

    fun updateProgress(progress: Int) {
        progressStateHelper.setProgress(progress)
    }

    fun showProgress() {
        progressStateHelper.showAllProgress()
    }

    fun dismissProgress() {
        progressStateHelper.showDeterminateProgress()
    }

    fun showError() {
        errorStateHelper.showRetry()
    }

    /**
     * Loading and Success call dismissProgress, which switches the helper to determinate mode
     * instead of hiding it. Progress is only hidden on Error or in the loader's onSuccess. Loading
     * hides only directionFab and leaves shapesFab as it was.
     */
    private fun onPostersStateChanged(state: LanneZoViewModel.ViewState) {
        when (state) {
            LanneZoViewModel.ViewState.Loading -> {
                dismissProgress()
                hideError()
                hide(requireRouteBinding.directionFab)
            }
            is LanneZoViewModel.ViewState.Success -> {
                dismissProgress()
                hideError()

                Log2.e("BIG " + state.url)
                requireRouteBinding.bigImageBiv.showView()
                requireRouteBinding.bigImageBiv.showImage(
                    Uri.parse(state.url)
                )

                // FAB visibility is recomputed on every Success, so a later state without multiple
                // maps or shapes hides a button that an earlier state showed.
                if (state.hasMultipleMaps) {
                    requireRouteBinding.directionFab.show()
                } else {
                    hide(requireRouteBinding.directionFab)
                }

                if (state.hasShapes) {
                    requireRouteBinding.shapesFab.show()
                } else {
                    hide(requireRouteBinding.shapesFab)
                }
            }
            LanneZoViewModel.ViewState.Error -> {
                hideProgress()
                showError()
                hide(requireRouteBinding.directionFab)
                hide(requireRouteBinding.shapesFab)
            }
        }.exhaustive
    }

    /**
     * BigImageViewer keeps one process-wide loader, so this runs on every view creation but
     * initializes only once.
     */
    private fun initBigImage() {
        try {
            // Throws while BigImageViewer has not been initialized yet
            BigImageViewer.imageLoader()
            Log2.e("BIG already initialized")
        } catch (exception: Exception) {
            Log2.e("BIG initialize")
            // The application context is used because the global loader outlives this fragment.
            BigImageViewer.initialize(
                GlideImageLoader.with(requireContext().applicationContext)
            )
        }
    }

    private var listener: LanneZoFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails here at attach time rather than later,
        // when a navigation event arrives.
        listener = context as? LanneZoFragmentListener

        if (listener == null) {
            throw ClassCastException(
                "$context must implement LanneZoFragmentListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before inflation, because the inflated layout contains the BigImageView
        // that uses the global loader.
        initBigImage()
        // Inflate the layout for this fragment
        lanneZoBinding = FragmentLanneZoBinding.inflate(
            inflater,
            container,
            false
        )

        // The retry and progress views are bound from the same fragment root, so their views must
        // be part of this layout.
        retryBinding = SharedRetryBinding.bind(requireRouteBinding.root)
        progressBinding = SharedRetrievingDataProgressBinding.bind(requireRouteBinding.root)

        return requireRouteBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lanneZoBinding = null
        retryBinding = null
        progressBinding = null
    }

    /**
     * The callback walks the load through its steps: onStart shows all progress, onProgress
     * forwards percentages to the progress helper, and onSuccess hides progress.
     */
    private val imageCallback = object : ImageLoader.Callback {
        override fun onCacheHit(imageType: Int, image: File?) {
            Log2.e("BIG onCacheHit " + image?.path)
        }

        override fun onCacheMiss(imageType: Int, image: File?) {
            Log2.e("BIG onCacheMiss " + image?.path)
        }

        override fun onFail(error: Exception?) {
            Log2.e("BIG onFail")
            // The failure goes through the view model rather than calling showError directly. The
            // Error branch then also hides both FABs and shows the retry button.
            tripPostersViewModel.showError()
        }

        override fun onFinish() {
            Log2.e("BIG onFinish")
        }

        override fun onProgress(progress: Int) {
            Log2.e("BIG onProgress $progress")
            updateProgress(progress)
        }

        override fun onStart() {
            Log2.e("BIG onStart")
            showProgress()
        }

        override fun onSuccess(image: File?) {
            Log2.e("BIG onSuccess " + image?.path)

            hideProgress()
            requireRouteBinding.bigImageBiv.show()
        }
    }

    private fun setupImageCallback() {
        requireRouteBinding.bigImageBiv.setImageLoaderCallback(imageCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupImageCallback()
        // Pressing retry calls reload on the view model. The result comes back through viewState,
        // not as a return value.
        bindRetry(requireRetryBinding, tripPostersViewModel::reload)
        bindProgress(requireProgressBinding)
        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so state changes
        // do not reach the nulled bindings.
        tripPostersViewModel.viewState.observe(viewLifecycleOwner) { onPostersStateChanged(it) }

        tripPostersViewModel.navigationEvents.observe(
            viewLifecycleOwner,
            ObserverAdapter { event: LanneZoViewModel.PosterEvent ->
                when (event) {
                    is LanneZoViewModel.PosterEvent.NavigateToShapes -> {
                        // Copying to a local gives a stable value to null-check, since listener is
                        // a mutable property.
                        val listener1 = listener
                        if (listener1 != null) {
                            listener1.onNavigateToShapes(event.composedRouteId, event.type)
                        } else Unit
                    }
                }.exhaustive
            }
        )

        requireRouteBinding.directionFab.setOnClickListener { onDirectionClicked(it) }
        requireRouteBinding.shapesFab.setOnClickListener { onShapesClicked(it) }
    }

    private fun onDirectionClicked(view: View) {
        // Each click asks the view model for the next poster, and the Success state it emits loads
        // the new URL into the viewer.
        tripPostersViewModel.showNextPoster()
    }

    private fun onShapesClicked(view: View) {
        tripPostersViewModel.navigateToShapes()
    }

    companion object {
        /**
         * These keys must match the ones read in the view model factory. For example, a type is
         * stored as its typeCode and restored with CodedType.fromCode.
         */
        fun newInstance(routeId: UnivAgencyAndId, type: CodedType): LanneZoFragment {
            val args = Bundle()
            args.putString("route_id", routeId.agencyAndIdString)
            args.putInt("univ_type", type.typeCode)

            val fragment = LanneZoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host context must implement this, as enforced in onAttach, to receive the shapes
     * navigation with the route id and type from the event.
     */
    interface LanneZoFragmentListener {
        fun onNavigateToShapes(composedRouteId: UnivAgencyAndId, type: CodedType)
    }
}
