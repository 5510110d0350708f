package security

import app.security.AppServices
import app.security.SecurityCheck
import java.io.File

/**
 * Looks for an "su" binary in the directories where root tools install it; the paths found are
 * stored under "suBinaries".
 */
class SuBinaryDetector : SecurityCheck {

    override fun detect(): Boolean {
        val found = SU_PATHS.map { it + "su" }.filter { File(it).exists() }
        AppServices.detections["suBinaries"] = found.joinToString()
        return found.isNotEmpty()
    }

    companion object {
        @JvmField
        val SU_PATHS = listOf(
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
        )
    }
}
