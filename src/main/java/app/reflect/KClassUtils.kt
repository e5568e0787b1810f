package app.reflect

import fl.d_2
import fl.h_2
import fl.n_2
import il.KFunctionImpl
import il.o_2
import ol.ConstructorDescriptor

// Members of the class that are functions
val d_2<*>.functions: Collection<h_2<*>>
    get() = this.y().filterIsInstance<h_2<*>>()

/**
 * Members for which this returns true are left out of memberProperties.
 */
private fun isExtension(member: il.n_2<*>): Boolean {
    return member.G().P() != null
}

/**
 * Passed as a function reference to the memberProperties filter.
 */
private fun isNotExtension(member: il.n_2<*>): Boolean {
    return !isExtension(member)
}

// Member properties of the class, leaving out extension properties
val <T : Any> d_2<T>.memberProperties: Collection<n_2<T, *>>
    get() = (this as o_2<T>).V().invoke().h()
        .filter(::isNotExtension)
        .filterIsInstance<n_2<T, *>>()

// First constructor whose descriptor is marked as primary, or null
val <T : Any> d_2<T>.primaryConstructor: h_2<T>?
    get() = (this as o_2<T>).U().firstOrNull { ((it as KFunctionImpl).G() as ConstructorDescriptor).d0() }
