/*
 * Runs one of three root checks inside a single detect(), chosen by checkType: 0 looks for Magisk
 * traces, 1 tries to run su, and any other value inspects build and system properties. Branch 0
 * tests file paths, then /proc/mounts, then the verified boot state, and returns as soon as one
 * step finds something. Each branch records what it found in AppServices.detections under its own
 * keys and turns exceptions into false.
 */
package app.security

import android.os.Build
import java.io.File

/**
 * checkType is fixed at construction; every value other than 0 and 1 takes the build-property
 * branch.
 */
class RootCheckStrategy(val checkType: Int) : SecurityCheck {

    override fun detect(): Boolean {
        return when (checkType) {
            0 -> {
                // Magisk dosya varlığı ve mount kontrolü
                val magiskPaths = listOf(
                    "/data/adb/magisk", "/sbin/.magisk", "/data/adb/modules", "/data/adb/lspd"
                )
                val found = mutableListOf<String>()
                for (path in magiskPaths) {
                    // Every path is tested even after a hit, so the recorded list holds all of
                    // them.
                    if (File(path).exists()) found.add(path)
                }
                AppServices.detections["magisk_paths"] = found.joinToString()
                if (found.isNotEmpty()) return true
                // /proc/mounts üzerinde magisk izi
                val hasMagiskMount = try {
                    val mounts = File("/proc/mounts")
                    if (mounts.exists() && mounts.canRead()) {
                        val content = mounts.readText()
                        // Either substring is enough, wherever it appears in the mount table.
                        content.contains("magisk") || content.contains(
                            "core/mirror"
                        )
                    } else false
                } catch (_: Exception) {
                    false
                }
                AppServices.detections["magisk_mounts"] = hasMagiskMount.toString()
                if (hasMagiskMount) return true
                // getprop: ro.boot.verifiedbootstate
                return try {
                    val process = Runtime.getRuntime().exec("getprop ro.boot.verifiedbootstate")
                    val verifiedBoot = process.inputStream.bufferedReader().use { reader ->
                        reader.readLine()!!
                    }
                    // "orange" or "yellow" counts as suspicious, while "green" or an empty line
                    // does not.
                    val suspicious = verifiedBoot.length > 0 && verifiedBoot != "green"
                    AppServices.detections["magisk_verifiedbootstate"] = suspicious.toString()
                    suspicious
                } catch (_: Exception) {
                    false
                }
            }

            1 -> {
                // su komutunun çıktısı
                try {
                    // If there is no su binary to start, exec throws and the result is false;
                    // readLine below waits until su prints a line or closes its output.
                    val process = Runtime.getRuntime().exec(arrayOf("su", "-c", "id"))
                    var suOutput = true
                    process.inputStream.bufferedReader().use { reader ->
                        suOutput = reader.readLine().isNullOrEmpty()
                    }
                    AppServices.detections["su_command_output"] = (!suOutput).toString()
                    return !suOutput
                } catch (_: Exception) {
                    return false
                }
            }

            else -> {
                // Build & sistem özellikleri
                try {
                    // A null Build.TAGS is treated as having no test-keys.
                    var result = Build.TAGS?.contains("test-keys") ?: false
                    var isDebuggable: String? = null
                    try {
                        val process = Runtime.getRuntime().exec("getprop ro.debuggable")
                        isDebuggable = process.inputStream.bufferedReader().use { reader ->
                            reader.readLine()
                        }
                    } catch (_: Exception) {
                    }
                    // Only an exact "1" counts; isDebuggable stays null if getprop failed or
                    // printed nothing.
                    val debuggable = isDebuggable == "1"
                    var isOldSecurityPatch = false
                    try {
                        // Any patch-level string that begins with "201" is treated as old.
                        isOldSecurityPatch = Build.VERSION.SECURITY_PATCH.startsWith("201")
                    } catch (_: Exception) {
                    }
                    AppServices.detections["hasTestKeys"] = result.toString()
                    AppServices.detections["isDebuggable"] = debuggable.toString()
                    AppServices.detections["isOldSecurityPatch"] = isOldSecurityPatch.toString()
                    AppServices.detections["securityPatch"] = Build.VERSION.SECURITY_PATCH
                    AppServices.detections["buildTags"] = Build.TAGS ?: "null"
                    // Any one of the three flags is enough to report root.
                    return (result || debuggable || isOldSecurityPatch)
                } catch (_: Exception) {
                    return false
                }
            }
        }
    }
}
