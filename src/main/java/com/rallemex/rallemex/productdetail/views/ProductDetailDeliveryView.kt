/*
 * Text view that shows delivery text and, once a legal information message is set, appends a
 * tappable marker to it. Setting legalInformationMessage to a non-empty value installs a shared
 * LinkMovementHandler and appends the marker. The marker is styled through
 * CommonUtils.applySpanToText and gets a DeliveryClickListener span. Setting the message to empty
 * removes the movement method and strips those spans and the marker. The initial text, appearance
 * and color come from styled attributes in init.
 */
package com.rallemex.rallemex.productdetail.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.component.DrawableImageSpan
import app.dispatch.DispatchThunk
import app.navigation.directions.StyleableAttrs
import app.util3.CommonUtils
import app.text.LinkMovementHandler
import com.rallemex.rallemex.R
import ui.widgets.DeliveryClickListener

class ProductDetailDeliveryView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * The leading space separates the marker from the text, while the spans are placed on the
     * trimmed two-character form.
     */
    val marker: String = " **"

    var legalInformationMessage: String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                // Skipping this when the marker is already present keeps repeated non-empty
                // assignments from appending it a second time.
                if (!text.contains(marker)) {
                    if (LinkMovementHandler.instance == null) {
                        LinkMovementHandler.instance = LinkMovementHandler()
                    }
                    movementMethod = LinkMovementHandler.instance

                    val linkable = SpannableString.valueOf(TextUtils.concat(SpannableString.valueOf(text), marker))
                    CommonUtils.applySpanToText(linkable, marker.trim().toString()) { DispatchThunk(22, this).invoke()!! }
                    addDeliveryClickListener(linkable)
                    text = linkable
                }
            } else {
                // Only the first image span and the first clickable span are removed; a trailing
                // marker is removed from the text.
                movementMethod = null
                SpannableString.valueOf(text).let { spannable ->
                    spannable.getSpans(0, spannable.length, DrawableImageSpan::class.java).firstOrNull()?.also {
                        spannable.removeSpan(it)
                    }

                    spannable.getSpans(0, spannable.length, ClickableSpan::class.java).firstOrNull()?.also {
                        spannable.removeSpan(it)
                    }
                    // Example: "Delivery **" (11 chars) is cut to its first 11 - 3 = 8 chars,
                    // which gives "Delivery".
                    text = if (spannable.endsWith(marker)) spannable.subSequence(0, spannable.length - marker.length) else spannable
                }
            }
        }

    private fun addDeliveryClickListener(linkable: Spannable) {
        // This finds the first "**" in the text. Example: for "Delivery **" the index is 9 and end
        // is 11, so the click span covers the two asterisks. With no match the index is -1 and no
        // span is set.
        val markerIndex = linkable.toString().indexOf(marker.trim().toString())
        val end = markerIndex + marker.trim().toString().length

        if (markerIndex != -1 && end <= linkable.toString().length) {
            linkable.setSpan(
                DeliveryClickListener(this),
                markerIndex,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    init {
        // A transparent highlight keeps a tapped span from showing a colored background.
        setHighlightColor(context.getColor(android.R.color.transparent))
        gravity = Gravity.CENTER_VERTICAL

        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.ProductDetailDeliveryView, 0, 0)
        text = array.getString(2).orEmpty()
        setTextAppearance(array.getResourceId(0, R.style.CS_TextAppearance_Regular_13))
        setTextColor(array.getColor(1, context.getColor(R.color.black)))
        array.recycle()

        // This runs after the property declarations, so marker is already set when the edit-mode
        // sample goes through the setter, and the text it reads is the sample text assigned just
        // before.
        if (isInEditMode) {
            text = "Teslimat Tarihi"
            legalInformationMessage = "Teslimat Tarihi Legal Perm"
        }
    }
}
