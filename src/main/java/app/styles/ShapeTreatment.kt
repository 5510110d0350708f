package app.styles

import jn.F
import jn.Z

/**
 * Kind 0 draws no edge; any other kind uses the default edge path.
 */
class ShapeTreatment(val kind: Int) : F() {

    override fun b(
        length: Float,
        interpolation: Float,
        angle: Float,
        shapePath: Z
    ) {
        // For kind 0, shapePath is left untouched because the super path is skipped.
        when (kind) {
            0 -> return
            else -> super.b(length, interpolation, angle, shapePath)
        }
    }
}
