/*
 * Fills one offer card from an OfferState.Offer and its Credit: badge and border, bank logo,
 * credit name, rate, monthly installment and total amount. It then wires the card and close button
 * to the adapter's listener.
 */
package app.credit

import android.view.View
import android.widget.TextView
import com.rallemex.corev2.widget.NetworkImageView
import androidx.core.view.isVisible
import app.binding.SheetBinding
import app.model6.OfferState
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import app.ui3.setDebouncedClick
import app.text2.toPrice
import com.rallemex.rallemex.R

class CreditOfferViewHolder(
    val adapter: CreditAdapter,
    val binding: SheetBinding,
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) { val di = item as OfferState.Offer
        val credit = di.credit
        with(binding) {
            // A non-empty badge text switches the card to the green stroke background; null or
            // empty keeps the white fill.
            rootLayout.setBackgroundResource(
                ifElse(
                    di.topCreditBadgeText.isNullOrEmpty(),
                    R.drawable.bg_border_r6_white_fill,
                    R.drawable.bg_border_r6_green_stroke_2
                )
            )
            (clearButton as TextView).run {
                text = di.topCreditBadgeText
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout when there is no
                // badge text.
                visibility = if (di.topCreditBadgeText.isNullOrEmpty().not()) View.VISIBLE else View.INVISIBLE
            }

            (topLine as NetworkImageView).loadUri(credit.bankLogoValue)

            dividerView.text = credit.creditName
            dividerView.isVisible = credit.bankNameValue.isNotEmpty()
            (downArrow as TextView).text = "%" + toPrice(2, credit.rateValue)

            (iconView as TextView).text = toPrice(1, credit.monthlyInstallment)
            titleText.text = toPrice(1, credit.totalAmountValue)

            // A card tap asks for the offer's details, and the close button applies for it.
            rootLayout.setDebouncedClick {
                // The state item's infoText travels with the credit in the event.
                adapter.listener(DetailsEvent(credit, di.infoText))
            }

            closeButton.setDebouncedClick {
                adapter.listener(ApplyEvent(credit))
            }
        }


    }
}
