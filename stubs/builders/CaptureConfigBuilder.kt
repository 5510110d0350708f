// Stand-in for CameraX's CaptureConfig.Builder.
package builders

import config.CameraResult
import config.CaptureConfig
import options.CaptureOptions

/**
 * Options are appended whole here, whereas CameraX's builder merges them into one bundle.
 */
class CaptureConfigBuilder(config: CaptureConfig) {
    var templateType: Int = config.templateType
    var captureResult: CameraResult? = config.result
    private val options = ArrayList<Any?>(config.options)

    fun addOptions(options: CaptureOptions) {
        this.options.add(options)
    }

    fun build() = CaptureConfig(templateType, captureResult, options)
}
