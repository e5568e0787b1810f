/*
 * States for a permission request, plus a notice state.
 */
package app.weather.viewmodel

import java.util.UUID

sealed class PermissionState {
    object Granted : PermissionState()

    object Denied : PermissionState()

    object Pending : PermissionState()

    object Unknown : PermissionState()

    /**
     * The random default id makes any two instances unequal under data-class equality.
     */
    data class ShowPermissionNotGranted(val id: UUID = UUID.randomUUID()) : PermissionState()
}
