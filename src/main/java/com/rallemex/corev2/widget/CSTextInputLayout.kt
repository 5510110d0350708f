/*
 * Extends a TextInputLayout wrapper so that one MaterialShapeDrawable, boxBackground, draws the
 * input box as the child EditText's background, while the layout's own box strokes are zeroed.
 * Fill, stroke and error colors come from styled attributes that are read during construction and
 * then recycled, so the order of the properties below matters. addView prepares each EditText and
 * its icons, and setError switches the box stroke to the error color. updateCollapsingTextColors
 * recolors the hint text and runs again after label updates, error toggling and state restore.
 * Visibility and enabled state are saved in a Bundle together with the parent's state.
 */
package com.rallemex.corev2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.TintTypedArray
import com.google.android.material.internal.ThemeEnforcement
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.rallemex.corev2.extension.getParcelableCompat
import app.ui3.choose
import app.ui3.dpToPx

import com.rallemex.rallemex.R
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.InputLayoutWrapper

import ui.attrs.StyleableAttrs

@SuppressLint("RestrictedApi", "PrivateResource")
open class CSTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : InputLayoutWrapper(context, attrs, defStyleAttr) {

    private val attributeSet: AttributeSet? = attrs
    private val defStyleRes: Int = R.style.Widget_Design_TextInputLayout

    /**
     * boxBackground below forces most of these values during construction, and the error color
     * is read right after it, so init can recycle the array. collapsedHintStateList is resolved on
     * first use.
     */
    private val styledAttrLazy: Lazy<TintTypedArray> = lazy {
        ThemeEnforcement.obtainTintedStyledAttributes(
            context, attributeSet, StyleableAttrs.textInputLayoutAttrs, defStyleAttr, defStyleRes,
            // The text appearances at their TextInputLayout indices: counter, counter overflow,
            // error, helper and hint (49 in the material version built here).
            22, 20, 40, 45, 49
        )
    }
    /**
     * Falls back to the library's default box stroke width dimension when index 16 is not set.
     */
    private val boxOutlineStrokeWidthLazy: Lazy<Int> = lazy {
        styledAttr.getDimensionPixelSize(
            16,
            context.resources.getDimensionPixelSize(R.dimen.mtrl_textinput_box_stroke_width_default)
        )
    }
    private val shapeLazy: Lazy<ShapeAppearanceModel> = lazy {
        ShapeAppearanceModel.builder(
            context, attributeSet, defStyleAttr, defStyleRes
        ).build()
    }
    /**
     * Asserted non-null, and boxBackground reads it during construction, so a style without a
     * color list at index 14 fails there.
     */
    private val boxStrokeColorLazy: Lazy<ColorStateList> = lazy {
        MaterialResources.getColorStateList(
            context, styledAttr, 14
        )!!
    }
    private val boxErrorColorLazy: Lazy<ColorStateList> = lazy {
        boxErrorColorAttr!!
    }
    /**
     * May be null; it is passed to setFillColor as it is.
     */
    private val boxFillColorLazy: Lazy<ColorStateList?> = lazy {
        MaterialResources.getColorStateList(
            context, styledAttr, 7
        )
    }
    /**
     * Built once, on first use, from the hint and text colors of that moment; later changes to
     * those colors are not picked up.
     */
    private val collapsedHintStateListLazy: Lazy<ColorStateList> = lazy {
        createTextColorStateList()
    }
    private val boxFillColor: ColorStateList?
        get() = boxFillColorLazy.value

    private val boxStrokeColorValue: ColorStateList
        get() = boxStrokeColorLazy.value

    private val boxOutlineStrokeWidth: Int
        get() = boxOutlineStrokeWidthLazy.value

    private val collapsedHintStateList: ColorStateList
        get() = collapsedHintStateListLazy.value

    private val boxErrorColor: ColorStateList
        get() = boxErrorColorLazy.value

    private val shape: ShapeAppearanceModel
        get() = shapeLazy.value

    private val styledAttr: TintTypedArray
        get() = styledAttrLazy.value

    /**
     * Every EditText added through addView receives this same instance.
     */
    private val boxBackground: MaterialShapeDrawable = MaterialShapeDrawable(shape).apply {
        val fillColor = boxFillColor
        setFillColor(fillColor)
        val strokeWidth = boxOutlineStrokeWidth.toFloat()
        val strokeColor = boxStrokeColorValue
        setStrokeWidth(strokeWidth)
        setStrokeColor(strokeColor)
    }

    /**
     * boxErrorColorLazy asserts this non-null, so a missing color at index 15 throws the first
     * time boxErrorColor is read.
     */
    private val boxErrorColorAttr: ColorStateList? = MaterialResources.getColorStateList(
        context, styledAttr, 15
    )

    init {
        // Both layout stroke widths are zeroed so the outline comes only from boxBackground;
        // styledAttr is recycled last, after all attribute reads.
        this.getBoxStrokeWidth()
        this.getBoxStrokeWidthFocused()

        setBoxStrokeWidth(DEFAULT_STYLE)
        setBoxStrokeWidthFocused(DEFAULT_STYLE)
        styledAttr.recycle()
    }

    private val focusedState = intArrayOf(android.R.attr.state_focused)
    private val disabledState = intArrayOf(-android.R.attr.state_enabled)
    private val emptyState = IntArray(0)

    /**
     * Example: with focused blue, disabled grey and text black, the result is blue when focused,
     * grey when disabled and black otherwise. The first matching state wins, so a focused disabled
     * field is blue. With no hint list both are red; a list lacking those states gives black; with
     * no EditText the default is red.
     */
    internal fun createTextColorStateList(): ColorStateList {
        val hintColors = this.defaultHintTextColor
        val focusedColor = hintColors?.getColorForState(focusedState, Color.BLACK) ?: Color.RED
        val disabledColor = hintColors?.getColorForState(disabledState, Color.BLACK) ?: Color.RED
        var currentTextColor = Color.RED
        val editText = this.editText
        if (editText != null) {
            currentTextColor = editText.currentTextColor
        }
        return ColorStateList(arrayOf(
            focusedState,
            disabledState,
            emptyState
        ), intArrayOf(focusedColor, disabledColor, currentTextColor))
    }

    /**
     * Both choose arguments are evaluated before the choice, so boxErrorColor and
     * defaultHintTextColor must be non-null even with no error; during an error both hint states
     * take the error color.
     */
    fun updateCollapsingTextColors() {
        if (editText == null) {
            return
        }
        this.getCollapsingTextHelperRef().setCollapsedTextColor(choose(errorShouldBeShown(), boxErrorColor, collapsedHintStateList))
        this.getCollapsingTextHelperRef().setExpandedTextColor(choose(errorShouldBeShown(), boxErrorColor, defaultHintTextColor!!))
    }

    @SuppressLint("VisibleForTests")
    override fun addView(view: View, index: Int, layoutParams: ViewGroup.LayoutParams) {
        // Only EditText children are adjusted; any other view goes straight to the parent.
        if (view is EditText) {
            val editText = view
            // Multi-line input types become plain text with a Next action, so the keyboard offers
            // Next instead of a new line.
            if (isMultiline(editText.inputType)) {
                editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
            }
            editText.background = boxBackground

            // Icon buttons lose their minimum size and background, and their outer padding matches
            // the EditText's: the end icon's right side takes its end padding and the start icon's
            // left side takes its start padding.
            findViewById<CheckableImageButton>(R.id.text_input_end_icon)?.let {
                it.run {
                    minimumHeight = DEFAULT_STYLE
                    minimumWidth = DEFAULT_STYLE
                    background = null
                    setPadding(paddingLeft, paddingTop, editText.paddingEnd, paddingBottom)
                }
            }

            findViewById<CheckableImageButton>(R.id.text_input_start_icon)?.let {
                it.run {
                    minimumHeight = DEFAULT_STYLE
                    minimumWidth = DEFAULT_STYLE
                    background = null
                    setPadding(editText.paddingStart, paddingTop, paddingRight, paddingBottom)
                }
            }

            // The error icon keeps a 24dp minimum and takes the EditText's start padding on its
            // right side.
            findViewById<CheckableImageButton>(R.id.text_input_error_icon)?.let {
                it.run {
                    minimumWidth = 24.dpToPx()
                    minimumHeight = 24.dpToPx()

                    setPadding(paddingLeft, paddingTop, editText.paddingStart, paddingBottom)
                }
            }

            // Card fields use the custom end icon mode with no click action, and the icon follows
            // the drawable the card listener reports.
            if (view is CSCreditCardEditText) {
                this.setEndIconMode(CUSTOM_END_ICON)
                this.setEndIconOnClickListener(null)

                (view as CSCreditCardEditText).setCardIconChangeListener { icon -> setEndIconDrawable(icon) }
            }
        }
        super.addView(view, index, layoutParams)
    }

    /**
     * Reapplies the hint colors after the parent updates the label, so the error and cached hint
     * colors replace the ones the parent set.
     */
    override fun onUpdateLabelState(animate: Boolean) {
        super.onUpdateLabelState(animate)
        updateCollapsingTextColors()
    }

    fun resetExpandedTextSize() {
        this.getCollapsingTextHelperRef().setExpandedTextSize(0f)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle is accepted; a null state reads as empty, which gives GONE and disabled.
        val bundle = (state ?: Bundle.EMPTY) as Bundle
        visibility = if (bundle.getBoolean("VISIBLE", false)) View.VISIBLE else View.GONE
        isEnabled = bundle.getBoolean("ENABLE", false)
        super.onRestoreInstanceState(bundle.getParcelableCompat<Parcelable>("SUPER"))
        // Deferred to a later pass of the UI thread, so the colors are applied after the restored
        // parent state.
        post { updateCollapsingTextColors() }
    }

    /**
     * Keys must match the ones read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("SUPER", super.onSaveInstanceState())
        bundle.putBoolean("VISIBLE", visibility == View.VISIBLE)
        bundle.putBoolean("ENABLE", isEnabled)
        return bundle
    }

    /**
     * A null color restores the styled fill color.
     */
    fun setBoxBackgroundColor(colorStateList: ColorStateList?) {
        val x = colorStateList ?: boxFillColor
        boxBackground.setFillColor(x)
    }

    /**
     * A null color restores the styled stroke color; a later setError replaces either one with the
     * styled or error stroke color.
     */
    fun setBoxStrokeColor(colorStateList: ColorStateList?) {
        val x = colorStateList ?: boxStrokeColorValue
        boxBackground.setStrokeColor(x)
    }

    override fun setError(charSequence: CharSequence?) {
        super.setError(charSequence)
        // Null or empty text counts as no error and returns the stroke to the styled color.
        val borderColor = if (charSequence.isNullOrEmpty()) {
            boxStrokeColorValue
        } else {
            boxErrorColor
        }
        boxBackground.setStrokeColor(borderColor)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        updateCollapsingTextColors()
        if (enabled) {
            // The error text's grandparent gets 8dp of top padding, and its other paddings are set
            // to zero.
            val findViewById = findViewById<TextView>(R.id.textinput_error)
            if (findViewById != null) {
                val errorContainer = findViewById.parent?.parent
                if (errorContainer != null) {
                    (errorContainer as ViewGroup).setPadding(0, 8.dpToPx(), 0, 0)
                }
            }
        }
        // The box drawable is invalidated so it redraws after the change.
        val editText = this.editText
        val background = editText?.background
        background?.invalidateSelf()
    }

    companion object {
        /**
         * Zero, used both as the box stroke widths and as the icon minimum sizes.
         */
        const val DEFAULT_STYLE = 0
        /**
         * Passed to setEndIconMode for card fields.
         */
        const val CUSTOM_END_ICON = -1
    }
}
