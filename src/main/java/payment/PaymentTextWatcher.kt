/*
 * One TextWatcher shared by several screens; kind decides what target must be and what an edit
 * does with it. Almost all the work is in afterTextChanged, where each kind casts target to its
 * own type. A mismatched pair of kind and target throws ClassCastException on the first edit.
 * onTextChanged acts only for kind 2, and beforeTextChanged does nothing.
 */
package payment

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import app.codec.StringUtils2
import app.editor.text.TextEditorFragment
import kotlinx.coroutines.channels.ProducerScope
import model.TextTransform
import app.sprite.TextSprite
import app.ui3.BoolUtils
import com.rallemex.rallemex.R
import app.token.InstallmentRequest
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment
import com.rallemex.rallemex.canvas.CanvasFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.corev2.widget.CSSearchView

/**
 * The kinds map to targets as follows: 0 PaymentFragment, 1 ProducerScope<String>, 2 CSSearchView,
 * 3 DalveVoFragment, 4 UserVerifyEmailSheet, 5 TextEditorFragment, and any other value
 * CitySearchFragment.
 */
class PaymentTextWatcher(
        private val kind: Int,
        private val target: Any
): TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val paymentFragment = target as PaymentFragment
                // A null editable is passed on as an empty string; the card's first six digits
                // (its bin) ask for the installments.
                val text = (if (editable != null) editable.toString() else null) ?: ""
                // For example, "4111 1111 11" loses its spaces to give "4111111111", and take(6)
                // sends "411111". Text shorter than six characters is sent whole.
                paymentFragment.viewModel.requestState.accept(InstallmentRequest(text.replace(" ", "").take(6)))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val flow = target as ProducerScope<String>
                // trySend does not suspend; if the channel cannot take the value, the failure
                // result is ignored.
                flow.trySend(editable.toString())
            }
            // Kind 2 does its work in onTextChanged instead.
            2 -> {
            }
            3 -> {
                val messageFragment = target as DalveVoFragment
                with (messageFragment) {
                    // Shows the enabled send icon unless the text is null or isBlank reports it
                    // blank.
                    binding.messageArea.send.setImageResource(BoolUtils.ifElse(!(editable == null || StringUtils2.isBlank(editable)), R.drawable.vc_message_area_send_enable, R.drawable.vc_message_area_send_disable))
                }
            }
            4 -> {
                val sheet = target as UserVerifyEmailSheet
                with (sheet) {
                    val context = requireContext()
                    val focused = android.R.attr.state_focused
                    // ColorStateList uses the first matching row: selected gives cs_green, and
                    // -focused matches any unfocused state. So everything not selected is
                    // cs_grey_light.
                    val colorStateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(focused), intArrayOf(-focused)), intArrayOf(context.getColor(R.color.cs_green), context.getColor(R.color.cs_grey_light), context.getColor(R.color.cs_grey_light)))
                    binding.pinView.setLineColor(colorStateList)
                    val view = binding
                    // Submit is enabled only for a code of exactly codeLength characters.
                    val enabled = editable != null && editable.length == codeLength
                    view.verifyBtn.isEnabled = enabled
                    if (enabled && resendEnabled) {
                        // Cleared before verifying, so a complete code triggers onVerifyClick at
                        // most once until resendEnabled is set again.
                        resendEnabled = false
                        onVerifyClick()
                    }
                }
            }
            5 -> {
                val editorFragment = target as TextEditorFragment
                val listener = editorFragment.listener
                if (listener != null) {
                    // editable is read with !!, but only once a listener exists.
                    val text = editable!!.toString()
                    // The listener must be a CanvasFragment, or the cast throws.
                    val canvasFragment = listener as CanvasFragment
                    val motionView = canvasFragment.binding.motionView
                    val selected = motionView.selectedEntity
                    // Only a selected TextSprite is edited; any other selection, or none, leaves
                    // the canvas untouched.
                    if (selected != null && selected is TextSprite) {
                        val model = selected.transform as TextTransform
                        // Skips the rebuild and redraw when the text is unchanged.
                        if (text != model.text) {
                            model.text = text
                            (motionView.selectedEntity as TextSprite).rebuildTextBitmap(true)
                            motionView.invalidate()
                        }
                    }
                }
            }
            else -> {
                val searchFragment = target as CitySearchFragment
                // A null editable is searched as an empty string.
                searchFragment.viewModel.searchSubject.onNext(editable?.toString() ?: "")
            }
        }
    }

    /**
     * Required by TextWatcher; no kind uses it.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when(kind) {
            2 -> {
                // Only text containing a space is rewritten. The query is replaced by the trimmed
                // text, with false passed as the second argument.
                if (charSequence != null && StringUtils2.contains(charSequence, " ")) {
                    val searchView = target as CSSearchView
                    searchView.setQuery(StringUtils2.trimmed(charSequence), false)
                }
            }
            else -> {}
        }
    }


}
