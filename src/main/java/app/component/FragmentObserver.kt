/*
 * On every change, whatever the value, shows a dialog through DialogHelper. It then adds a
 * DialogDestroyObserver holding the returned binding to the fragment's view lifecycle.
 */
package app.component

import androidx.lifecycle.Observer
import app.datepicker.HiltFragmentBase
import app.dispatch.CallbackDispatcher
import app.text2.DialogDestroyObserver
import com.rallemex.rallemex.ShoppingCartViewModel
import dialog.DialogHelper

class FragmentObserver(
    val viewModelRef: HiltFragmentBase,
    val callback: ShoppingCartViewModel,
    val stateHolder: HiltFragmentBase
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = DialogHelper.showDialog(
            viewModelRef,
            true,
            false,
            CallbackDispatcher(viewModelRef, callback, stateHolder, 25)::invoke,
            6
        )
        viewModelRef.viewLifecycleOwner.lifecycle.addObserver(DialogDestroyObserver(binding))
    }
}
