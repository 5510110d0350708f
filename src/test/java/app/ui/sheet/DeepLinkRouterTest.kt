/*
 * Feeds link strings to DeepLinkRouter.parseDeepLink and checks the navigation action it returns:
 * the destination id and the argument bundle. Arguments are read back through the generated
 * ProductDetailFragmentArgs where one exists, otherwise straight from the bundle by key. A null
 * result means the link is not routed, as with a payment link missing one of its ids.
 */
package app.ui.sheet

import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.ProductDetailNextDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.ui.ProductDetailFragmentArgs

/**
 * The app's router for in-app links (what SplashActivity and the container hand over): a link's
 * first path segment picks the screen, its query and last segment become the screen's arguments.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    @Test
    fun aProductLinkOpensTheProductWithTheFocusItAsksFor() {
        // The !! makes an unrouted link fail the test with a NullPointerException.
        val action = DeepLinkRouter.parseDeepLink("/1/product-detail/red-roses-1234?focusType=2")!!

        assertEquals(R.id.productDetailFragment, action.actionId)
        val args = ProductDetailFragmentArgs.fromBundle(action.arguments)
        // focusType 2 is expected to become ASK_TO_SELLER. The last path segment becomes
        // bundleLink, and the raw query is passed on unchanged.
        assertEquals(ProductDetailNextDirection.ASK_TO_SELLER, args.nextDirection)
        assertEquals("red-roses-1234", args.bundleLink)
        assertEquals("focusType=2", args.query)
    }

    @Test
    fun anOrdersLinkSendsAGuestToGuestOrderTracking() {
        // No session is set up here, so the orders link is expected to route to the guest tracking
        // screen.
        val action = DeepLinkRouter.parseDeepLink("orders?tab=2")!!

        assertEquals(R.id.gardeLorFragment, action.actionId)
    }

    @Test
    fun aSearchLinkOpensTheProductListWithItsQueryAsTheKeyword() {
        val action = DeepLinkRouter.parseDeepLink("search-result?qt=roses")!!

        assertEquals(R.id.productListFragment, action.actionId)
        assertEquals("roses", action.arguments.getString("searchKeyword"))
        assertEquals("qt=roses", action.arguments.getString("link"))
    }

    @Test
    fun aCampaignLinkCarriesItsCampaignIdAndAPaymentLinkNeedsBothEncryptedIds() {
        val campaign = DeepLinkRouter.parseDeepLink("coupons-with-param?cmpId=7")!!
        assertEquals(R.id.productListFragment, campaign.actionId)
        assertEquals(7, campaign.arguments.getInt("campaignId"))

        val payment = DeepLinkRouter.parseDeepLink("pay-creditcard?eoid=e5&ecid=c1")!!
        assertEquals(R.id.action_global_paymentFragment, payment.actionId)
        assertEquals("e5", payment.arguments.getString("orderToken"))
        assertEquals("c1", payment.arguments.getString("customerToken"))
        // With ecid absent, no action is built at all.
        assertNull(DeepLinkRouter.parseDeepLink("pay-creditcard?eoid=e5"))
    }
}
