package app.parking.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.app.ui.views.parking.ParkingStationItemView
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationWithDistanceAndFavourite

/**
 * One row of [app.parking.ParkingStationAdapter]: the item view of R.layout.h0 showing a station
 * with its distance and favourite state. A tap on the row selects the station.
 */
class ParkingStationViewHolder(
    view: View,
    private val itemClickListener: (ParkingStation) -> Unit,
    private val viewListener: ParkingStationItemView.ParkingStationListener
) : RecyclerView.ViewHolder(view) {

    private val stationView = view as ParkingStationItemView

    fun bind(item: ParkingStationWithDistanceAndFavourite) {
        stationView.listener = viewListener
        stationView.setParkingStation(item.parkingStation)
        stationView.setDistance(item.distance)
        stationView.setFavorite(item.isFavourite)
        stationView.setOnClickListener { itemClickListener(item.parkingStation) }
    }
}
