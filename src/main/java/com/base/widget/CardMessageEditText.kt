/*
 * A multi-line text field that checks pasted content against a limit of 264 characters and 8
 * wrapped lines at the view's measured width. A ValidatingTextWatcher is registered only while the
 * view is attached to a window. A paste goes through onTextContextMenuItem, which detaches the
 * watcher, checks the result with fitsWithinLineLimit, and rolls back with an alert if it fails.
 * In a posted task, init scales the text size so that a random 34-character sample spans the
 * width. A readOnly attribute read in init disables the emoji filter when true.
 */
package com.base.widget

import android.content.Context
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatEditText

import dialogs.DialogHelper

import ui.attrs.StyleableAttrs

import app.ui2.setEmojiFilterEnabled

import app.additionalproduct.ValidatingTextWatcher

class CardMessageEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    //region vars
    private val maxLineWatcher: ValidatingTextWatcher by lazy {
        // Created on first use and reused afterwards, so the instance removed is always the one
        // that was added.
        ValidatingTextWatcher(this, this)
    }

    private val textBounds: Rect = Rect()

    private val styleableAttrs: IntArray =
        StyleableAttrs.buttonAttrs

    var readOnly: Boolean = false
    //endregion

    //region methods
    fun fitsWithinLineLimit(text: String): Boolean {
        // The length check runs before any layout is built, so a 265-character string returns
        // false at once.
        if (text.length > 264) {
            return false
        }

        // Wraps with the view's current paint at measuredWidth, so the result depends on the text
        // size and on the view having been measured.
        val staticLayout = StaticLayout.Builder
            .obtain(
                text,
                0,
                text.length,
                paint,
                measuredWidth
            )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()

        // Text that wraps to 9 lines fails; exactly 8 lines passes.
        return staticLayout.lineCount <= 8
    }

    private fun getRandomString(): String {
        val lettersUppercase =
            ('A'..'Z') + ('a'..'z')

        val digits =
            ('0'..'9') + lettersUppercase

        return IntRange(
            1,
            34
        ).map {
            // Each of the 34 characters is picked at random from digits and letters.
            digits.random()
        }.joinToString("")
    }
    //endregion

    //region overrides
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with onDetachedFromWindow, so the watcher is registered only while the view is
        // attached.
        addTextChangedListener(maxLineWatcher)
    }

    override fun onDetachedFromWindow() {
        removeTextChangedListener(maxLineWatcher)
        super.onDetachedFromWindow()
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val oldString = text?.toString() ?: ""
        // The watcher stays off during the paste and any rollback, so neither the pasted text nor
        // the restored text passes through it.
        removeTextChangedListener(maxLineWatcher)
        val consumed = super.onTextContextMenuItem(id)

        if (id == android.R.id.paste) {
            val fits = fitsWithinLineLimit("$text")

            if (!fits) {
                DialogHelper.showAlert(context, true, {}, 2)

                // Restores the text captured before the menu action, after the alert.
                setText(oldString)
            }
        }

        addTextChangedListener(maxLineWatcher)

        return consumed
    }
    //endregion

    init {
        // Posted so it runs after the view can have a measured width. textBounds starts empty, so
        // the loop body runs at least once.
        post {
            val randomString = getRandomString()
            var size = textSize

            // Grows the text size until the sample string fills the measured width
            while (measuredWidth - textBounds.width() >= 0) {
                paint.textSize = size
                paint.getTextBounds(
                    randomString,
                    0,
                    randomString.length,
                    textBounds
                )

                // The loop ends at the first size whose sample bounds are wider than
                // measuredWidth, and size has already been stepped 0.2 past it.
                size += 0.2f
            }

            // size is in pixels and is divided by scaledDensity to pass it as sp. For example, 42
            // px at a scaled density of 3 becomes 14 sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size / resources.displayMetrics.scaledDensity)
        }

        attrs?.let {
            val typedArray = context
                .obtainStyledAttributes(
                    it,
                    styleableAttrs,
                    0,
                    0
                )

            // Index 1 of styleableAttrs; false when unset.
            readOnly = typedArray.getBoolean(
                1,
                false
            )

            typedArray.recycle()
        }

        // Runs after attrs are read, so it uses the XML value of readOnly.
        setEmojiFilterEnabled(!readOnly)
    }
}
