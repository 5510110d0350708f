/*
 * Declares a FrameLayout subclass with only an empty companion object.
 */
package com.base.widget

import android.widget.FrameLayout

class PriceViewLegacy protected constructor() : FrameLayout(null) {

    companion object
}
