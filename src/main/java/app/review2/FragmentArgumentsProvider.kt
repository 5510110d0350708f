/*
 * Produces a value on demand, chosen by the integer kind. Kind 0 returns a FavoriteViewModel
 * scoped to the fragment that hosts a favorite icon view. Kinds 1 to 5 return the arguments bundle
 * of one particular fragment or sheet type. Any other kind starts an order-tracking request from a
 * GardeLorFragment's inputs and returns Unit. The owner is cast to the type its kind expects, so
 * pairing an owner with the wrong kind fails with a ClassCastException only when invoked.
 */
package app.review2

import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels

import app.favorite.FavoriteViewModel
import app.ui.states.ComponentManager
import app.util3.hideKeyboard

import com.base.views.FavoriteIconView
import com.rallemex.rallemex.productdetail.campaigns.ProductDetailCampaignsSheet
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet
import com.rallemex.rallemex.ui.collection.updateproduct.CollectionUpdateProductSheet
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerFragment
import com.rallemex.rallemex.ui.order.gardelor.GardeLorFragment
import com.rallemex.rallemex.ui.order.gardelor.GardeLorViewModel

/**
 * Shared producer selected by [kind]: a view model for a favorite icon,
 * the arguments of a fragment, or the guest order tracking request.
 */
class FragmentArgumentsProvider(
    val owner: ComponentManager,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = (owner as FavoriteIconView).findFragment<Fragment>()
                // The delegate resolves when viewModel is read on the next line, which is when the
                // model is fetched from or created in the fragment's store.
                val viewModel: FavoriteViewModel by fragment.viewModels()
                return viewModel
            }
            1 -> {
                val fragment: Fragment = owner as ProductDetailCampaignsSheet
                // A fragment created without arguments makes this throw IllegalStateException
                // instead of returning null.
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            2 -> {
                val fragment: Fragment = owner as PaymentFragment
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            3 -> {
                val fragment: Fragment = owner as ThreeDsSheet
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            4 -> {
                val fragment: Fragment = owner as CollectionUpdateProductSheet
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            5 -> {
                val fragment: Fragment = owner as GarvaDexPagerFragment
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> {
                val fragment = owner as GardeLorFragment
                // Both inputs are read at invocation time, so the request carries whatever text is
                // present when this runs.
                fragment.hideKeyboard()
                (fragment.viewModel as GardeLorViewModel).trackOrder(
                    fragment.binding.orderNumberInput.text.toString(),
                    fragment.binding.contactInput.text.toString()
                )
                return Unit
            }
        }
    }
}
