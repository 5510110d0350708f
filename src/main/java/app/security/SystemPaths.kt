/*
 * Reads /proc/mounts, where each line gives the device, mount point, type and options separated by
 * spaces. It collects the listed paths mounted with the rw option and stores them in
 * AppServices.detections.
 */
package app.security

import java.io.File

/**
 * System directories that must stay read-only; detect reports those mounted read-write (from
 * /proc/mounts) under "rwSystemPaths".
 */
class SystemPaths : SecurityCheck {

    override fun detect(): Boolean {
        val found = try {
            File("/proc/mounts").readLines().mapNotNull { line ->
                val parts = line.split(" ")
                // For "dev /system ext4 rw,seclabel 0 0", parts[1] is "/system" and the options
                // hold "rw", so the path is kept.
                if (parts.size >= 4 && parts[1] in paths && "rw" in parts[3].split(",")) parts[1] else null
            }
        } catch (_: Exception) {
            // An unreadable file counts as nothing found, and an empty string is stored.
            emptyList()
        }
        AppServices.detections["rwSystemPaths"] = found.joinToString()
        return found.isNotEmpty()
    }

    companion object {
        @JvmField
        val paths = listOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")
    }
}
