package model

/**
 * Where a sprite stands on the canvas: x and y as fractions of the canvas unit size, rotation in
 * degrees and zoom scale, kept between minScale and maxScale by the gestures.
 */
open class Transform {
    @JvmField
    var x: Float = 0f
    @JvmField
    var y: Float = 0f
    @JvmField
    var rotation: Float = 0f
    @JvmField
    var scale: Float = 1f
    /** The zoom a new sprite starts with. */
    @JvmField
    var initialScale: Float = 0.4f

    open val minScale: Float get() = 0.06f
    /** The largest zoom; a text sprite lowers it to the scale at which its text fills the width. */
    @JvmField
    var maxScale: Float = 4f

    fun getMaxScale(): Float = maxScale

    fun setInitialScale(value: Float) {
        initialScale = value
    }
}
