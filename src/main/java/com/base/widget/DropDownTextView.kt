/*
 * A text field whose value is picked from a DropDownSheetDialog list, with the chosen
 * AbsDropDownModel kept in the view's tag and its value shown as text. Gaining focus or a click
 * calls showDropDown, which builds the sheet from the current items and mode. The sheet's dismiss
 * callback writes tag and text, fires onItemSelected and moves focus onward, where FocusRunnable
 * can open the next empty drop-down in turn. In mode 1 no sheet opens and clicks go to the
 * external click listener. Tag and items survive recreation through a Bundle, and autofill text is
 * matched against item values.
 */
package com.base.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillValue
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.data.models.AbsDropDownModel
import com.google.android.material.textfield.TextInputLayout
import input.DropDownBase
import app.additionalproduct.DropDownConfig
import parcel.BundleUtils
import reporting.ErrorReporter
import app.codec.StringUtils2
import app.navigation.directions.StyleableAttrs
import app.util3.CommonUtils

class DropDownTextView(
    context: Context,
    attrs: AttributeSet?
) : DropDownBase(context, attrs, 0) {

    /**
     * Fires when the sheet reports a pick, and from selectModel only when byAutoFill is true.
     */
    var onItemSelected: ((item: AbsDropDownModel) -> Unit)? = null

    var onChangeListener: (() -> Unit)? = null

    /**
     * One-shot flag: set during state restore so the next selectModel call only clears it and
     * returns.
     */
    private var suppressCallback = false

    /**
     * The layout's end icon as it was before the clear icon first replaced it, captured once and
     * put back when the text is empty.
     */
    private var originalEndIcon: Drawable? = null

    private var isCleanable = false

    @JvmField
    var dialog: DropDownSheetDialog? = null

    /**
     * The list handed to each new sheet; it stays null until setItems or a state restore supplies
     * one.
     */
    private var items: List<AbsDropDownModel>? = null

    private var useLabel = true

    private var moveFocusOnSelect = true

    private var placeholder: String = ""

    /**
     * Mode 1 routes clicks and focus to callOnClick and never opens a sheet; modes 0 and 6 open a
     * sheet only when items is non-empty.
     */
    private var mode = MODE_INITIAL

    private var onlyPlaceHolder = false

    private var allowCustom = false

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.DROP_DOWN_TEXT_VIEW, 0, 0)
            @Suppress("UNUSED_VARIABLE")
            val length = a.getInt(3, 0)
            @Suppress("UNUSED_VARIABLE")
            val strength = a.getInt(2, 1)
            mode = a.getInt(8, 0)
            useLabel = a.getBoolean(6, true)
            moveFocusOnSelect = a.getBoolean(1, true)
            setCleanable(a.getBoolean(0, false))
            onlyPlaceHolder = a.getBoolean(4, false)
            allowCustom = a.getBoolean(5, false)
            placeholder = a.getString(7) ?: ""

            a.recycle()
        }

        if (onlyPlaceHolder) {
            // Splits the vertical padding evenly, e.g. top 16 and bottom 8 become 12 and 12.
            val padding = (paddingTop + paddingBottom) / 2
            setPadding(paddingStart, padding, paddingEnd, padding)
            // Posted so the grandparent lookup runs after the view sits in its parent chain.
            post {
                if (parent?.parent is CSTextInputLayout) {
                    (parent.parent as CSTextInputLayout).resetExpandedTextSize()
                }
            }
        }

        // Setting even a null listener makes the view clickable, which performClick relies on.
        setOnClickListener(null)
    }

    private fun getSafeContext(): Context {
        // findFragment throws when no fragment hosts the view; runCatching turns that into null
        // and the view's own context is used.
        val fragment = runCatching { this.findFragment<Fragment>() }.getOrNull()
        return fragment?.requireContext() ?: context
    }

    private fun setTextInternal(text: CharSequence?) {
        setText(text)
    }

    override fun autofill(value: AutofillValue) {
        if (Build.VERSION.SDK_INT >= 26) {
            val result = runCatching {
                if (value.isText) {
                    val newValue = value.textValue.toString()
                    // also match the stored value with a leading zero
                    val found = items?.find { it.value == newValue || it.value == "0$newValue" }
                    // Example: autofill text "5" selects an item whose value is "05". Passing true
                    // makes selectModel fire onItemSelected.
                    if (found != null) this@DropDownTextView.selectModel(found, true)
                }
            }
            // The block yields Unit on success, so only a thrown exception reaches the reporter.
            if (result.getOrNull() == null) {
                ErrorReporter.getInstance().report(
                    result.exceptionOrNull()
                        ?: IllegalStateException("safeCatching unknown error " + Any::class.simpleName)
                )
            }
        }
    }

    override fun clearFocus() {
        val clickable = isFocusable
        // While the framework clears focus this view is not focusable, so focus cannot land back
        // on it during the call and reopen the sheet through onFocusChanged; the previous value is
        // then restored.
        isFocusable = false
        super.clearFocus()
        isFocusable = clickable
    }

    fun moveFocus() {
        if (moveFocusOnSelect) {
            val nextFocusForwardView = this.focusSearch(View.FOCUS_FORWARD)
            if (nextFocusForwardView != null && nextFocusForwardView is EditText) {
                if (nextFocusForwardView.id != this.id) {
                    if (nextFocusForwardView is DropDownTextView) {
                        // Another drop-down is focused and opened after a delay only if it has no
                        // selection yet; one that already holds a key is left alone.
                        if (nextFocusForwardView.getKey() == null) {
                            nextFocusForwardView.post(FocusRunnable(nextFocusForwardView))
                        }
                    } else {
                        CommonUtils.showKeyboard(context, nextFocusForwardView)
                    }
                }
            } else {
                (parent?.parent as? TextInputLayout).let {
                    it?.clearFocus()
                }
            }
        }
    }

    fun updateClearIcon() {
        // Acts only when the field is cleanable, enabled and wrapped in a TextInputLayout two
        // levels up.
        if (isCleanable && isEnabled) (parent?.parent as? TextInputLayout)?.let {
            if (!text.isNullOrEmpty()) {
                if (originalEndIcon == null) originalEndIcon = it.endIconDrawable
                it.setEndIconDrawable(R.drawable.vc_input_clear)
                it.setEndIconOnClickListener {
                    // Clearing drops the selection as well as the text; the empty text then
                    // reaches setText, which swaps the original icon back.
                    tag = null
                    setTextInternal("")
                }
            } else {
                it.setEndIconOnClickListener(null)
                if (originalEndIcon == null) originalEndIcon = it.endIconDrawable
                it.endIconDrawable = originalEndIcon
            }
        }
    }

    fun selectModel(item: AbsDropDownModel?, byAutoFill: Boolean) {
        if (suppressCallback) {
            suppressCallback = false
            return
        }
        if (item == null) {
            tag = null
            setTextInternal("")
        } else {
            tag = item
            setTextInternal(item.value)
            if (byAutoFill) onItemSelected?.invoke(item)
        }
    }

    fun getItems() = items

    /**
     * Derived from the tag, so null means nothing is selected.
     */
    fun getKey(): Int? = this.getSelectedItem<AbsDropDownModel>()?.key

    fun getOnlyPlaceHolder(): Boolean = onlyPlaceHolder

    @Suppress("UNCHECKED_CAST")
    fun <T : AbsDropDownModel> getSelectedItem(): T? {
        return this.tag as? T
    }

    fun getValue(): String? = getSelectedItem<AbsDropDownModel>()?.value

    private fun moveFocusIfNullKey() {
        if (getKey() == null) {
            post(FocusRunnable(this))
        }
    }

    private fun showDropDown() {
        // Example: mode 0 with an empty or null list opens nothing, while mode 2 opens a sheet
        // even with no items.
        if (!items.isNullOrEmpty() || mode != 0 && mode != 6) {
            val inputLayout = this.parent.parent as? TextInputLayout
            var hint = ""
            // Hint precedence: the placeholder attribute, then the layout's placeholder text in
            // placeholder-only mode, then the layout's hint; it stays empty when useLabel is false
            // or no TextInputLayout wraps the field.
            if (useLabel && inputLayout != null) hint = if (placeholder.isNotEmpty()) placeholder
            else (if (onlyPlaceHolder) {
                inputLayout.placeholderText?.toString() ?: ""
            } else {
                inputLayout.hint?.toString() ?: ""
            })
            // A new sheet is built only while none is held, so repeated focus and click events do
            // not stack sheets.
            if (dialog == null && dialog?.isShowing != true && mode != 1) {
                dialog?.dismiss()
                dialog = DropDownSheetDialog(
                    getSafeContext(),
                    DropDownConfig(mode, hint, getKey(), allowCustom, items ?: emptyList())
                ).also {
                    // The tag is set before the text so listeners reading the selection see the
                    // new item. Then come IME done, the callback and the focus move.
                    // The sheet reports the selected item through onDismiss; it is never null there.
                    it.onDismiss = { selected -> val item = selected!!
                        tag = item
                        setTextInternal(item.value)
                        onEditorAction(EditorInfo.IME_ACTION_DONE)
                        onItemSelected?.invoke(item)
                        moveFocus()
                    }
                }
                try {
                    dialog?.show()
                } catch (e: Exception) {
                    // a dialog that cannot be shown is ignored
                }
                // Closing the sheet without a pick sends focus back here and clicks again after a
                // delay when no key is selected.
                dialog?.setOnCancelListener {
                    moveFocusIfNullKey()
                }
                dialog?.setOnDismissListener {
                    // Clearing the reference lets the next showDropDown build a fresh sheet with
                    // the current items.
                    dialog = null
                    moveFocusIfNullKey()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        onChangeListener = null
        onItemSelected = null
        super.onDetachedFromWindow()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // On focus gain, mode 1 hands off to the click listener and the other modes open the
        // sheet; on focus loss any open sheet closes.
        if (focused) if (mode == 1) {
            this.callOnClick()
        } else showDropDown() else {
            dialog?.dismiss()
        }
    }

    override fun onProvideAutofillStructure(structure: ViewStructure, flags: Int) {
        super.onProvideAutofillStructure(structure, flags)
        if (Build.VERSION.SDK_INT >= 26) {
            val result = runCatching {
                // The field presents itself to autofill as an AutoCompleteTextView with text type,
                // so autofill offers plain text that autofill() then matches to an item.
                structure.setClassName(AutoCompleteTextView::class.java.name)
                structure.setAutofillId(this@DropDownTextView.autofillId)
                structure.setAutofillType(View.AUTOFILL_TYPE_TEXT)
                structure.setAutofillHints(this@DropDownTextView.autofillHints)
                structure.setText(this@DropDownTextView.text)
            }
            if (result.getOrNull() == null) {
                ErrorReporter.getInstance().report(
                    result.exceptionOrNull()
                        ?: IllegalStateException("safeCatching unknown error " + Any::class.simpleName)
                )
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // The following selectModel call only consumes this flag, so it neither sets text nor
            // fires onItemSelected; the tag is assigned directly below instead.
            suppressCallback = true
            items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelableArrayList(
                    "SPARSE_STATE_ITEMS_KEY",
                    AbsDropDownModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                state.getParcelableArrayList<AbsDropDownModel>("SPARSE_STATE_ITEMS_KEY")
            } ?: emptyList()

            val item = BundleUtils.getParcelableCompat(
                state,
                "SPARSE_STATE_KEY",
                AbsDropDownModel::class.java
            )
            selectModel(item, true)
            if (item != null) {
                this.tag =
                    BundleUtils.getParcelableCompat(state, "SPARSE_STATE_KEY", Parcelable::class.java)
            }
            super.onRestoreInstanceState(
                BundleUtils.getParcelableCompat(
                    state,
                    "SUPER_STATE_KEY",
                    Parcelable::class.java
                )
            )
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("SUPER_STATE_KEY", super.onSaveInstanceState())
        val item = this.tag
        if (item != null) {
            // The tag must be null or an AbsDropDownModel here, otherwise the cast throws.
            bundle.putParcelable("SPARSE_STATE_KEY", item as AbsDropDownModel)
        }
        // The list is copied into an ArrayList so it can be written to the Bundle, and a null list
        // is saved as empty.
        bundle.putParcelableArrayList("SPARSE_STATE_ITEMS_KEY", ArrayList(items ?: emptyList()))
        return bundle
    }

    override fun performClick(): Boolean {
        // In mode 1 the click listener's result is returned and super.performClick is skipped.
        if (mode == 1) return this.callOnClick() else {
            // The view is disabled only for the time showDropDown runs and enabled again right
            // after.
            isEnabled = false
            showDropDown()
            isEnabled = true
        }

        return super.performClick()
    }

    fun setCleanable(cleanable: Boolean) {
        isCleanable = cleanable
        updateClearIcon()
    }

    fun setItems(items: List<AbsDropDownModel>) {
        // An open sheet keeps the list it was built with; the new list reaches only sheets created
        // afterward.
        this.items = items
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Every text change, including those from setTextInternal, is normalized here and then
        // refreshes the clear icon.
        super.setText(if (text != null) StringUtils2.normalize(text) else null, type)
        updateClearIcon()
        // In mode 1 each text change also moves focus to the next field.
        if (mode == 1) moveFocus()
    }

    /**
     * Focuses a drop-down and then clicks it after 64 ms, which opens its sheet through
     * performClick.
     */
    private class FocusRunnable(val view: DropDownTextView) : Runnable {

        override fun run() {
            view.requestFocus()
            view.postDelayed({
                view.callOnClick()
            }, 64)
        }
    }

    override fun hasFocus(): Boolean {
        // Always reports no focus, whatever the real focus state is.
        return false
    }

    companion object {
        const val MODE_INITIAL = 0
    }
}
