/*
 * One callback class carries out several reactions for AdditionalProductsFragment, picked by the
 * kind it was built with. invoke receives one untyped value and casts it to whatever that branch
 * expects. Kinds 0 and 1 fill the group adapter or the product adapter and replace the fragment's
 * emptyCallback. Kind 2 reports the checkout step and moves on, and kind 3 shows the value as an
 * error message. Kind 4 and every other kind refresh one row and reload the summary.
 */
package app.checkout2

import app.actions.DispatchAction
import app.checkout.additionalproducts.AdditionalProductAdapter
import app.checkout.additionalproducts.AdditionalProductGroupAdapter
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryViewModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsFragment
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import ui.form.errors.ErrorSnackbars

class AdditionalProductsFragmentHandler(
    val fragment: AdditionalProductsFragment,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (fragment.lazyService.value as AdditionalProductGroupAdapter).submit(
                    p1 as List<AdditionalProductsModel>,
                    fragment.cartListener
                )
                // Once the groups are submitted, the fragment's empty-state action becomes an
                // AdditionalProductsSteps of kind 1.
                fragment.emptyCallback = AdditionalProductsSteps(fragment, 1)
            }
            1 -> {
                val model = p1 as AdditionalProductsModel?
                val adapter = fragment.lazyRouter.value as AdditionalProductAdapter
                val action = ReloadRunnable(fragment, 0)
                // A null model fails here with NullPointerException before anything reaches the
                // adapter.
                adapter.model = model!!
                adapter.submit(model.getProducts(), action)
                // The replacement emptyCallback carries this model, so a later click acts on the
                // products that were just shown.
                fragment.emptyCallback = DispatchAction(1, fragment, model)
            }
            2 -> {
                fragment.getCheckoutViewModel().sendCheckoutStep(
                    SegmentCheckoutStep.AdditionalProducts,
                    null,
                    null
                )
                // The step is sent before proceed, so it is recorded for this screen.
                fragment.proceed()
            }
            3 -> {
                ErrorSnackbars.showMessage(fragment, p1 as String, null, 6)
            }
            4 -> {
                val cartId = p1 as String
                val groupAdapter = fragment.lazyService.value as AdditionalProductGroupAdapter
                val list = groupAdapter.items.currentList
                // Matches groups by cart item identifier. With no match, indexOfFirst gives -1, no
                // row is refreshed and only the summary reload runs.
                val position = list.indexOfFirst {
                    it.getCartItemIdentifier() == cartId
                }

                if (position != -1) {
                    groupAdapter.notifyItemChanged(position)
                }

                (fragment.viewModel.value as SummaryViewModel).loadSummary()
            }
            else -> {
                (fragment.lazyRouter.value as AdditionalProductAdapter).notifyProductChanged(p1 as Int)
                (fragment.viewModel.value as SummaryViewModel).loadSummary()
            }
        }
        return Unit
    }
}
