/*
 * Mutable state for one permission: its grant type (DENIED by default), whether it was requested,
 * and a don't-ask flag.
 */
package app.permission2

import com.base.helper.permission.PermissionResult.Type

internal data class PermissionResult(
    val permission: String,
    var type: Type = Type.DENIED,
    var hasAskedForPermissions: Boolean = false,
    var isMarkedAsDontAsk: Boolean = false
) {

    fun markAsDontAsk() {
        isMarkedAsDontAsk = true
    }

}
