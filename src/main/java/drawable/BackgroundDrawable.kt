package drawable

import android.content.Context
import com.google.android.material.shape.MaterialShapeDrawable
import com.rallemex.rallemex.R

/**
 * A card background drawn in code: a rounded shape whose stroke and fill the owning view sets
 * (stroke width in px).
 */
class BackgroundDrawable(context: Context) : MaterialShapeDrawable() {
    init {
        setCornerSize(context.resources.getDimension(R.dimen.corner_radius_card))
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width.toFloat()
    }
}
