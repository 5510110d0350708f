/*
 * A vertical LinearLayout base for auth forms that inflates a shared form of email, password, name
 * and contracts fields into itself, registers a validation rule for each with a FormValidator, and
 * shows or clears errors on its visible input layouts. Subclasses decide only whether the password
 * is required and how lifecycle observation is done. Call bindValidation before relying on the
 * validator field, which stays null until then.
 */
package com.rallemex.rallemex.ui.auth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.h
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.disableWhiteSpace
import com.rallemex.corev2.extension.setErrorWithOutMessage
import com.rallemex.corev2.widget.CSTextInputLayout
import unnamed.EmailRule
import unnamed.FormContentBinding
import validation.FormValidator
import unnamed.NameRule
import unnamed.PasswordRule

abstract class BaseFormComponent(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Read once, inside bindValidation, to build the PasswordRule; changing the answer later has
     * no effect on an already bound validator.
     */
    abstract fun isPasswordRequired(): Boolean
    abstract fun observeLifecycle(viewLifecycleOwner: h)

    var validator: FormValidator? = null
    /**
     * Inflated with this view as parent; because init touches content.email, inflation happens
     * during construction, not on first outside use.
     */
    val content: FormContentBinding by lazy { FormContentBinding.inflate(LayoutInflater.from(context), this) }

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The !! throws during construction if the divider drawable cannot be loaded.
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_grid_3)!!
        showDividers = SHOW_DIVIDER_MIDDLE
        content.email.disableWhiteSpace()
    }

    /**
     * Returns true only if [view] is an empty EditText.
     */
    fun isEmptyEditText(view: View): Boolean =
        view is EditText && view.text.isNullOrEmpty()

    /**
     * Only direct children are scanned, in layout order; if none is an empty EditText, nothing is
     * clicked.
     */
    fun clickFirstEmptyField() {
        children.firstOrNull { isEmptyEditText(it) }?.performClick()
    }

    /**
     * Rules are added in the order email, password, name, and then the contracts widget gets the
     * same validator.
     */
    fun bindValidation(validator: FormValidator) {
        this.validator = validator
        validator.addRule(content.email, EmailRule())
        validator.addRule(content.password, PasswordRule(isPasswordRequired()))
        validator.addRule(content.name, NameRule(5))
        content.contracts.bindValidator(validator)
    }

    /**
     * Only visible CSTextInputLayout children are reset, so hidden fields keep any error they had.
     */
    fun clearErrors() {
        children.toList()
            .filter { it is CSTextInputLayout && it.isVisible }
            .forEach { editText ->  // TextInputLayout is a parent of EditText
                if (editText is CSTextInputLayout) {
                    editText.error = ""
                    editText.isErrorEnabled = false
                }
            }
    }

    /**
     * Marks every visible field as invalid; only the last one shows [message].
     */
    fun setError(message: String) {
        val layouts = children.toList()
            .filter { it is CSTextInputLayout && it.isVisible }
        // For example, with three visible layouts, indexes 0 and 1 get an error without text and
        // index 2 shows the message.
        layouts.forEachIndexed { index, view ->
            if (view is CSTextInputLayout) {
                if (layouts.lastIndex != index) {
                    view.setErrorWithOutMessage()
                } else {
                    view.error = message
                }
            }
        }
    }

    fun setOnContractsClickListener(block: (Int) -> Unit) {
        content.contracts.setOnClick(block)
    }
}
