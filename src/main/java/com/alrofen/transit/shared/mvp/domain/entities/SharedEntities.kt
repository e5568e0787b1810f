package com.alrofen.transit.shared.mvp.domain.entities

/** The signed-in user as the screens show it. */
data class User(val displayName: String?, val email: String?, val photoUrl: String?, val isAnonymous: Boolean)

/** A rectangle of the map, edges as text (a decimal comma is accepted). */
data class Bounds(val neLat: String, val neLng: String, val swLat: String, val swLng: String)

/** Turns one type into another; subclasses say how for one item. */
abstract class Mapper<in F, out T> {
    abstract fun mapFrom(from: F): T

    fun mapFrom(list: List<F>): List<T> = list.map { mapFrom(it) }
}

/** Makes a `when` used as a statement exhaustive: `when (x) { … }.exhaustive`. */
val <T> T.exhaustive: T
    get() = this

/** The steps of the app's start-up. */
enum class AppState {
    Initializing, CheckingCompatibility, AppNotCompatible, AppNotCompatibleButResolvable, AnonymousSigning,
    UnableToAnonymousSignIn, LinkingGoogleAccount, CheckingGdprStatus, GdprPending, InitializingGdprDependantStuff,
    InitializingNonDependantStuff, AppReady
}
