package model

/**
 * Transform of a text sprite with its text and style.
 */
class TextTransform : Transform() {
    @JvmField
    var text: String = ""
    @JvmField
    var style: TextStyle = TextStyle()

    init {
        initialScale = 0.8f
        maxScale = 1f
    }

    override val minScale: Float get() = 0.2f
}
