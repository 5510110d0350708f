/*
 * Opens the app on router links through open() and checks, for each link, the navigation
 * destination and a text shown there. The guest seller-demand link needs a demand record put
 * straight into the server's store; its message must then show and be marked read. The other links
 * are opened one after another, and every mismatch is gathered so that one assertion reports them
 * all.
 */
package start

import app.checkout.SessionStore
import com.rallemex.rallemex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The router's links that no other start test opens, each to its screen with the stand-in's content. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RouterRoutesTest {
    companion object {
        /**
         * As a ClassRule the server starts once and is shared by both tests, so the store keeps
         * the orders and demands each test adds.
         */
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @After
    fun signOut() {
        // Clears the session so that the next test's sign-in or guest link does not start with an
        // earlier token.
        SessionStore.token = null
    }

    @Test
    fun aGuestsSellerDemandLinkOpensTheDemandOfItsOrder() {
        val order = standIn.signInAndOrder()
        // Signing out after ordering makes the link open as a guest, so only the p1 and p2 values
        // in the link identify the customer.
        SessionStore.token = null
        val store = standIn.server.store
        // The map and its message list are mutable because the store holds this same instance, and
        // the check at the end reads a change the server makes to it; orderItemId ties the demand
        // to the order's first line.
        val demand = mutableMapOf<String, Any?>("id" to store.nextId(), "customerId" to order.customerId, "isSeller" to true,
            "product" to mapOf("name" to "Teddy Bear"), "branch" to mapOf("name" to "Rose Shop", "link" to ""),
            "updateDate" to "2026-12-01T10:00:00", "orderItemId" to order.items.first()["orderItemId"], "demandReason" to "Late delivery",
            "demandStatus" to mapOf("id" to 1, "text" to "Open", "backgroundColor" to "#FFE0B2", "textColor" to "#E65100"),
            "messages" to mutableListOf<Any?>(mutableMapOf("id" to 1L, "type" to 2L, "message" to "How can we help?", "isRead" to false,
                "createdOn" to "2026-12-01T10:00:00")))
        store.records.getOrPut("demands") { ArrayList() }.add(demand)
        // p1 is the customer id with a "c-" prefix, p2 is the order token, and demandid selects
        // the record added above.
        val activity = open("seller-demands-guest?p1=c-${order.customerId}&p2=${order.token}&demandid=${demand["id"]}")
        assertEquals(R.id.demandDetailFragment, destination(activity))
        assertTrue(texts(activity).toString(), "How can we help?" in texts(activity))
        // Opening the demand must flip the single message's isRead to true inside the stored map.
        assertEquals(true, demand["messages"].let { (it as List<*>).single() as Map<*, *> }["isRead"])
    }

    @Test
    fun otherLinksOpenTheirScreens() {
        val order = standIn.signInAndOrder()
        val item = order.items.first()
        val user = standIn.server.store.users.single { it.email == "demo@shop.example" }
        val guest = "p1=c-${order.customerId}&p2=${order.token}"
        // linkedMapOf keeps the routes in the listed order. Each value pairs the expected
        // destination with a prefix of a text shown there; null, as for "cart", checks only the
        // destination.
        val expected = linkedMapOf(
            "voucher-home" to (R.id.productListFragment to "Red Rose Bouquet"),
            "product/101" to (R.id.productDetailFragment to "Red Rose Bouquet"),
            "campaigns" to (R.id.campaignsFragment to "Spring Flowers"),
            "contact" to (R.id.supportFragment to "Delivery"),
            "change-password?token=t1&email=demo@shop.example" to (R.id.changePassword to "Save"),
            "register" to (R.id.userInfoFragment to "demo@shop.example"),
            "collections" to (R.id.collectionFragment to "Created by me"),
            "order-track" to (R.id.ordersPagerFragment to "Preparing"),
            "order-detail-guest?$guest" to (R.id.orderDetailFragment2 to "Teddy Bear"),
            "order-detail-guest/${order.id}" to (R.id.orderDetailFragment2 to "Teddy Bear"),
            "update-guest-order?p1=${order.token}&p2=${item["orderItemToken"]}" to (R.id.orderUpdateFragment to "Activate"),
            "order-refund?p1=${item["orderItemToken"]}&p2=${user.token}" to (R.id.cancellationRefundFragment to "Teddy Bear"),
            "order-cancel?p1=${item["orderItemToken"]}&p2=${user.token}" to (R.id.cancellationRefundFragment to "Go on"),
            "cart" to (R.id.basketFragment to null),
            "account" to (R.id.accountFragment to "My account"),
            "home" to (R.id.homeFragment to "Campaigns"),
            "guest-order-track" to (R.id.gardeLorFragment to "Track order"),
        )
        // A route whose launch throws is recorded as (null, [the exception's text]), so the
        // remaining routes still open, and the failing route shows up in wrong.
        val shown = expected.keys.associateWith { route ->
            runCatching { open(route).let { destination(it) to texts(it) } }.getOrElse { null to listOf(it.toString()) }
        }
        // A route is wrong if its destination differs, or if a text is expected and no shown text
        // starts with it; "contact", for example, passes if some text begins with "Delivery".
        val wrong = expected.filter { (route, screen) ->
            shown[route]!!.first != screen.first || (screen.second != null && shown[route]!!.second.none { it.startsWith(screen.second!!) })
        }
        // The message lists each wrong route with the destination and texts it actually showed.
        assertTrue(wrong.keys.joinToString("\n") { "$it: ${shown[it]}" }, wrong.isEmpty())
    }
}
