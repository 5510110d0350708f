/*
 * Acts as a clickable text span with two behaviours, chosen by the constructor and stored in kind.
 * A delivery view opens a bottom sheet holding a fixed title and that view's legal information
 * message. A plain lambda just receives the click. updateDrawState branches on the same kind
 * values, so both overrides must agree on what 0 and 1 mean.
 */
package ui.widgets

import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import app.binding.TooltipHeaderBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.views.ProductDetailDeliveryView
import com.google.android.material.bottomsheet.BottomSheetDialog
import reporting.ErrorReporter
import app.ui2.DebouncedClickableSpan

class DeliveryClickListener : DebouncedClickableSpan {

    /**
     * Only the constructors set this: 0 means target is a ProductDetailDeliveryView, 1 means
     * target is a (View) -> Unit. onSpanClick casts target according to it.
     */
    val kind: Int
    val target: Any

    /**
     * Passes 1000L to the debounced base span, while the lambda form relies on the base's default.
     */
    constructor(view: ProductDetailDeliveryView) : super(1000L) {
        kind = 0
        target = view
    }

    constructor(listener: (View) -> Unit) : super() {
        kind = 1
        target = listener
    }

    override fun onSpanClick(view: View) {
        when (kind) {
            0 -> {
                val deliveryView = target as ProductDetailDeliveryView
                val context = deliveryView.context
                val title = deliveryView.context.getString(R.string.to_inform)
                // The sheet shows only if both title and this message are non-null. A null value
                // throws inside runCatching, so the error is recorded and no sheet appears.
                val description = deliveryView.legalInformationMessage
                val dialog = BottomSheetDialog(context, R.style.CS_Sheet)
                val binding = TooltipHeaderBinding.inflateTooltip(LayoutInflater.from(context))
                // The tooltip binding holds the description in its title slot and the title in its
                // value slot.
                val descriptionText = binding.title
                val titleText = binding.value
                dialog.setContentView(binding.root)
                // Failures while filling or showing the sheet are reported, not thrown
                val result = runCatching {
                    if (title != null) {
                        titleText.text = title
                    } else {
                        throw IllegalArgumentException("Invalid title type: ${String::class}")
                    }
                    if (description != null) {
                        descriptionText.text = description
                    } else {
                        throw IllegalArgumentException("Invalid desc type: ${String::class}")
                    }
                    dialog.show()
                }
                val reporter = ErrorReporter.getInstance()
                result.exceptionOrNull()?.let { reporter.record(it) }
            }
            else -> {
                // Cancels input events still pending on the clicked view, such as a click or long
                // press on the text view itself, before the lambda runs.
                view.cancelPendingInputEvents()
                @Suppress("UNCHECKED_CAST")
                (target as (View) -> Unit).invoke(view)
            }
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        when (kind) {
            // Leaves the link text without the default span styling
            1 -> Unit
            else -> super.updateDrawState(paint)
        }
    }
}
