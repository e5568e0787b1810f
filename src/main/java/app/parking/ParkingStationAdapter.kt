/*
 * Combines the station list, the favourite list and an optional user location into one cached list
 * of display items, rebuilt by refreshItems whenever a setter is called. Each item carries a
 * distance in metres from Location.distanceTo, or null while no location is known, plus a
 * favourite flag matched by station id. In favourites-only mode the adapter dispatches DiffUtil
 * updates computed against the previous list; otherwise it signals a full data set change.
 */
package app.parking

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.parking.holder.ParkingStationViewHolder
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.views.parking.ParkingStationItemView
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationWithDistanceAndFavourite
import java.util.Comparator

/**
 * Lists parking stations, sorted by distance when the user location is known and by name otherwise.
 */
class ParkingStationAdapter(
    private val itemClickListener: (ParkingStation) -> Unit,
    private val listener: ParkingStationItemView.ParkingStationListener,
    private val showOnlyFavourites: Boolean
) : RecyclerView.Adapter<ParkingStationViewHolder>() {

    /**
     * Stays null until setUserLocation is called and has no way back to null, so once set every
     * refresh sorts by distance.
     */
    private var userLocation: GeoPoint? = null
    private var stations = listOf<ParkingStation>()
    private var favourites = listOf<ParkingStationFavorite>()
    /**
     * Cached display list read by getItemCount and onBindViewHolder; only refreshItems replaces
     * its contents.
     */
    private val items = arrayListOf<ParkingStationWithDistanceAndFavourite>()

    private fun refreshItems() {
        // Rebuilt from scratch on every refresh; the favourite lookup scans the whole favourites
        // list for each station.
        var newItems = stations.map {
            ParkingStationWithDistanceAndFavourite(
                parkingStation = it,
                distance = userLocation?.let { location -> calculateDistance(it, location) },
                isFavourite = favourites.any { fav -> fav.id == it.id }
            )
        }.toMutableList()

        // Filtering comes after mapping because the favourite flag is only known once each item is
        // built.
        if (showOnlyFavourites) {
            newItems = newItems.filter { it.isFavourite }.toMutableList()
        }

        // Distance sorting happens only with a location, so no item compared here has a null
        // distance; lists of zero or one item are left unsorted.
        if (userLocation != null) {
            if (newItems.size > 1) {
                newItems.sortWith(DistanceComparator())
            }
        } else if (newItems.size > 1) {
            newItems.sortWith(NameComparator())
        }

        if (showOnlyFavourites) {
            // The diff must be computed while items still holds the previous list, before it is
            // cleared below.
            val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newItems))
            diffResult.dispatchUpdatesTo(this)
        }

        items.clear()
        items.addAll(newItems)

        // The other mode refreshes everything, since no diff was computed for it.
        if (!showOnlyFavourites) {
            notifyDataSetChanged()
        }
    }

    // Stations whose coordinates cannot be parsed are placed at the maximum distance
    private fun calculateDistance(parking: ParkingStation, userLocation: GeoPoint): Float {
        // A coordinate such as "abc" fails to parse, so that station sorts after every station
        // that has a real distance.
        return if (parking.lat.toDoubleOrNull() != null && parking.lng.toDoubleOrNull() != null) {
            Location("").apply {
                latitude = userLocation.lat
                longitude = userLocation.lng
            }.distanceTo(
                Location("").apply {
                    // The check above ensures both parses succeed here, so the !! cannot throw.
                    latitude = parking.lat.toDoubleOrNull()!!
                    longitude = parking.lng.toDoubleOrNull()!!
                }
            )
        } else {
            Float.MAX_VALUE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ParkingStationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingStationViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.h0, parent, false)

        return ParkingStationViewHolder(
            view = view,
            itemClickListener = itemClickListener,
            viewListener = listener
        )
    }

    /**
     * Every setter stores its value and then rebuilds the whole list.
     */
    fun setFavourites(favourites: List<ParkingStationFavorite>) {
        this.favourites = favourites
        refreshItems()
    }

    fun setStations(parkinStations: List<ParkingStation>) {
        this.stations = parkinStations
        refreshItems()
    }

    fun setUserLocation(location: GeoPoint) {
        this.userLocation = location
        refreshItems()
    }

    class NameComparator : Comparator<ParkingStationWithDistanceAndFavourite> {

        override fun compare(
            o1: ParkingStationWithDistanceAndFavourite?,
            o2: ParkingStationWithDistanceAndFavourite?
        ): Int {
            // Items come from refreshItems and are never null, which the !! relies on.
            return compareValues(o1!!.parkingStation.name, o2!!.parkingStation.name)
        }
    }

    class DistanceComparator : Comparator<ParkingStationWithDistanceAndFavourite> {

        override fun compare(
            o1: ParkingStationWithDistanceAndFavourite?,
            o2: ParkingStationWithDistanceAndFavourite?
        ): Int {
            // Smaller distances sort first, for example 120 metres before 900 metres.
            return compareValues(o1!!.distance, o2!!.distance)
        }
    }

    class ItemDiffCallback(
        private val oldList: List<ParkingStationWithDistanceAndFavourite>,
        private val newList: List<ParkingStationWithDistanceAndFavourite>
    ) : DiffUtil.Callback() {

        /**
         * Delegates to areContentsTheSame, so both checks compare id, favourite flag and distance.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areContentsTheSame(oldItemPosition, newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Because areItemsTheSame shares this test, a station whose distance changes is
            // reported as a removal plus an insertion rather than a change.
            return oldList[oldItemPosition].parkingStation.id == newList[newItemPosition].parkingStation.id
                    && oldList[oldItemPosition].isFavourite == newList[newItemPosition].isFavourite
                    && oldList[oldItemPosition].distance == newList[newItemPosition].distance
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
