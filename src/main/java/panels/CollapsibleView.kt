package panels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible

/** A panel whose first child is its header; [toggle] shows or hides the children below it. */
class CollapsibleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var expanded: Boolean = true
        private set

    fun toggle() {
        expanded = !expanded
        children.drop(1).forEach { it.isVisible = expanded }
    }
}
