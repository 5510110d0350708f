/*
 * Runs one of several payment-screen callbacks, chosen by the fixed selector given at
 * construction. The branches bind a checkbox state, open banner pages, launch contract requests,
 * record a timestamp, reopen the payment destination, navigate to a basket item, render the
 * loyalty invoice toggle, or show the invoice area text. The argument's type depends on the branch
 * and is cast without a check, so an instance must be invoked only with the value its branch
 * expects. Every branch works through the fragment's binding, view model or navigation entry, so
 * it should run only while the fragment is attached.
 */
package app.checkout.payment

import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.checkout.SessionStore
import app.model6.CheckoutLoyalty
import navigation.NavigationHelper
import app.navigation.directions.bannerAction
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import app.span.SpanApplier
import app.navigation.BasketItem
import app.text2.ActionClickListener
import app.text2.AnnotationBuilder
import app.text2.TextHelper
import app.ui3.BoolUtils
import app.ui3.ViewExtensions
import app.ui3.toHexColor
import app.ui.states.CheckBoxUIState
import renvivo.KindCallback
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.google.android.material.switchmaterial.SwitchMaterial

/** Callbacks of the payment screen; [_localId] selects which one runs. */
class PaymentAction(private val paymentFragment: PaymentFragment, private val _localId: Int) :
    Function1<Any?, Unit> {
    /**
     * A mismatched argument throws ClassCastException at the cast. Branches 3, 4 and 6 never read
     * p.
     */
    override operator fun invoke(`p`: Any?) {
        when (_localId) {
            0 -> {
                val `checkBoxUIState` = `p` as CheckBoxUIState
                val `checkBox` = paymentFragment.binding.checkBox
                `checkBox`.visibility = if (`checkBoxUIState`.isVisible) View.VISIBLE else View.GONE
                `checkBox`.setText(`checkBoxUIState`.textResId)
                // The checked state is applied before the new listener is attached, so this call
                // does not trigger the new KindCallback.
                `checkBox`.setChecked(`checkBoxUIState`.isChecked)
                `checkBox`.setOnCheckedChangeListener(
                    KindCallback(
                        15,
                        `checkBoxUIState`
                    )
                )
            }

            1 -> {
                // p is passed unchanged to bannerAction, together with the localized
                // personal_contract title.
                val `it` = `p` as String
                NavigationHelper.getCurrentEntry(paymentFragment).navigate(
                    bannerAction(
                        252,
                        `it`,
                        paymentFragment.getString(R.string.personal_contract),
                        null
                    )
                )
            }

            2 -> {
                // This is the same as branch 1, but uses the secret_policy string as the title.
                val `it` = `p` as String
                NavigationHelper.getCurrentEntry(paymentFragment).navigate(
                    bannerAction(
                        252,
                        `it`,
                        paymentFragment.getString(R.string.secret_policy),
                        null
                    )
                )
            }

            3 -> {
                // Branches 3 and 6 send the same request, ContractRequest(0), and differ only in
                // the ContractCallback selector (0 here, 1 in branch 6).
                val viewModel = paymentFragment.viewModel
                viewModel.launch(
                    viewModel.useCase.execute(
                        CustomerContractUseCase.ContractRequest(
                            0
                        ),
                        ContractCallback(0, viewModel)
                    ))
            }

            // p is ignored. The current wall-clock time in milliseconds is pushed into
            // timeSubject; PaymentProvider case 0 wraps this branch.
            4 -> (paymentFragment.viewModel.timeSubject.accept(
                System.currentTimeMillis()
            ))

            5 -> {
                val `it` = `p` as Boolean
                // Only true triggers navigation; false does nothing.
                if (`it`) {
                    val navHolder =
                        NavigationHelper.getCurrentEntry(paymentFragment)
                    // This takes the last fragment destination on the back stack that is not the
                    // payment screen, and its id becomes the popUpTo target.
                    val paymentEntry =
                        navHolder.currentBackStack.value.lastOrNull {
                            val state = it.destination
                            state is FragmentNavigator.Destination &&
                                    state.id != R.id.paymentFragment
                        }
                    // The first payment entry's arguments are reused, so the new payment screen
                    // opens with the same arguments.
                    val paymentFragmentEntry =
                        navHolder.currentBackStack.value.firstOrNull {
                            val state = it.destination
                            state is FragmentNavigator.Destination &&
                                    state.id == R.id.paymentFragment
                        }
                    val paymentFragmentArgs = paymentFragmentEntry?.arguments
                    val basketId: Int
                    if (paymentEntry != null) {
                        val e = paymentEntry.destination
                        basketId = e.id
                    } else {
                        basketId = -1
                    }
                    // popUpTo is non-inclusive, so entries above the target are popped and a new
                    // payment entry is pushed. Example: for the stack [home, basket, payment],
                    // basket is the target; payment is popped, then pushed again with its old
                    // arguments.
                    navHolder.navigate(
                        R.id.paymentFragment,
                        paymentFragmentArgs,
                        NavOptions.Builder().setPopUpTo(basketId, false).build(),
                        null
                    )
                }
            }

            6 -> {
                val viewModel = paymentFragment.viewModel
                viewModel.launch(
                    viewModel.useCase.execute(
                        CustomerContractUseCase.ContractRequest(0),
                        ContractCallback(1, viewModel)
                    ))
            }

            7 -> {
                val `updated` = `p` as BasketItem?
                val `navHolder` =
                    NavigationHelper.getCurrentEntry(paymentFragment)
                // p is declared nullable, but !! throws NullPointerException when it is null.
                `navHolder`.navigate(`updated`!!)
            }

            8 -> {
                // Null data or null text becomes an empty string, which hides the container.
                val `data` = `p` as CheckoutLoyalty?
                val `value` = `data`?.text ?: ""
                (paymentFragment.binding.invoiceSection.container as FrameLayout).visibility =
                    if (`value`.isNotEmpty()) View.VISIBLE else View.GONE
                (paymentFragment.binding.invoiceSection.label as TextView).text =
                    TextHelper.htmlToStyledText(
                        3,
                        `value`
                    )
                (paymentFragment.binding.invoiceSection.toggle as SwitchMaterial).setOnCheckedChangeListener(null)
                (paymentFragment.binding.invoiceSection.toggle as SwitchMaterial).setChecked(
                    BoolUtils.orFalse(
                        `data`?.isChecked
                    )
                )
                ViewExtensions.setDebouncedCheckedChange(
                    paymentFragment.binding.invoiceSection.toggle as SwitchMaterial,
                    KindCallback(
                        14,
                        paymentFragment
                    )
                )
            }

            else -> {
                val `show` = `p` as Boolean
                // false does nothing. Inside this block show is always true, so the visibility set
                // below is always VISIBLE.
                if (`show`) {
                    val `invoiceInfoRequest` =
                        SessionStore.invoiceInfo!!
                    val `selectInvoiceAreaLabel` =
                        paymentFragment.getString(R.string.payment_invoice_area)
                    val `value` =
                        `invoiceInfoRequest`.name + " - " + `invoiceInfoRequest`.phone
                    val `grey_0` = paymentFragment.requireContext().getColor(R.color.grey_0)
                    val `finalString` = SpannableString(
                        `selectInvoiceAreaLabel` + "\n" + `value`
                    )
                    // The span runs from the end of the label to the end of the string, so it
                    // covers the newline and the value. Example: the label "Area" (4) and the
                    // value "A - 1" give a length of 10 and a span of 4..10.
                    val `start` = `selectInvoiceAreaLabel`.length
                    `finalString`.setSpan(
                        AnnotationBuilder(`grey_0`.toHexColor()).toAnnotation(),
                        `start`,
                        `finalString`.length,
                        18
                    )
                    SpanApplier.apply(
                        paymentFragment.binding.invoiceAreaText,
                        `finalString`,
                        null
                    )
                    paymentFragment.binding.invoiceAreaText.setVisibility(
                        if (`show`) View.VISIBLE else View.GONE
                    )
                    // The click listener captures the invoice info as read at this moment, not the
                    // info at click time.
                    paymentFragment.binding.invoiceAreaText.setOnClickListener(
                        ActionClickListener(
                            3,
                            paymentFragment,
                            `invoiceInfoRequest`
                        )
                    )
                }
            }
        }
    }
}
