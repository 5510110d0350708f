/*
 * Wraps one set of contact permissions and hands equality, hashing and printing on to it.
 */
package com.seltavel.codex.models

class ContactPermissionsResponse {

    lateinit var permissions: ContactPermissions
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactPermissionsResponse) return false

        if (permissions != other.permissions) return false

        return true
    }

    override fun hashCode(): Int {
        // Throws if permissions was never assigned, since the lateinit field is read directly.
        return permissions.hashCode()
    }

    override fun toString(): String {
        return "ContactPermissionsResponse(permissions=$permissions)"
    }

}
