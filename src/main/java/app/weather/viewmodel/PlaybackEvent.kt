/*
 * One-shot UI event, sent when the user presses stop.
 */
package app.weather.viewmodel

import base.UiEvent

sealed class PlaybackEvent : UiEvent {
    object Stop : PlaybackEvent()
}
