/*
 * A search text field for choosing a city, which recolours its start icon and box from focus,
 * error and selection state. setErrorEnabled records the error flag, and onFocusChanged and
 * setActivated read it to pick the icon tint. After every activation change, setCustomBackground
 * is applied again, so its green stroke, fill and tint override the computed colour while a custom
 * background is on.
 */
package com.rallemex.rallemex.ui.checkout.city.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextInputLayout
import com.google.android.material.internal.CheckableImageButton
import app.ui3.getDimensionSize
import textinput.TextInputStateBinder

class CitySearchInput(context: Context, attr: AttributeSet?) : CSTextInputLayout(context, attr, R.attr.textInputStyle) {

    private var errorEnabled = false
    private var customBackground = false

    init {
        resetExpandedTextSize()
        TextInputStateBinder(this, this)

    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Runs on every child added; whenever the end icon button exists, it gets the grid_3 start
        // margin, and reassigning layoutParams makes the new margin take effect.
        findViewById<CheckableImageButton?>(R.id.text_input_end_icon)?.let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = context.getDimensionSize(R.dimen.grid_3)
                it.layoutParams = this
            }
        }
    }

    fun onFocusChanged(focused: Boolean) {
        // The field stays activated after focus leaves while an error is on, so the highlight
        // persists.
        isActivated = hasFocus() || errorEnabled
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)

        // The error colour applies only if the error is on and the field has text; for example, an
        // error with an empty field falls back to the focus colours.
        var color: Int = if (errorEnabled && !(if (errorEnabled) editText?.text?.toString() else null).isNullOrEmpty()) {
            boxStrokeErrorColor?.defaultColor ?: Color.RED
        } else {
            if (activated) {
                boxStrokeColor
            } else {
                context.getColor(R.color.cs_grey_dark)
            }
        }

        startIconDrawable?.setTint(color)

        // This must run after the tint above, so the green tint of a selected city replaces the
        // computed colour.
        setCustomBackground(customBackground)
    }

    fun setCustomBackground(hasCustomBackground:Boolean){
        customBackground = hasCustomBackground

        // The green stroke and light fill are passed only while the custom background is on, and
        // null otherwise.
        setBoxStrokeColor(if (hasCustomBackground) AppCompatResources.getColorStateList(context, R.color.green_0) else null)
        setBoxBackgroundColor(if (hasCustomBackground) AppCompatResources.getColorStateList(context, R.color.green_f9) else null)

        if(hasCustomBackground){
            startIconDrawable?.setTint(context.getColor(R.color.green_0))
        }
    }

    /** Back to the empty search's look: no error and no selected-city background. */
    fun resetSearch() {
        isErrorEnabled = false
        setCustomBackground(false)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        // The flag is stored so setActivated and onFocusChanged can choose the error colour
        // without asking the base layout.
        errorEnabled = enabled
        super.setErrorEnabled(enabled)
    }
}
