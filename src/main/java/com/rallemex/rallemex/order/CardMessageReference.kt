/*
 * Forwards its String and Bundle arguments to OrderDetailFragment.updateCardMessage, so it fits
 * where a (String, Bundle) -> Unit is expected.
 */
package com.rallemex.rallemex.order

import android.os.Bundle

class CardMessageReference(
    private val receiver: OrderDetailFragment
) : (String, Bundle) -> Unit {
    override fun invoke(p1: String, p2: Bundle) {
        receiver.updateCardMessage(p1, p2)
    }
}
