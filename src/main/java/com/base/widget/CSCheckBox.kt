/*
 * A check box laid out next to a text view that acts as one checkable control. Taps on the root or
 * on the text toggle the box and then forward to the client's click listener. Every change to the
 * inner box passes through `notifyObject`, which keeps the `checked` field in step and calls both
 * change listeners. The checked flag is saved and restored in a `Bundle` together with the
 * parent's state, and XML attributes set the starting check, text, text appearance, button
 * drawable and margin.
 */
package com.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.rallemex.rallemex.R
import com.rallemex.databinding.CsCheckboxViewBinding
import androidx.core.os.BundleCompat
import spans.span
import app.navigation.directions.StyleableAttrs

@SuppressLint("CustomViewStyleable")
class CSCheckBox : LinearLayoutCompat, Checkable {

    internal var checked: Boolean = false

    private var onClickListener: View.OnClickListener? = null
    var onChangeListener: ((Boolean) -> Unit)? = null
    internal var tinted: Boolean = false
    internal var onCheckedChangeListener: ((CompoundButton, Boolean) -> Unit)? = null

    internal val binding = CsCheckboxViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = VERTICAL
        attrs?.apply {
            val typedArr = context.obtainStyledAttributes(this, StyleableAttrs.checkBox)
            // Clears any listener before the XML value is applied. The real listener is attached
            // only at the end of the constructor, so the starting state from XML never reaches the
            // change listeners.
            binding.checkbox.setOnCheckedChangeListener(null)
            isChecked = typedArr.getBoolean(1, false)


            // Attribute ids are read only when positive, so a missing attribute (0) leaves the
            // layout's own value in place.
            typedArr.getResourceId(0, 0)
                .takeIf { it > 0 }
                ?.let { apperance ->
                    binding.text.setTextAppearance(apperance)
                }
            typedArr.getResourceId(2, 0)
                .takeIf { it > 0 }
                ?.let { drawableRes ->
                    binding.checkbox.setButtonDrawable(drawableRes)
                }
            // Both attribute 2 and attribute 5 set the same button drawable. When both are
            // present, attribute 5 wins because it is applied last.
            typedArr.getResourceId(5, 0)
                .takeIf { it > 0 }
                ?.let { drawableRes ->
                    binding.checkbox.setButtonDrawable(
                        drawableRes

                    )
                }

            // Attribute 4 becomes the box's right margin. The default of -1 means the attribute is
            // absent. Only linear, frame and relative layout params are changed; any other params
            // type is left untouched.
            typedArr.getDimensionPixelOffset(
                4,
                -1
            )
                .takeIf { it > -1 }
                ?.let { size ->
                    when (binding.checkbox.layoutParams) {
                        is LinearLayout.LayoutParams ->
                            (binding.checkbox.layoutParams as LinearLayout.LayoutParams).rightMargin = size
                        is FrameLayout.LayoutParams ->
                            (binding.checkbox.layoutParams as FrameLayout.LayoutParams).rightMargin = size
                        is RelativeLayout.LayoutParams ->
                            (binding.checkbox.layoutParams as RelativeLayout.LayoutParams).rightMargin = size
                    }
                }

            showDialogWithError =
                typedArr.getBoolean(6, false)

            // The layout preview shows the raw string. At runtime, the resource id is resolved so
            // that its annotation spans are kept.
            if (isInEditMode) {
                binding.text.text =
                    typedArr.getString(3).orEmpty()
            } else {
                typedArr.getResourceId(3, -1).takeIf { it != -1 }
                    ?.also {
                        setAnnotatedText(it)
                    }
            }


            typedArr.recycle()
        }

        // The root and the text both toggle first and then pass the tapped view to the client
        // listener, so that listener sees the state after the change.
        binding.clickRoot.setOnClickListener {
            toggle()
            onClickListener?.onClick(it)
        }

        binding.text.setOnClickListener {
            toggle()
            onClickListener?.onClick(it)
        }

        binding.text.setHighlightColor(Color.TRANSPARENT) // no highlight on click
        binding.text.setTextIsSelectable(false)

        // Attached after all XML setup, so from here on every change to the box, whether from a
        // tap, `setChecked`, `toggle` or a restore, reaches the listeners.
        binding.checkbox.setOnCheckedChangeListener(::notifyObject)

    }

    /**
     * Sets the text from a string resource, keeping its annotation spans.
     */
    private fun setAnnotatedText(stringResourceId: Int) {
        // `getText` keeps styling. Only a `SpannedString` gets the clickable-span treatment, and
        // its click handler sets `isSelected` on its argument. Any other text is set as it is.
        val csTXT = context.getText(stringResourceId)
        if (csTXT is SpannedString) {
            binding.text.span(SpannableString.valueOf(csTXT)) {
                click(underline = false) {
                    it.isSelected = true
                }
            }
        } else {
            binding.text.text = csTXT
        }
    }


    /**
     * Reads the inner box rather than the `checked` field. The two agree because both `setChecked`
     * and `notifyObject` write the field.
     */
    override fun isChecked(): Boolean {
        return binding.checkbox.isChecked
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(
            when (state) {
                is Bundle -> {
                    // Setting `isChecked` here goes through the inner box, so the change listeners
                    // fire during a restore. A non-`Bundle` state is handed to the parent
                    // unchanged.
                    isChecked = state.getBoolean(IS_CHECKED, false)
                    BundleCompat.getParcelable(
                        state,
                        SUPER_STATE_KEY,
                        Parcelable::class.java
                    )
                }
                else -> {
                    state
                }
            }
        )

    }

    var showDialogWithError = false
        @JvmName("updateShowDialogWithError") private set

    /**
     * Nests the parent's state under `SUPER_STATE_KEY` so that `onRestoreInstanceState` can unwrap
     * it.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(
                SUPER_STATE_KEY,
                super.onSaveInstanceState()
            )
            putBoolean(IS_CHECKED, checked)
        }
    }

    /**
     * Unlike `setCheckboxEnable`, this also disables the root. The text keeps its own click
     * listener in both cases.
     */
    fun setEnable(isEnable: Boolean) {
        binding.apply {
            checkbox.isEnabled = isEnable
            checkbox.isClickable = isEnable
            clickRoot.isClickable = isEnable
            clickRoot.isEnabled = isEnable
        }
    }

    fun setCheckboxEnable(isEnable: Boolean) {
        binding.checkbox.isEnabled = isEnable
        binding.checkbox.isClickable = isEnable
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.checkbox.isChecked = checked
    }


    fun setShowDialogWithError(value: Boolean) {
        showDialogWithError = value
    }

    /**
     * Covers taps on the box itself, which bypass `setChecked`, so that the `checked` field and
     * `toggle` stay correct.
     */
    private fun notifyObject(
        checkbox: CompoundButton,
        checked: Boolean
    ) {
        this.checked = checked
        onCheckedChangeListener?.invoke(checkbox, checked)
        onChangeListener?.invoke(checked)
    }

    fun setText(text: String) {
        binding.text.text = text
    }

    fun setText(stringResourceId: Int) {
        setAnnotatedText(stringResourceId)
    }

    val text: TextView
        get() = binding.text

    val defStyleAttr: Int
        get() = 0

    /**
     * Flips the `checked` field, not the box directly. Both are then set by `setChecked`.
     */
    override fun toggle() {
        setChecked(!checked)
    }

    fun setOnCheckedChangeListener(changedListener: ((CompoundButton, Boolean) -> Unit)?) {
        onCheckedChangeListener = changedListener
    }

    /**
     * Stores the listener instead of attaching it to this view. It therefore runs only from the
     * root and text click handlers, after the toggle.
     */
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        onClickListener = clickListener
    }

    /**
     * Applies the tint only once. Later calls return early because `tinted` is never reset.
     */
    fun applyTint() {
        if (tinted) {
            return
        }

        tinted = true

        binding.checkbox.supportButtonTintList =
            ColorStateList.valueOf(context.getColor(R.color.red_0))
    }

    companion object {
        private const val IS_CHECKED: String = "IS_CHECKED"
        private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
        const val DEFAULT_VALUE = 0
    }
}
