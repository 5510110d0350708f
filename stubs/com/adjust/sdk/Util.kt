// Stand-in for the Adjust SDK's Util (payload checks); sends nothing.
package com.adjust.sdk

object Util {
    /** An Adjust uninstall-detection push carries "adjust_purpose" = "uninstall detection". */
    @JvmStatic fun isAdjustUninstallDetectionPayload(payload: Map<String, String>): Boolean =
        payload["adjust_purpose"] == "uninstall detection"
}
