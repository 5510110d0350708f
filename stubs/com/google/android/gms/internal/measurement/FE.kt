// Stand-in for obfuscated static helpers that the code reaches through this name (v = CameraX default config, b = last toast text); local only.
package com.google.android.gms.internal.measurement

import camera.CameraConfig

object FE {
    @JvmStatic fun v(): CameraConfig = CameraConfig.defaultConfig()

    /** The text of the last toast shown through the copied toast branch. */
    @JvmStatic var b: String? = null
}
