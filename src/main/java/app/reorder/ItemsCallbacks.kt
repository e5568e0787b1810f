package app.reorder

/** The common type of the list callbacks that the list framework hands its events to. */
interface ItemsCallbacks
