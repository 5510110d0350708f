package com.base.utility.detects

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf

@Keep
data class SecurityStatus(

    /**
     * Whether the device is rooted.
     */
    val isRooted: Boolean = false,

    /**
     * Whether the app is running in an emulator.
     */
    val isEmulator: Boolean = false,

    /**
     * Whether the app is in debug mode.
     */
    val isDebugMode: Boolean = false,

    /**
     * Whether the app is hooked by an instrumentation framework.
     */
    val isHooked: Boolean = false,

    /**
     * Whether dangerous apps installed.
     */
    val hasDangerousApps: Boolean = false,

    /**
     * Whether root cloaking apps are installed.
     */
    val hasRootCloakingApps: Boolean = false,

    /**
     * Whether write permissions were detected.
     */
    val hasWritePermissions: Boolean = false,

    ) {

    /**
     * The root flag is stored under "isEnabled", not "isRooted". Extra entries with empty values
     * are skipped. Extras are added after the flags, so an extra key equal to a flag name replaces
     * that flag with a string.
     */
    fun toBundle(additionalData: Map<String, String> = emptyMap()): Bundle = bundleOf(
        "isEnabled" to isRooted,
        "isEmulator" to isEmulator,
        "isDebugMode" to isDebugMode,
        "isHooked" to isHooked,
        "hasDangerousApps" to hasDangerousApps,
        "hasRootCloakingApps" to hasRootCloakingApps,
        "hasWritePermissions" to hasWritePermissions,
    ).also { bundle ->
        additionalData.filter { it.value.isNotEmpty() }.forEach { (key, value) ->
            bundle.putString(key, value)
        }
    }

}
