/*
 * Gathers small unrelated conversions and cleanup steps behind one function object. The integer
 * mode, chosen at construction, selects the branch, and each branch casts its input to the one
 * type it handles. Some branches read a field with a fallback for null, such as a credit card
 * list, an error message or the IVR flag. Others build UI state for a warning sheet or a contract
 * checkbox, and the rest clear recycler views, destroy a view or step a pager index back by one.
 * Any mode outside 0 to 13 treats its input as a File.
 */
package app.basket2

import app.checkout.payment.PaymentRequirement
import com.braze.triggers.managers.a_2
import com.rallemex.rallemex.R
import com.seltavel.codex.models.ProductsSheetModel
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel
import com.rallemex.databinding.FragmentGarvaDexBinding
import com.rallemex.databinding.FragmentPaymentBinding
import app.binding.RelativeWebViewBinding
import com.rallemex.databinding.SheetCollectionUpdateProductsCollectionsBinding
import app.ui3.clearRecyclerView
import app.ui3.intOrZero
import app.model6.CartEntry
import com.rallemex.rallemex.network.model.GeneralSettingsModel
import app.model6.ProductsSheetProductModel
import app.model6.SavedCreditCards
import app.model6.ShoppingCartViewModel
import app.ui.states.CheckBoxUIState
import java.io.File
import java.util.Optional

/**
 * CartActionMapper uses mode 0 to read brand names when it builds view_cart bundles.
 */
class CartMiscMapper(val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> { val it = value as CartEntry;
            it.product?.brandName }

        1 -> { value as Optional<*>;
            run {
                // get() throws NoSuchElementException on an empty Optional, so this mode needs a
                // present cart. A null warningPopup still gives a sheet with empty strings and
                // empty lists.
                val warningPopupData = (value.get() as ShoppingCartViewModel).warningPopup
                ProductsSheetModel(
                    title = warningPopupData?.title.orEmpty(),
                    subtitle = warningPopupData?.subTitle.orEmpty(),
                    message = warningPopupData?.message.orEmpty(),
                    icon = warningPopupData?.icon.orEmpty(),
                    actions = warningPopupData?.actions.orEmpty().map {
                        // Each popup action and popup item is copied field by field into the codex
                        // models, keeping their order.
                        com.seltavel.codex.models.ActionModel(it.redirectUrl, it.shoppingCartItemIdentifierList, it.style, it.text, it.type)
                    },
                    products = warningPopupData?.shoppingCartPopupItems.orEmpty()
                        .map {
                            com.seltavel.codex.models.ProductsSheetProductModel(
                                shoppingCartItemIdentifier = it.shoppingCartItemIdentifier,
                                productName = it.productName,
                                image = it.image,
                                quantity = it.quantity,
                                newDeliveryDateLabel = it.newDeliveryDateLabel,
                                newDeliveryDate = it.newDeliveryDate
                            )
                        }
                )
            }
        }

        2 -> { val binding = value as FragmentPaymentBinding;
            binding.installmentContainer.installmentRv.clearRecyclerView() }

        3 -> { val r = value as PaymentRequirement;
            r.loyalty }

        4 -> { val r = value as PaymentRequirement;
            // Returns only whether loyalty exists, whereas mode 3 returns the value itself.
            r.loyalty != null }

        5 -> { val shoppingCart = value as ShoppingCartViewModel
            shoppingCart.discountErrorMessage ?: "" }

        6 -> { val info = value as SavedCreditCards
            // A null list becomes an empty one, so callers get a non-null list.
            info.creditCards ?: emptyList<SavedCreditCard>() }

        7 -> { val requirement = value as PaymentRequirement
            CheckBoxUIState(
                textResId = (if (requirement.hasNormalProduct && requirement.hasSubscription) {
                    R.string.other_payment_contract_multi
                } else {
                    if (requirement.hasSubscription) {
                        R.string.other_payment_contract_subscription
                    } else {
                        R.string.other_payment_contract_normal
                    }
                }),
                isChecked = requirement.salesContractCheck,
                isVisible = requirement.showContractCheckBox
            )
        }

        8 -> { val binding = value as RelativeWebViewBinding;
            binding.rightBottomImage.destroy() }

        9 -> { val binding = value as SheetCollectionUpdateProductsCollectionsBinding;
            // Returns Unit rather than the result of the clear call.
            binding.collections.clearRecyclerView(); Unit }

        10 -> { val binding = value as FragmentGarvaDexBinding;
            binding.filters.clearRecyclerView(); Unit }

        11 -> { (value as GarvaDexPagerViewModel).apply {
                // Modes 11 and 12 have the same effect of lowering index by one, so 3 becomes 2
                // and 0 becomes -1.
                index -= 1
            }; Unit }

        12 -> { (value as GarvaDexPagerViewModel).index -= 1; Unit }

        13 -> { val data = value as GeneralSettingsModel;
            // A null contactStatus or a null isIvrActive counts as inactive.
            data.contactStatus?.isIvrActive ?: false }

        else -> { val file = value as File;
            a_2.a(file) }
    }
}
