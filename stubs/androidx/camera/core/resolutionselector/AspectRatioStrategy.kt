// Stand-in for CameraX's AspectRatioStrategy (androidx.camera:camera-core, not served by the registries here): a preferred aspect ratio and its fallback rule (AspectRatio.RATIO_16_9 is 1, FALLBACK_RULE_AUTO 1).
package androidx.camera.core.resolutionselector

class AspectRatioStrategy(val preferredAspectRatio: Int, val fallbackRule: Int) {
    companion object {
        @JvmField
        val RATIO_16_9_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy(1, 1)
    }
}
