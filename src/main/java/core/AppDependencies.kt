package core

/** The supertype of `scroll.RotaryScrollHandler`; it declares no members. */
interface AppDependencies
