/*
 * A card number field that spaces digits in groups of four and reports a brand icon as the number
 * changes. A TextWatcher, registered only while attached, redraws the spacing spans after every
 * edit. It then hands the icon for the current text to setCardIcon, which stores it and calls the
 * listener only on a change. Autofilled and pasted values are cut to digits before they replace
 * the text, and gaining focus asks for autofill when the helper reports it enabled.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import app.ui.AutofillHelper
import app.ui.FixedWidthSpan
import app.ui3.ContextUtils
import app.ui3.DimensionUtils
import com.rallemex.rallemex.R
import com.rallemex.corev2.util.applyCardNumberSpacing
import com.rallemex.corev2.util.getCardTypeIcon
import com.google.android.material.textfield.TextInputEditText

class CSCreditCardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    @DrawableRes
    var cardIconResId = R.drawable.vc_credit_card_default

    /**
     * The lambda routes each new icon through the companion setCardIcon for this field.
     */
    private val spacingWatcher: CardNumberWatcher =
        CardNumberWatcher(DimensionUtils.dpToPx(4)) { setCardIcon(this, it) }

    private val autofillHelper: AutofillHelper = ContextUtils.getAutofillHelper(context)

    private var cardIconListener: ((Int)->Unit)? = null

    fun setCardIconChangeListener(listener: (Int)->Unit) {
        cardIconListener = listener
        // The new listener is called at once with the current icon, so it starts in step.
        listener.invoke(cardIconResId)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun autofill(value: AutofillValue) {
        super.autofill(value)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val text = value.textValue
            setCardNumber(text)
        }
    }

    private fun setCardNumber(textValue: CharSequence) {
        // Empty values leave the text alone; otherwise every non-digit is removed and the whole
        // text replaced, which runs the watcher and so respaces the number.
        if (textValue.isNotEmpty()) {
            val number = nonDigitRegex.replace(textValue, "")

            text?.clear()
            text?.append(number)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The watcher is added on attach and removed on detach, so it is registered once per
        // attachment.
        addTextChangedListener(spacingWatcher)
    }

    override fun onDetachedFromWindow() {
        removeTextChangedListener(spacingWatcher)

        super.onDetachedFromWindow()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused && autofillHelper.isAutofillEnabled()) {
            autofillHelper.requestAutofill(this)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // After the normal paste, the clipboard's first item is read again and the whole field is
        // replaced by its digits. A number pasted with spaces or dashes therefore ends up as
        // digits only.
        val consumed = super.onTextContextMenuItem(id)

        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            ContextUtils.getClipboardManager(context)?.let { cm ->
                cm.primaryClip?.let {
                    val item = it.getItemAt(0)
                    item?.text?.let { text ->
                        setCardNumber(text)
                    }
                }
            }
        }

        return consumed
    }

    private inner class CardNumberWatcher(
        private val groupSize: Int,
        private val cardTypeDrawableId: ((Int)->Unit)
    ) : TextWatcher {
        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // The flag stops the watcher from handling changes made while reformat runs.
            if (isUpdating) return

            isUpdating = true

            reformat(s, groupSize, -1)

            isUpdating = false

            // getCardTypeIcon reads only the first four characters, so the icon changes only when
            // those do.
            val icon = s.toString().getCardTypeIcon()

            cardTypeDrawableId.invoke(icon)
        }

        private fun reformat(editable: Editable, groupSize: Int, cursorPosition: Int) {
            val length = editable.length

            // Every old FixedWidthSpan is removed first, so spacing neither piles up nor stays at
            // stale positions after digits are inserted or deleted.
            val spans = editable.getSpans(0, length, FixedWidthSpan::class.java)

            for (span in spans) {
                editable.removeSpan(span)
            }

            if (cursorPosition in 1..length) {
                editable.replace(cursorPosition, editable.length, "")
            }

            editable.applyCardNumberSpacing()
        }
    }

    companion object {
        private val nonDigitRegex = Regex("[^\\d]")

        fun setCardIcon(view: CSCreditCardEditText, @DrawableRes icon: Int) {
            view.setCardIcon(icon)
        }

        @JvmName("applyCardIcon")
        fun CSCreditCardEditText.setCardIcon(@DrawableRes icon: Int) {
            // An equal icon returns early, so the listener fires only on a real change.
            if (this.cardIconResId == icon)
                return

            this.cardIconResId = icon
            this.cardIconListener?.invoke(icon)
        }
    }
}
