/*
 * Keeps the caller's text in fullText and shows either that text or a shortened copy ending in an
 * ellipsis. A text change or setMaxLines marks the text stale. The next onLayout, once the content
 * width is known, measures fullText with a StaticLayout. If the text needs more lines than
 * lineLimit, it shows the cut prefix instead. The view's own setText is flagged by
 * programmaticChange, so the shortened text never replaces fullText. Listeners hear only when the
 * cut state flips.
 */
package com.rallemex.rallemex.ui.norlalin

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that cuts its text after maxLines and ends it with an ellipsis; listeners hear when
 * the text becomes or stops being cut (the product description's show-all button follows it).
 */
class EllipsizingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface EllipsizeListener {
        fun ellipsizeStateChanged(ellipsized: Boolean)
    }

    /**
     * Notified through a copy, so a listener may add or remove listeners while being called.
     */
    val ellipsizeListeners: MutableList<EllipsizeListener> = ArrayList()

    var isEllipsized = false
        private set

    /**
     * Kotlin runs these initializers after the superclass constructor, resetting anything the
     * overrides stored during it; init reads the values back.
     */
    private var fullText: CharSequence = ""
    /**
     * Int.MAX_VALUE means no line limit, so resetText never cuts.
     */
    private var lineLimit = Int.MAX_VALUE
    private var programmaticChange = false
    private var stale = false

    init {
        // The parent constructor may already have set text and max lines from the layout
        fullText = text ?: ""
        // TextView reports -1 when its maximum is not a line count; that is taken as no limit.
        lineLimit = super.getMaxLines().let { if (it < 0) Int.MAX_VALUE else it }
        stale = true
    }

    fun addEllipsizeListener(listener: EllipsizeListener) {
        ellipsizeListeners.add(listener)
    }

    fun removeEllipsizeListener(listener: EllipsizeListener) {
        ellipsizeListeners.remove(listener)
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        lineLimit = maxLines
        stale = true
    }

    /**
     * Reports the stored limit, not the value TextView keeps.
     */
    override fun getMaxLines(): Int = lineLimit

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Changes made by resetText itself are skipped, so they neither replace fullText nor mark
        // the text stale again.
        if (!programmaticChange) {
            fullText = text ?: ""
            stale = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (stale) {
            // Cleared before resetText, so the relayout that its own setText causes does not
            // measure again.
            stale = false
            resetText()
        }
    }

    private fun resetText() {
        val width = width - compoundPaddingLeft - compoundPaddingRight
        // Until the view has a content width, nothing is measured or changed.
        if (width <= 0) return
        var shown: CharSequence = fullText
        var cut = false
        if (lineLimit != Int.MAX_VALUE) {
            val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()
            if (layout.lineCount > lineLimit) {
                // Keep the text up to the end of the last allowed line, leaving room for the ellipsis
                val end = (layout.getLineEnd(lineLimit - 1) - ELLIPSIS.length).coerceAtLeast(0)
                shown = SpannableStringBuilder(fullText, 0, end).append(ELLIPSIS)
                cut = true
            }
        }
        // Skips setText when the shown value already equals the current text.
        if (shown != text) {
            programmaticChange = true
            try {
                text = shown
            } finally {
                programmaticChange = false
            }
        }
        if (cut != isEllipsized) {
            isEllipsized = cut
            ellipsizeListeners.toList().forEach { it.ellipsizeStateChanged(cut) }
        }
    }

    private companion object {
        const val ELLIPSIS = "\u2026"
    }
}
