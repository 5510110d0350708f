/*
 * Uses Saripaar to check that a CheckBox is ticked, and reports the string resource passed to the
 * constructor when it is not.
 */
package com.base.validation

import android.content.Context
import android.widget.CheckBox
import com.rallemex.rallemex.R
import com.mobsandgeeks.saripaar.QuickRule

class CheckBoxRule constructor(var messageRes :Int = R.string.valid_require_field) : QuickRule<CheckBox>(){

    override fun isValid(view: CheckBox?): Boolean {
        // A null view fails validation.
        return view?.isChecked ?: return false
    }

    override fun getMessage(context: Context): String {
        return context.getString(messageRes)
    }
}
