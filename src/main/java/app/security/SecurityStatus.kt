/*
 * Holds the result of each security check as a flag and converts it into a Bundle of booleans plus
 * extra string entries.
 */
package app.security

import android.os.Bundle

data class SecurityStatus(
    val isRooted: Boolean,
    val isEmulator: Boolean,
    val isDebugMode: Boolean,
    val isHooked: Boolean,
    val hasDangerousApps: Boolean,
    val hasRootCloakingApps: Boolean,
    val hasWritePermissions: Boolean
) {
    fun toBundle(
        additionalData: HashMap<String, String>
    ): Bundle {
        return Bundle().apply {
            // The root flag is stored under "isEnabled", not "isRooted", so readers of the Bundle
            // must use that key.
            putBoolean("isEnabled", isRooted)
            putBoolean("isEmulator", isEmulator)
            putBoolean("isDebugMode", isDebugMode)
            putBoolean("isHooked", isHooked)
            putBoolean("hasDangerousApps", hasDangerousApps)
            putBoolean("hasRootCloakingApps", hasRootCloakingApps)
            putBoolean("hasWritePermissions", hasWritePermissions)

            // Merge the non-empty additional data
            additionalData.filter { it.value.isNotEmpty() }
                .forEach { putString(it.key, it.value) }
        }
    }
}
