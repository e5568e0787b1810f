/*
 * Checks and requests runtime permissions from a closed set: location, background location and
 * notifications. requestPermission suspends until it gets a Granted or Denied result.
 */
package app.transit.domain

interface PermissionManager {
    fun hasPermission(permission: Permission): Boolean
    suspend fun requestPermission(permission: Permission): PermissionResult

    sealed class Permission {
        object LocationPermission : Permission()
        object NotificationPermission : Permission()
        object BackgroundLocationPermission : Permission()
    }

    sealed class PermissionResult {
        object Granted : PermissionResult()
        object Denied : PermissionResult()
    }
}
