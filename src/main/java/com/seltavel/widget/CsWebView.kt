package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's web view: a NestedScrollWebView, so that it scrolls inside nested-scrolling parents.
 */
open class CsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollWebView(context, attrs)
