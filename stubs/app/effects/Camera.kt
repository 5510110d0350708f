// Stand-in for CameraX's capture pipeline owner (its processor holder); no camera.
package app.effects

class Camera(@JvmField val processorHolder: ProcessorHolder?) {
    class ProcessorHolder(@JvmField val processor: Any?)
}
