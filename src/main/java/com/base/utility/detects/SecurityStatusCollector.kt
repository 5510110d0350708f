package com.base.utility.detects

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import capture.CaptureResult
import security.AppChecker
import app.security.AppServices
import app.security.FridaDetector
import app.security.PackageRootCheck
import app.security.RootCheckStrategy
import app.security.RootFileDetector
import app.security.SecurityStatus
import security.SuBinaryDetector
import app.security.SystemPaths
import app.security.WritablePathDetector
import java.io.File

/**
 * Collects the comprehensive [SecurityStatus] of the current device.
 *
 * Executes multiple detection methods including:
 * - Root detection (via various checks and strategies)
 * - Emulator detection (analyzing build fingerprints and hardware properties)
 * - Debug mode detection
 * - Hook/Frida framework detection
 * - Dangerous and root-cloaking app package checks
 * - Writable system paths detection
 */
internal fun collectSecurityStatus(services: AppServices): SecurityStatus {
    // The same application instance feeds the package root check, the debuggable flag and both app
    // list checks.
    val application = services.application
    // isRooted stops at the first detector that returns true, so detectors later in the list are
    // not run once one matches.
    return SecurityStatus(
        isRooted = listOf(
            SuBinaryDetector(), RootCheckStrategy(2), PackageRootCheck(application),
            RootFileDetector(), RootCheckStrategy(0), RootCheckStrategy(1),
            SystemPaths()
        ).any { it.detect() },
        isEmulator = isEmulatorBuild(),
        isDebugMode = isDebuggable(application),
        isHooked = isHookDetected(),
        hasDangerousApps = AppChecker(application).check(AppChecker.DANGEROUS_APPS),
        hasRootCloakingApps = AppChecker(application).check(AppChecker.ROOT_CLOAKING_APPS),
        hasWritePermissions = WritablePathDetector.hasWritableSystemPaths()
    )
}

/**
 * Checks if the application is running in a debuggable mode.
 *
 * @param context The application context.
 * @return True if the ApplicationInfo flags indicate the app is debuggable, otherwise false.
 */
private fun isDebuggable(context: Context): Boolean {
    return try {
        // The flags are a bitmask, and ANDing with FLAG_DEBUGGABLE keeps only that bit.
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    } catch (e: Exception) {
        // Any failure while reading the flags is reported as not debuggable.
        false
    }
}

/**
 * Determines whether the device is an emulator based on standard build properties.
 *
 * Analyzes fields such as Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, etc.
 *
 * @return True if the system properties match common emulator signatures, otherwise false.
 */
private fun isEmulatorBuild(): Boolean {
    return try {
        val fingerprint = Build.FINGERPRINT.lowercase()
        val model = Build.MODEL.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        val hardware = Build.HARDWARE.lowercase()

        // The lowercase values are written to the shared detections map before any rule is
        // evaluated, so the report carries them whether or not the build matches.
        AppServices.detections["emulator_fingerprint"] = fingerprint
        AppServices.detections["emulator_model"] = model
        AppServices.detections["emulator_manufacturer"] = manufacturer
        AppServices.detections["emulator_hardware"] = hardware
        AppServices.detections["emulator_brand"] = Build.BRAND.lowercase()
        AppServices.detections["emulator_device"] = Build.DEVICE.lowercase()
        AppServices.detections["emulator_product"] = Build.PRODUCT.lowercase()
        AppServices.detections["emulator_board"] = Build.BOARD.lowercase()
        AppServices.detections["emulator_host"] = Build.HOST.lowercase()

        // The checks are ORed, so one matching property marks the build as an emulator, and
        // evaluation stops at the first match.
        fingerprint.startsWith("generic") ||
                fingerprint.contains("sdk_gphone") ||
                model.contains("sdk") ||
                model.contains("emulator") ||
                model.contains("android sdk") ||
                manufacturer.contains("genymotion") ||
                Build.BRAND.startsWith("generic") ||
                Build.DEVICE.startsWith("generic") ||
                Build.PRODUCT in listOf("google_sdk", "sdk", "sdk_x86", "vbox86p") ||
                hardware.contains("goldfish") ||
                hardware.contains("ranchu") ||
                Build.BOARD.contains("android_x86") ||
                Build.HOST.contains("build")
    } catch (e: Exception) {
        // A failure while reading build properties counts as not an emulator, but values already
        // written to the map stay there.
        false
    }
}

/**
 * Detects the presence of common hooking libraries.
 *
 * Analyzes class loading, stack traces, system paths, Xposed, Frida, and other frameworks.
 *
 * @return True if a hooking tool signature is found, otherwise false.
 */
private fun isHookDetected(): Boolean {
    try {
        // Finding this class by name on the class path is enough to report hooking.
        Class.forName("de.robv.android.xposed.XposedBridge")
        return true
    } catch (classNotFoundException: ClassNotFoundException) {
        // XposedBridge is not on the class path
    }

    // A new exception captures the current call stack without being thrown. A frame whose class
    // name contains either marker, in any letter case, counts as hooked.
    val stackTrace = Exception().stackTrace
    for (element in stackTrace) {
        if (element.className.lowercase().contains("xposed")) return true
        if (element.className.lowercase().contains("substrate")) return true
    }

    // Either path existing counts as a match, whether it is a file or a directory.
    val checkPaths = listOf("/data/adb/lspd", "/data/user_de/0/org.lsposed.manager")
    if (checkPaths.any { File(it).exists() }) return true

    // This runs last, and neither call runs if an earlier test already returned true.
    return FridaDetector.isFridaPresent() || CaptureResult.isHookActive()
}
