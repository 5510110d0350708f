package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.rallemex.corev2.R
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.CollapsingTextHelper
import androidx.core.view.children

/**
 * Wrapper for TextInputLayout to access package-private/protected members.
 * Lives in [com.google.android.material.textfield] to access package-private helpers.
 */
open class InputLayoutWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {
    
    open fun endCompoundLayoutDelegate(): FrameLayout {
        // Takes the first FrameLayout child in child order; with no such child the cast of null
        // throws instead of returning.
        return children.firstOrNull { it is FrameLayout } as FrameLayout
    }

    open fun endIconDelegate() {
        // The cast throws when no EndCompoundLayout child exists.
        val endLayout = children.firstOrNull { it is EndCompoundLayout } as EndCompoundLayout
        endLayout.endIconMode
    }

    fun getCollapsingTextHelperRef(): CollapsingTextHelper {
        return this.collapsingTextHelper
    }

    open fun getEndIconViewRef(): CheckableImageButton {
        return this.endIconView
    }

    override fun updateLabelState(animate: Boolean) {
        onUpdateLabelState(animate)
    }

    /** Reached from the package-private updateLabelState; subclasses outside the package extend this. */
    protected open fun onUpdateLabelState(animate: Boolean) {
        super.updateLabelState(animate)
    }

    /** Whether the error is shown now (an error text is set while errors are enabled). */
    fun errorShouldBeShown(): Boolean = isErrorEnabled && !error.isNullOrEmpty()

    /**
     * Other flags outside the mask are ignored: 0x20001 and 0x20081 give true, 0x1 (no multi-line
     * flag) gives false, and 0x20002 (number class) gives false.
     */
    fun isMultiline(inputType: Int): Boolean {
        // Text input class with the multi-line flag set
        return (inputType and 0x2000f) == 0x20001
    }
}
