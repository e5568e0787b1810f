/*
 * Wraps a possibly null value; hasValue reports whether one is present.
 */
package com.cyrivo.free.madrid.mvp.domain.entities

class Optional<T>(val value: T? = null) {

    fun hasValue(): Boolean {
        return value != null
    }

}
