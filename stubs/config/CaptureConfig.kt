// Stand-ins for CameraX's CaptureConfig, CameraCaptureResult, MutableOptionsBundle and OptionsBundle
// (a capture request's template and options), as the app's copied capture branch uses them.
package config

class CaptureConfig(val templateType: Int, val result: CameraResult? = null, val options: List<Any?> = emptyList())

open class CameraResult

class MutableOptions private constructor() {
    val values = LinkedHashMap<Any?, Any?>()

    fun insertOption(key: Any?, value: Any?) {
        values[key] = value
    }

    companion object {
        @JvmStatic
        fun create() = MutableOptions()
    }
}

class OptionsBundle private constructor(val values: Map<Any?, Any?>) {
    companion object {
        @JvmStatic
        fun from(options: MutableOptions) = OptionsBundle(LinkedHashMap(options.values))
    }
}
