/*
 * Holds the ordered step list that one build produces.
 */
package checkout.flow

import com.rallemex.rallemex.ui.checkout.shared.Steps

internal data class CheckoutSteps(val steps: List<Steps>)
