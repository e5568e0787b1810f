/*
 * Contract for something that can be opened and closed on request.
 */
package com.alrofen.transit.shared.mvp.presenter

interface Openable {
    fun open()
    fun close()
}
