// Stand-ins for CameraX's MutableOptionsBundle (MediaBuilder), its option keys (MediaOptionKeys) and
// OptionsBundle (MediaOptions) (camera-core, not served here), under the names the app's copied recording
// branch uses: a use case's options as a map of keys to values.
package options

class MediaBuilder {
    @JvmField val values = LinkedHashMap<Any?, Any?>()

    fun set(key: Any?, value: Any?) {
        values[key] = value
    }
}

object MediaOptionKeys {
    /** The video capture's mirror mode option. */
    @JvmField val MODE: Any = "camerax.core.videoCapture.mirrorMode"
}

class MediaOptions private constructor(@JvmField val values: Map<Any?, Any?>) {
    companion object {
        @JvmStatic fun from(builder: MediaBuilder) = MediaOptions(LinkedHashMap(builder.values))
    }
}
