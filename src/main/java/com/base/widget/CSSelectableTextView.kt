/*
 * A text view that, when `selectableRanges` has entries, confines the user's selection to the
 * first range. A selection that overlaps that range is clamped to it; one that misses it entirely
 * is cleared and announced through accessibility. With no ranges, selection behaves as in the base
 * view, and the selection menu is supplied by `ActionModeCallback`.
 */
package com.base.widget

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max
import kotlin.math.min
import app.additionalproduct.ActionModeCallback

class CSSelectableTextView : AppCompatTextView {

    /**
     * Only the first entry is read, and its `first` and `last` are used as the selection bounds.
     */
    val selectableRanges = ArrayList<IntRange>()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        customSelectionActionModeCallback = ActionModeCallback()
    }

    /**
     * Clamps the selection to the first entry of selectableRanges. With no entries, the base
     * handling is used.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (selectableRanges.isNotEmpty()) {
            var spannable = text as? Spannable

            // Text that is neither a `SpannedString` nor a `Spannable` returns early, without
            // calling the parent.
            val spannableString = when {
                text is SpannedString -> {
                    SpannableStringBuilder(text)
                }
                text is Spannable -> {
                    text as Spannable
                }
                spannable == null -> {
                    return
                }
                else -> spannable
            }


            val allPossibleSelectionStart = selectableRanges.first().first
            val allPossibleSelectionEnd = selectableRanges.first().last

            if (hasSelection()) {
                synchronized(selectionLock) {
                    // Overlap test followed by clamping. For example, with a range of 5..10, a
                    // selection of 2..8 becomes 5..8, while a selection of 12..15 misses the range
                    // and falls to the clearing branch.
                    if (selEnd >= allPossibleSelectionStart && selStart <= allPossibleSelectionEnd) {
                        Selection.setSelection(
                            text as Spannable,
                            max(selStart, allPossibleSelectionStart), min(selEnd, allPossibleSelectionEnd)
                        )
                        super.onSelectionChanged(
                            max(selStart, allPossibleSelectionStart),
                            min(selEnd, allPossibleSelectionEnd)
                        )
                    } else {
                        // Turning selectability off, clearing the selection and turning it back on
                        // resets the view's selection, and the event tells accessibility services
                        // about the change.
                        setTextIsSelectable(false)
                        Selection.removeSelection(spannableString)
                        setTextIsSelectable(true)
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED)
                    }
                }
            } else {
                super.onSelectionChanged(selStart, selEnd)
            }
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }

    }


    companion object {
        /**
         * Held in the companion object, so one lock is shared by every instance.
         */
        val selectionLock = Any()
    }
}
