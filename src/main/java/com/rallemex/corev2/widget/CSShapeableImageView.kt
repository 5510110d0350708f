/*
 * A ShapeableImageView that pads all four sides by half its stroke width once inflation ends.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

open class CSShapeableImageView : ShapeableImageView {

    companion object {
        const val TAG = "CSShapeableImageView"
    }

    /**
     * true ise stroke genişliğinin yarısı padding olarak eklenir
     */
    private val isAddPaddingAsStroke = true

    /**
     * Truncates the value, so a strokeWidth of 5f gives a padding of 2.
     */
    private val paddingAsStroke: Int
        get() = if (isAddPaddingAsStroke) (strokeWidth / 2).toInt() else 0

    constructor(context: Context?) : super(context)

    /**
     * Views built in code never get onFinishInflate, so they get no padding, and a later change to
     * the stroke does not update it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setPaddingRelative(paddingAsStroke, paddingAsStroke, paddingAsStroke, paddingAsStroke)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs,
      defStyle
    )
}
