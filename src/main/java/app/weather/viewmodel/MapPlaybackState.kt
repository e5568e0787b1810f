/*
 * Snapshot of map playback: the layer, the step number, its epoch second and whether playback
 * runs.
 */
package app.weather.viewmodel

import base.UiState
import com.torravel.weathersubmodule.domain.entities.MapLayerType

sealed class MapPlaybackState : UiState {
    data class Data(
        val layerType: MapLayerType,
        val step: Int,
        val epochSecond: Long,
        val isPlaying: Boolean
    ) : MapPlaybackState()
}
