/*
 * Turns a (cart, patterns) pair into checkout state on the owning CheckoutViewModel, with the work
 * chosen by kind: kind 0 sets billingNotRequired, kind 1 refreshes step destinations, and any
 * other kind returns a CheckoutSteps list. The step list reads the flag that kind 0 writes, so for
 * one pair kind 0 must run before the step list is built.
 */
package checkout.flow

import app.checkout.SessionStore
import app.model6.ShoppingCartDetailViewModel
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.ui.checkout.shared.Steps
import java.util.Optional
import java.util.regex.Pattern

// Builds checkout state from a (cart, extra) pair, selected by [kind].
internal class CheckoutStepsBuilder(
    val owner: CheckoutViewModel,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val pair = value as Pair<*, *>
        return when (kind) {
    0 -> {
        run {
                val patterns = pair.second as List<Pattern>
                val invoiceInfo = SessionStore.invoiceInfo
                // Billing can be skipped when the stored invoice info is complete and no pattern matches its name.
                var billingNotRequired = false
                if (invoiceInfo != null &&
                    invoiceInfo.name.length >= 5 &&
                    !invoiceInfo.email.isEmpty() &&
                    invoiceInfo.phone.length >= 10) {
                    // An empty pattern list makes none() true, so complete invoice info alone
                    // skips billing; a pattern whose matching throws counts as no match.
                    billingNotRequired = patterns.none { pattern ->
                        runCatching {
                            pattern.matcher(invoiceInfo.name).find()
                        }.getOrDefault(false)
                    }
                }
                owner.billingNotRequired = billingNotRequired
            }
        Unit
    }
    1 -> {
        (pair.first as Optional<ShoppingCartDetailViewModel?>).unwrapOrNull()?.let { owner.updateStepDestinations(it) }
        Unit
    }
    else -> {
        run {
                // With no cart the result is an empty step list rather than null.
                val cart = (pair.first as Optional<ShoppingCartDetailViewModel?>).unwrapOrNull() ?: return@run CheckoutSteps(emptyList())
                val steps = mutableListOf<Steps>()
                steps.add(Steps.ORDER)
                if (cart.canApplyOptions()) {
                    steps.add(Steps.MESSAGE)
                }
                if (!owner.billingNotRequired) {
                    steps.add(Steps.BILLING)
                }
                steps.add(Steps.PAYMENT)
                // Example: options apply, billing is required, options are valid and the cart
                // holds one item, which gives ORDER, MESSAGE, BILLING, PAYMENT, MESSAGE.
                if (cart.hasValidOptions() && !cart.hasMultipleItems()) {
                    steps.add(Steps.MESSAGE)
                }
                CheckoutSteps(steps)
            }
    }
    }
    }
}
