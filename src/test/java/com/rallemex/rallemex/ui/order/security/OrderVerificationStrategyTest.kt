/*
 * Calls OrderVerificationStrategy.handleVerification directly with customers built from each
 * verify type and checks which calls return true and which return false. A null customer and a
 * Verified one return false. Stranger, UnverifiedGuest and NeedUpdateApp return true, with the
 * last two passed under OrderId rather than OrderProductId.
 */
package com.rallemex.rallemex.ui.order.security

import app.model6.CustomerVerify
import com.rallemex.rallemex.network.model.OrderCodeType
import com.seltavel.codex.models.OrderPageCustomerVerifyType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which customers an order page lets through without the verification step. */
@RunWith(RobolectricTestRunner::class)
class OrderVerificationStrategyTest {

    /**
     * The type is passed as its ordinal, so the test relies on the strategy reading the same
     * ordering of OrderPageCustomerVerifyType. The other four values are fixed and the same for
     * every call.
     */
    private fun customer(type: OrderPageCustomerVerifyType) =
        CustomerVerify("enc-order", type.ordinal, "*** 12", "Verify", "Not your order")

    @Test fun onlyAVerifiedCustomerOrAPageWithoutVerificationPasses() {
        val strategy = OrderVerificationStrategy()
        assertFalse(strategy.handleVerification(null, "o-1", OrderCodeType.OrderProductId))
        assertFalse(strategy.handleVerification(customer(OrderPageCustomerVerifyType.Verified), "o-1", OrderCodeType.OrderProductId))
        assertTrue(strategy.handleVerification(customer(OrderPageCustomerVerifyType.Stranger), "o-1", OrderCodeType.OrderProductId))
        assertTrue(strategy.handleVerification(customer(OrderPageCustomerVerifyType.UnverifiedGuest), "o-1", OrderCodeType.OrderId))
        assertTrue(strategy.handleVerification(customer(OrderPageCustomerVerifyType.NeedUpdateApp), "o-1", OrderCodeType.OrderId))
    }
}
