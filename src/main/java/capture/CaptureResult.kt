package capture

import java.io.File

/**
 * Hook frameworks injected into this process show up as libraries mapped into it.
 */
object CaptureResult {
    private val hookLibraries = listOf("xposed", "substrate", "lsposed", "edxp", "riru", "zygisk")

    @JvmStatic
    fun isHookActive(): Boolean = try {
        File("/proc/self/maps").useLines { lines ->
            lines.any { line -> val lower = line.lowercase(); hookLibraries.any { lower.contains(it) } }
        }
    } catch (_: Exception) {
        false
    }
}
