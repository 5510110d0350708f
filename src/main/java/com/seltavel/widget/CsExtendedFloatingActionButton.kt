/*
 * Plain subclass of ExtendedFloatingActionButton that only forwards its two-argument constructor.
 */
package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class CsExtendedFloatingActionButton(
    context: Context,
    attrs: AttributeSet?
) : ExtendedFloatingActionButton(context, attrs)
