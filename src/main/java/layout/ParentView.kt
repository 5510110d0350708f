package layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame the canvas' MotionView is drawn in, with the three values its styleable attributes
 * (MotionView: a float, a flag and an int) give it.
 */
open class ParentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var floatAttr: Float = 1.0f
    var boolAttr: Boolean = false
    var intAttr: Int = 0
}
