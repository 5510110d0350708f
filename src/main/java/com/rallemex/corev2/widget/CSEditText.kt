/*
 * Edit text whose emoji handling depends on the enableEmoji XML attribute, which is false by
 * default. The init block passes its negation to disableEmoji. setFilters sends any later filter
 * array through removeIfEmojiExcludeFilterToCustomView when the flag is set and through
 * addIfEmojiExcludeFilterToCustomView otherwise.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.rallemex.corev2.R

open class CSEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    private val defStyleRes = R.styleable.CSEditText
    private var enableEmoji: Boolean = false


    init {
        // Attributes are read only when inflated with an AttributeSet; without one enableEmoji
        // stays false.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, defStyleRes, 0, 0)
            enableEmoji = array.getBoolean(R.styleable.CSEditText_enableEmoji, false)
            array.recycle()
        }
        disableEmoji(this, !enableEmoji)
    }

    override fun setFilters(filters: Array<InputFilter>?) {
        super.setFilters(
            if (enableEmoji)
                filters.removeIfEmojiExcludeFilterToCustomView()?.toTypedArray()
            else filters.addIfEmojiExcludeFilterToCustomView()?.toTypedArray()
        )
    }

}
