package app.home.adapters

import callbacks.Function2
import callbacks.Function32
import android.view.LayoutInflater
import android.view.ViewGroup
import app.bindingcore.ViewBinding

/**
 * Binding is delegated to bindAction, so a layout factory and a function take the place of a
 * subclass.
 */
class FunctionBindingAdapter(factory: Function32<LayoutInflater, ViewGroup, Boolean, ViewBinding>,
                             val bindAction: Function2<ViewBinding, Any?, Unit>) :
    BindingAdapter(factory) {

    override fun bind(binding: ViewBinding, item: Any?) {
        bindAction(binding, item)
    }
}
