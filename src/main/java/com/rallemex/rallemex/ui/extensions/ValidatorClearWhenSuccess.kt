/*
 * Clears and disables the error on a TextInputLayout. The given view is either that layout or a
 * view two levels inside it; other views are left untouched.
 */
package com.rallemex.rallemex.ui.extensions

import android.view.View
import com.google.android.material.textfield.TextInputLayout

object ValidatorClearWhenSuccess : (View) -> Unit {

    override fun invoke(view: View) {
        when {
            // This branch is checked first, so a layout whose grandparent is also a
            // TextInputLayout clears the outer one.
            view.parent.parent is TextInputLayout -> {
                (view.parent.parent as TextInputLayout).apply {
                    isErrorEnabled = false
                    error = ""
                }
            }
            view is TextInputLayout -> {
                view.apply {
                    isErrorEnabled = false
                    error = ""
                }
            }
        }
    }
}
