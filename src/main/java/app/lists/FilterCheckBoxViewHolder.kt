/*
 * Holds one checkbox-filter row. The switch is found lazily through ViewFactory id 0, and the init
 * block forces that lookup at construction. The listener is added to the switch only while it is
 * attached to a window.
 */
package app.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.widget.CSSwitchMaterial
import app.viewholders.CallbackDispatcher

class FilterCheckBoxViewHolder(
    adapter: FilterAdapter,
    val view: View
) : RecyclerView.ViewHolder(view), View.OnAttachStateChangeListener {

    val switchMaterial = lazy(ViewFactory(0, this))
    /**
     * A single lambda instance is kept so that removeListener receives the same object that
     * addListener got.
     */
    val listener: (Boolean) -> Unit = CallbackDispatcher(23, this, adapter).let { dispatcher -> { checked -> dispatcher(checked) } }

    init {
        (switchMaterial.value as CSSwitchMaterial).addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        (switchMaterial.value as CSSwitchMaterial).addListener(listener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        (switchMaterial.value as CSSwitchMaterial).removeListener(listener)
    }
}
