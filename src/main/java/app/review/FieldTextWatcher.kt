/*
 * One TextWatcher serves several input fields. The constructor's kind chooses the branch, and
 * owner and extra are cast to whatever that branch needs, so a wrong pair for a kind fails with
 * ClassCastException on the first edit. Kind 2 acts in onTextChanged. Kinds 0, 1, 3 and the
 * fallback act in afterTextChanged, and beforeTextChanged does nothing.
 */
package app.review

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.view.View
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment
import com.rallemex.rallemex.ui.checkout.city.view.CitySearchInput
import app.credit.CreditFormViewHolder
import app.credit.CreditHeaderAdapter
import com.rallemex.databinding.FragmentMakeCommentBinding
import app.model6.CreditHeader
import app.model6.CustomerCommentResponse
import product.detail.ProductDetailFetcher
import app.text2.TextHelper
import app.wallet.WalletCreateFragmentInvoker

class FieldTextWatcher(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any,
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            2 -> {
                // Text is forwarded only while the owner is at least STARTED, so edits made while
                // it is stopped are dropped; null text arrives as an empty string.
                if ((owner as LifecycleOwner).lifecycle.currentState >= Lifecycle.State.STARTED) {
                    (extra as WalletCreateFragmentInvoker).invoke(s?.toString().orEmpty())
                }
            }

            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val info = owner as CustomerCommentResponse
                val binding = extra as FragmentMakeCommentBinding
                // Leading whitespace is dropped and code points are counted, so an emoji made of a
                // surrogate pair counts once: with textboxMaxChar 500, "  hi😀" counts 3 and the
                // counter shows 497.
                val trimmed = (s ?: "").trimStart().toString()
                val content = trimmed.codePointCount(0, trimmed.length)
                val contentLength = content < info.textboxMinChar
                binding.textCount.text = (info.textboxMaxChar - content).toString()

                // The error is cleared once the count reaches textboxMinChar or the field is
                // empty; a short non-empty text keeps whatever error is already shown.
                if (!contentLength || content == 0) {
                    binding.commentParent.setErrorEnabled(false)
                    binding.commentParent.error = null
                }

                // When an existing review is being edited, any change enables the send button.
                if (info.isEditReview) {
                    if (!binding.productCommentSend.isEnabled) {
                        binding.productCommentSend.isEnabled = true
                    }
                }
            }

            1 -> {
                val holder = owner as CreditFormViewHolder
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to an item, so
                // there is no header to validate against.
                if (holder.absoluteAdapterPosition != -1) {
                    val creditHeader = (extra as CreditHeaderAdapter).currentList[holder.absoluteAdapterPosition]
                    holder.validateAmount(holder.binding, s.toString(), creditHeader as CreditHeader)
                }
            }

            2 -> Unit

            3 -> {
                val fragment = owner as CytaLiaFragment
                val settings = (extra as ProductDetailFetcher.Result).settings
                // Here the UTF-16 length of the normalized text is counted, not code points as in
                // kind 0, and the counter goes negative past the limit.
                val length = TextHelper.normalizeWhitespace(s?.toString().orEmpty()).length
                fragment.binding.textCount.text = (settings.maxQuestionCharactersCount - length).toString()

                // With max 200 and min 10, a length of 205 shows the max error and -5, and 5 shows
                // the min error; 0 and 50 both clear it.
                if (length > settings.maxQuestionCharactersCount) {
                    fragment.binding.question.setError(settings.maxQuestionCharactersCountErrorMessage)
                } else if (length < settings.minQuestionCharactersCount && length != 0) {
                    fragment.binding.question.setError(settings.minQuestionCharactersCountErrorMessage)
                } else {
                    fragment.binding.question.setError(null)
                }
            }

            else -> {
                (owner as View).isEnabled = s!!.length > 0
                (extra as CitySearchInput).setCustomBackground(false)
            }
        }
    }
}
