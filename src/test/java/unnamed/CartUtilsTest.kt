/*
 * Exercises CartUtils, a shared holder for the current cart, invoice info and delivery location,
 * through its setters and the checkout-step rules derived from them. This state outlives a single
 * test, so tearDown resets it after each one and the two tests cannot leak into each other
 * whatever order they run in. The cart helper varies only the number of lines and the card-message
 * option, and leaves every other field null or empty.
 */
package unnamed

import app.model6.CartEntry
import app.model6.ShoppingCartDetailViewModel
import app.model6.ShoppingOptions
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CartUtilsTest {

    /**
     * lines sets both the entry list and shoppingCartItemTotalQuantity, so both counts agree;
     * entry ids run "line-0", "line-1" and so on.
     */
    private fun cart(lines: Int, cardMessage: Boolean) = ShoppingCartDetailViewModel(
        guid = null, shoppingCartIdentifier = "cart-1", orderId = null, orderToken = null,
        firstOrderProductId = null, isGoToShoppingCart = false,
        options = ShoppingOptions(showCardMessagePage = cardMessage),
        shoppingCartItems = List(lines) { CartEntry(null, emptyList(), "line-$it", emptyList()) },
        shoppingCartItemTotalQuantity = lines, totalPrice = null, discountPrice = null, prices = null,
        discountPrices = null, infoText = null, campaingTitle = null, voucherDiscountPrice = null,
        chargeInMxnCurrencyWarningMessage = null, workingCountryCurrencyCode = null, segment = null,
        invoiceInfo = null, exemptMessage = null
    )

    @After
    fun tearDown() = CartUtils.reset()

    @Test
    fun checkoutStepRulesFollowTheStoredCartAndInvoice() {
        // No cart yet: an empty cart stands in, no message step, billing asked.
        assertEquals("", CartUtils.getShoppingCart().shoppingCartIdentifier.orEmpty())
        // With no cart stored, both rules fall back to false: no message step and no skipped
        // billing.
        assertFalse(CartUtils.isMessageStepEnabled())
        assertFalse(CartUtils.isBillingSkipped())

        val single = cart(lines = 1, cardMessage = true)
        CartUtils.setShoppingCart(single)
        // assertSame shows the stored cart is the very instance passed in.
        assertSame(single, CartUtils.getCartDetail())
        assertFalse(CartUtils.hasMultipleItems())
        assertTrue(CartUtils.isMessageStepEnabled())
        // One line with the card-message option: the step is enabled and comes first.
        assertTrue(CartUtils.isMessageStepFirst())

        // saveShoppingCart replaces the stored cart as setShoppingCart does; with two lines the
        // message step is still enabled but no longer first.
        CartUtils.saveShoppingCart(cart(lines = 2, cardMessage = true))
        assertTrue(CartUtils.hasMultipleItems())
        assertFalse(CartUtils.isMessageStepFirst())

        CartUtils.saveInvoiceInfo(InvoiceInfoRequest(name = "Ada"))
        // Any saved invoice info is enough to skip billing here; only a name is set.
        assertTrue(CartUtils.isBillingSkipped())
    }

    @Test
    fun resetForgetsCartInvoiceAndLocationWhileClearLocationKeepsTheCart() {
        CartUtils.setShoppingCart(cart(lines = 1, cardMessage = false))
        CartUtils.setRegionList("34,35")
        CartUtils.setAddress("Home")
        CartUtils.setDistrictName("Center")
        CartUtils.setAddressId(7)

        assertEquals("34,35", CartUtils.getRegionIdList())
        assertEquals("Home", CartUtils.getAddressName())

        // clearLocation nulls the region list, address and district and sets the address id back
        // to 0, but the cart stays.
        CartUtils.clearLocation()
        assertNull(CartUtils.getRegionIdList())
        assertNull(CartUtils.getAddressName())
        assertNull(CartUtils.getDistrictName())
        assertEquals(0, CartUtils.getAddressId())
        assertEquals("cart-1", CartUtils.getCartDetail()?.shoppingCartIdentifier)

        CartUtils.setInvoiceInfo(InvoiceInfoRequest(name = "Ada"))
        // reset goes further than clearLocation and also drops the cart and the invoice info.
        CartUtils.reset()
        assertNull(CartUtils.getCartDetail())
        assertNull(CartUtils.getInvoiceInfo())
    }
}
