package diff

import cleanlist.BaseItemCallback
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfoAndStatus

/** Rows of the favourite bike stations: the same station by id, unchanged while its info and counts are equal. */
class BikeStationDiffCallback : BaseItemCallback<BikeStationInfoAndStatus>() {
    override fun areItemsTheSame(oldItem: BikeStationInfoAndStatus, newItem: BikeStationInfoAndStatus) =
        oldItem.bikeStationInfo.id == newItem.bikeStationInfo.id

    override fun areContentsTheSame(oldItem: BikeStationInfoAndStatus, newItem: BikeStationInfoAndStatus) =
        oldItem == newItem
}
