package app.transit.domain

/** Turns places into addresses (implemented by `ads.platform.GeocoderLocationProvider`). */
interface GeocoderProvider
