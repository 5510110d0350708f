package com.base.helper.permission

/**
 * One requested permission and what became of it. A new entry starts as DENIED until it is
 * checked; shouldShowRationale is set once the system asks for an explanation first.
 */
data class PermissionResult(
    val name: String,
    var type: Type = Type.DENIED,
    var shouldShowRationale: Boolean = false
) {
    /** DENIED_APP: denied with "don't ask again", so only the app settings can grant it. */
    enum class Type { GRANTED, DENIED, DENIED_APP }
}
