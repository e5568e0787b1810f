/*
 * Reports whether the device has a network connection and whether it is on Wi-Fi.
 */
package app.transit.domain

interface ConnectionState {
    fun isWifi(): Boolean
    fun isConnected(): Boolean
}
