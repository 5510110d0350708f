/*
 * Collects settings for a confirmation bottom sheet and builds a SheetDialog from them in
 * create(). Text can be set directly or through resource-id setters, which resolve strings right
 * away with the builder's context. create() picks one of two layouts, fills the header icon and
 * title, styles and fills the message, wires the buttons with DialogButtonClickListener, then
 * applies cancel behaviour and the dismiss listener. Each create() call inflates a new dialog.
 */
package app.text2

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.SheetBinding
import app.ui3.BoolUtils
import com.rallemex.rallemex.R
import com.google.android.material.button.MaterialButton
import app.ui3.DimensionUtils
import sheets.SheetDialog
import app.span.SpanApplier

class ConfirmDialogBuilder(val context: Context) {
	/**
	 * Shown in the header; null or empty hides the title view.
	 */
	var title: String? = null
	/** Applied to the message view through SpanApplier. */
	var message: CharSequence? = null
	/** Optional icon shown in the sheet header. */
	var iconResId: Int? = null
	/**
	 * The positive button is set up only when this is non-empty; otherwise it keeps the layout's
	 * own text and gets no click listener.
	 */
	var positiveText: String? = null
	/**
	 * Null or empty hides the negative button: GONE with hideNegativeButton, otherwise INVISIBLE
	 * so it still takes its space.
	 */
	var negativeText: String? = null
	var positiveAction: (() -> Unit)? = null
	var negativeAction: (() -> Unit)? = null
	/**
	 * Applied only to the positive button's background, and only when that button is set up.
	 */
	var buttonTint: Int? = null
	var onDismissListener: DialogInterface.OnDismissListener? = null

	/** Cancelable/outside-touch behavior. */
	var cancelable: Boolean = false
	/** Uses the vertical layout and hides the negative button entirely instead of leaving a gap. */
	var hideNegativeButton: Boolean = false
	/** Shows the header divider and uses tighter title and message spacing. */
	var compact: Boolean = false
	/** Centers the message text; defaults to true. */
	var centerText: Boolean = true

	fun setTitle(@StringRes res: Int) {
		title = context.getString(res)
	}

	fun setIconRes(@DrawableRes res: Int) {
		iconResId = res
	}

	fun setMessage(@StringRes res: Int) {
		message = context.getString(res)
	}

	fun setPositiveButton(@StringRes textRes: Int, action: () -> Unit) {
		positiveText = context.getString(textRes)
		positiveAction = action
	}

	fun setNegativeButton(@StringRes textRes: Int, action: (() -> Unit)?) {
		negativeText = context.getString(textRes)
		negativeAction = action
	}

	/**
	 * Accepts a lambda with any result and wraps it, so the stored action returns Unit.
	 */
	fun setPositiveAction(text: String, action: () -> Any?) {
		positiveText = text
		positiveAction = { action() }
	}

	fun setNegativeAction(text: String, action: () -> Any?) {
		negativeText = text
		negativeAction = { action() }
	}

	fun create(): SheetDialog {
		val dialog = SheetDialog(context, R.style.CS_Sheet_Dialog_Confirm).apply {
			behavior.setBottomSheetCallback(null)
		}
		// The vertical layout depends only on hideNegativeButton, whether or not negative text is
		// set.
		val layout = BoolUtils.ifElse(
			hideNegativeButton,
			R.layout.layout_cs_alert_modal_vertical,
			R.layout.layout_cs_alert_modal
		)
		dialog.setContentView(layout)
		val rootView = dialog.findViewById<LinearLayout>(R.id.alertModalRoot)
		// A layout without R.id.alertModalRoot makes the !! throw here.
		val headerBinding = SheetBinding.bind(rootView!!.findViewById<View>(R.id.header))
		val titleView = headerBinding.title as TextView
		val iconView = headerBinding.iconView as ImageView
		// The icon shows only for a non-null id above 0; 0 or null hides the image view.
		if (iconResId?.let { it > 0 } == true) {
			iconView.visibility = View.VISIBLE
			iconResId?.let {
				iconView.setImageResource(it)
			}
		} else {
			iconView.visibility = View.GONE
		}
		// A null title makes this comparison null == false, which is false, so null and empty
		// titles are both hidden.
		if (title?.isNullOrEmpty() == false) {
			titleView.text = title
		} else {
			titleView.visibility = View.GONE
		}

		headerBinding.divider.visibility = if (compact) View.VISIBLE else View.GONE

		(titleView.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
			params.topMargin = BoolUtils.ifElse(compact, DimensionUtils.dpToPxRounded(12f), DimensionUtils.dpToPxRounded(16f))
			// With compact the title gets 12dp above and below; otherwise 16dp above and nothing
			// below.
			params.bottomMargin = BoolUtils.ifElse(compact, DimensionUtils.dpToPxRounded(12f), 0)
			titleView.layoutParams = params
		}

		// Nullable lookup: if the layout has no message view, alignment, text and spacing are all
		// skipped.
		rootView.findViewById<TextView?>(R.id.message)?.let { messageView ->
			messageView.textAlignment = if (centerText) {
				View.TEXT_ALIGNMENT_CENTER
			} else {
				View.TEXT_ALIGNMENT_TEXT_START
			}

			// A null or empty message hides the view; otherwise it is wrapped in a SpannableString
			// and handed to SpanApplier with no link click handler.
			message?.takeIf { it.isNotEmpty() }?.let {
				SpanApplier.apply(messageView, SpannableString(it), onLinkClick = null)
			} ?: run {
				messageView.visibility = View.GONE
			}
			(messageView.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
				params.topMargin = BoolUtils.ifElse(compact, DimensionUtils.dpToPxRounded(16f), DimensionUtils.dpToPxRounded(8f))
				// Message top margin is 16dp when compact and 8dp otherwise.
				messageView.layoutParams = params
			}
		}

		rootView.findViewById<LinearLayout>(R.id.buttonBar).gravity = Gravity.NO_GRAVITY

		// Only show positive button if text is provided
		if (!positiveText.isNullOrEmpty()) {
			val positiveButton = rootView.findViewById<MaterialButton>(android.R.id.button1)
			positiveButton.text = positiveText
			buttonTint?.let { positiveButton.background.setTint(it) }
			// Index 0 is passed for the positive button and 1 for the negative one below.
			positiveButton.setOnClickListener(DialogButtonClickListener(this, dialog, 0))
		}

		// Looked up unconditionally because every branch below changes it.
		val negativeButton = rootView.findViewById<MaterialButton>(android.R.id.button2)

		// Only show negative button if text is provided
		if (!negativeText.isNullOrEmpty()) {
			negativeButton.text = negativeText
			negativeButton.setOnClickListener(DialogButtonClickListener(this, dialog, 1))
		} else if (hideNegativeButton) {
			negativeButton.visibility = View.GONE
		} else {
			// Make it invisible but keep layout space
			negativeButton.visibility = View.INVISIBLE
		}

		// Back-press cancel and outside-touch cancel follow the same flag, which defaults to
		// false.
		dialog.setCancelable(cancelable)
		dialog.setCanceledOnTouchOutside(cancelable)
		dialog.setOnDismissListener(onDismissListener)
		return dialog
	}
}
