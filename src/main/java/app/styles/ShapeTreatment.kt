package app.styles

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * Kind 0 draws no edge; any other kind uses the default edge path.
 */
class ShapeTreatment(val kind: Int) : EdgeTreatment() {

    override fun getEdgePath(
        length: Float,
        interpolation: Float,
        angle: Float,
        shapePath: ShapePath
    ) {
        // For kind 0, shapePath is left untouched because the super path is skipped.
        when (kind) {
            0 -> return
            else -> super.getEdgePath(length, interpolation, angle, shapePath)
        }
    }
}
