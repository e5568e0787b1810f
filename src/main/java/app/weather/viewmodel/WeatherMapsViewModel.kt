/*
 * Drives hourly map playback from a fixed base time. The init block floors the clock to a
 * three-hour boundary and publishes step 0. Each method then rebuilds a full MapPlaybackState.Data
 * from the shared step and layerType fields. onPlayerPressed either starts a coroutine that walks
 * a fixed step list or cancels it, and setStep and setLayerType change one field and republish.
 */
package app.weather.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.transit.domain.ClockProvider
import com.torravel.weathersubmodule.domain.entities.MapLayerType
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Log2

class WeatherMapsViewModel(
    private val timeProvider: ClockProvider
) : BaseViewModel<MapPlaybackState, PlaybackEvent>() {

    /**
     * Every published time is baseEpoch + step * 3600, so step 6 gives baseEpoch + 21600.
     */
    private val stepDurationSeconds = 60 * 60 //1 hour in seconds
    private val baseEpoch: Long
    private var step = 0
    private var layerType: MapLayerType = MapLayerType.ConvectivePrecipitation
    private var playerJob: Job? = null

    init {
        val currentEpoch = timeProvider.currentInstant().epochSecond

        // Align to the start of the current 3-hour window
        val flooredEpoch = currentEpoch - (currentEpoch % (60 * 60 * 3))
        // For example 25000 floors to 21600, since 25000 % 10800 = 3400; baseEpoch stays fixed
        // from here on.
        baseEpoch = flooredEpoch
        Log2.instance.e2("Rounded currentEpoch: $baseEpoch ${Instant.ofEpochSecond(baseEpoch)}")

        setState(
            MapPlaybackState.Data(
                layerType = layerType,
                step = step,
                epochSecond = baseEpoch,
                isPlaying = false
            )
        )
    }

    /**
     * Leaves playerJob and the published state untouched.
     */
    fun onStopPressed() {
        sendEvent(PlaybackEvent.Stop)
    }
    fun setLayerType(mapLayerType: MapLayerType) {
        layerType = mapLayerType
        val epochSecond = stepDurationSeconds *step + baseEpoch

        setState(
            MapPlaybackState.Data(
                layerType = layerType,
                step = step,
                epochSecond = epochSecond,
                isPlaying = false
            )
        )
    }

    fun onPlayerPressed() {
        // Starts a run only when none exists or the last one has finished; otherwise the press
        // pauses at the current step.
        if (playerJob == null || playerJob?.isCompleted == true) {
            playerJob =
                viewModelScope.launch {
                    // 0 is emitted at once, then each entry after 2 s, so a run shows ten frames
                    // and ends back at 0.
                    val steps =
                        listOf(
                            3, 6, 9, 12, 15, 18, 21, 24, 0
                        )
                    // It is incremented only inside the log string below, and after the k-th
                    // emission it equals k. The tenth emission therefore gives 9 == steps.size and
                    // isPlaying false.
                    var counter: Int = -1
                    flow {
                        emit(0)
                        steps.forEach {
                            delay(2000)
                            emit(it)
                        }
                    }.collect {
                        Log2.instance.e2("Collect step $it ${counter++}")
                        step = it
                        setState(
                            MapPlaybackState.Data(
                                layerType = layerType,
                                step = step,
                                epochSecond = baseEpoch + stepDurationSeconds * step,
                                isPlaying = if (counter == steps.size) false else true
                            )
                        )
                    }
                }
        } else {
            playerJob?.cancel()
            val epochSecond = stepDurationSeconds * step + baseEpoch
            setState(
                MapPlaybackState.Data(
                    layerType = layerType,
                    step = step,
                    epochSecond = epochSecond,
                    isPlaying = false
                )
            )
        }
    }

    /**
     * Does not cancel playerJob, so a running playback overwrites this step at its next emission.
     */
    fun setStep(newStep: Int) {
        step = newStep
        setState(
            MapPlaybackState.Data(
                layerType = layerType,
                step = step,
                epochSecond = baseEpoch + stepDurationSeconds * step,
                isPlaying = false
            )
        )
    }
}
