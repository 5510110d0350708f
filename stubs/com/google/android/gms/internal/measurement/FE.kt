// Stand-in for obfuscated static helpers that the code reaches through this name (v = CameraX default config); local only.
package com.google.android.gms.internal.measurement

import camera.CameraConfig

object FE {
    @JvmStatic fun v(): CameraConfig = CameraConfig.defaultConfig()
}
