/*
 * Same as MaxHeightLinearLayout with no added behavior, under its own type name.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet

class SheetRootLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaxHeightLinearLayout(context, attrs) {
}
