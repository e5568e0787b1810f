/*
 * Connects a GoogleMap to a MapCenterViewModel by observing its LiveData in bind. Every observer
 * is tied to the fragment's view lifecycle, so bind needs a created fragment view, and the
 * observers stop when that view is destroyed. centerRequested toggles the my-location layer and
 * centerPoint moves the camera. centerState turns each centering outcome into a dialog, a
 * permission request or a settings shortcut.
 */
package app.transit.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.fragment.app.Fragment
import com.alrofen.transit.shared.R
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import livedata.ObserverAdapter
import mapcenter.MapCenterViewModel
import mapcenter.MapCenterViewModel.MapCenterState
import com.afollestad.materialdialogs.MaterialDialog

class MapController {
    private lateinit var fragment: Fragment
    private lateinit var viewModel: MapCenterViewModel

    fun bind(
        fragment: Fragment,
        map: GoogleMap,
        viewModel: MapCenterViewModel,
    ) {
        this.fragment = fragment
        this.viewModel = viewModel
        // Mirrors each centerRequested value straight onto the map's my-location layer.
        viewModel.centerRequested.observe(fragment.viewLifecycleOwner) {
            map.isMyLocationEnabled = it
        }
        viewModel.centerPoint.observe(fragment.viewLifecycleOwner) {
            // The user's zoom is kept when the map is already close enough. At zoom 16 the camera
            // only pans, while at zoom 10 it pans and zooms to 14.
            val zoom = map.cameraPosition.zoom
            val latLng = LatLng(it.lat, it.lng)
            if (zoom >= defaultZoom) {
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom))
            }
        }
        viewModel.autoCenterPoint.observe(fragment.viewLifecycleOwner) { position ->
        }
        // Because exhaustive uses the when as an expression, it must have a branch for every
        // MapCenterState.
        viewModel.centerState.observe(fragment.viewLifecycleOwner,
            ObserverAdapter<MapCenterState> { mapCenterState ->
                when (mapCenterState) {
                    MapCenterState.Loading -> {
                        // The informational dialogs can be closed with accept, back or a tap
                        // outside, since cancelable is true.
                        val dialog = MaterialDialog(fragment.requireContext())
                        dialog.message(R.string.map_center_loading_message)
                        dialog.positiveButton(R.string.accept)
                        dialog.cancelable(true)
                        dialog.show()
                    }
                    MapCenterState.Disabled -> {
                        // The request goes through the fragment, so the result is delivered to
                        // that fragment's onRequestPermissionsResult with the same request code.
                        fragment.requestPermissions(
                            arrayOf(
                                Manifest.permission
                                    .ACCESS_FINE_LOCATION
                            ),
                            10092
                        )
                    }
                    MapCenterState.NotFound -> {
                        val dialog = MaterialDialog(fragment.requireContext())
                        dialog.message(R.string.location_not_found_message)
                        dialog.cancelable(true)
                        dialog.positiveButton(R.string.accept)
                        dialog.show()
                    }
                    MapCenterState.Success -> {
                        // Targets this app's own details page in system settings, which opens only
                        // if the user taps the dialog's positive button.
                        val intent = Intent()
                        intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                        val dialog = MaterialDialog(fragment.requireContext())
                        dialog.message(R.string.location_permission_settings_message)
                        dialog.cancelable(true)
                        dialog.positiveButton(R.string.open_settings) {
                            dialog.context.startActivity(intent)
                        }
                        dialog.negativeButton(R.string.cancel)
                        dialog.show()
                        Unit
                    }
                }.exhaustive
            })
    }

    companion object {
        /**
         * Minimum zoom the centerPoint observer enforces; closer zooms are kept.
         */
        const val defaultZoom = 14f
    }
}
