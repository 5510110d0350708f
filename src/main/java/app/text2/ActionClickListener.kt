package app.text2

import android.view.View
import app.basket2.CartUIModel
import app.garvadex.SkipMenuProvider
import app.navigation.directions.ActionGlobalInvoiceEditFragment2
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.rallemex.ui.basket.BasketFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel
import navigation.NavigationHelper

/**
 * One click listener for several call sites: kind picks the branch and says what target (and
 * arg) hold. Kind 2: the basket's continue button; target is the BasketFragment, arg the
 * CartUIModel it shows, and the click goes on to the model's next direction. Kind 3: the
 * payment screen's invoice area; target is the PaymentFragment, arg the invoice details in use,
 * and the click opens the invoice form with them. Kind 6: the gift
 * finder's skip item; target is its SkipMenuProvider, and the click sends the skip event to the
 * step that is showing.
 */
class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any? = null
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> NavigationHelper.getCurrentEntry(target as BasketFragment).navigate((arg as CartUIModel).nextDirection)
            3 -> NavigationHelper.getCurrentEntry(target as PaymentFragment)
                .navigate(ActionGlobalInvoiceEditFragment2(arg as InvoiceInfoRequest, true))
            6 -> {
                val provider = target as SkipMenuProvider
                // The resumed step clears its choices and moves on without a result (NoResult).
                provider.header.viewModel.mutableLoading.value =
                    GarvaDexPagerViewModel.ChildEvent.SelectionMapper
            }
        }
    }
}
