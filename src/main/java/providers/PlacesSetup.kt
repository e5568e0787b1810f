package providers

/** Sets up the places service once for the process. */
interface PlacesSetup
