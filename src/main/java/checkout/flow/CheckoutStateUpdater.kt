/*
 * Handles two fragment callbacks chosen by kind: kind 0 applies a CheckoutSteps value to the step
 * view, settles the card message tooltip and stores a pending action; any other kind runs that
 * stored action, so nothing happens there until pendingAction is set.
 */
package checkout.flow

import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.shared.CheckoutFragment

// Runs the fragment-side step handling selected by [kind].
internal class CheckoutStateUpdater(
    val viewModel: CheckoutFragment,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any =
        when (kind) {
    0 -> {
        val steps = p1 as CheckoutSteps
        // The tooltip is shown only once, on the first step.
        val cardMessageTooltipAvailable = (viewModel.stepIdLazy.value as Number).toInt() == R.id.whereToGoFragment2 &&
                !(viewModel.localRepo.get(Boolean::class, "CheckoutCardMessageTooltip", false) as Boolean)
        viewModel.stepView.setCardMessageTooltipAvailable(cardMessageTooltipAvailable)
        if (cardMessageTooltipAvailable) {
            // Saving true makes the flag check fail on every later call, so the tooltip shows only
            // once.
            viewModel.localRepo.put(Boolean::class, "CheckoutCardMessageTooltip", true)
        }
        viewModel.stepView.setStates(steps.steps)
        viewModel.pendingAction = CheckoutLambda(viewModel, 1)
        Unit
    }
    else -> {
        p1 as Long?
        viewModel.pendingAction?.invoke()
        Unit
    }
    }
}
