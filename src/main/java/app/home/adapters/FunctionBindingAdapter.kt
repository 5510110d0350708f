/*
 * Concrete BindingAdapter whose bind step is the supplied bindAction, so a single-item row can be
 * built from a binding factory and a lambda without writing a subclass.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class FunctionBindingAdapter(factory: Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding>,
                             val bindAction: Function2<ViewBinding, Any?, Unit>) :
    BindingAdapter(factory) {

    override fun bind(binding: ViewBinding, item: Any?) {
        bindAction(binding, item)
    }
}
