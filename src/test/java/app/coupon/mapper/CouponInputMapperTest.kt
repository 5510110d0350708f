/*
 * Checks the order detail rows that CouponInputMapper builds from a CustomersOrdersModel. One
 * helper builds an order with a single store holding items 5 and 6 and one payment line, varying
 * only its Pay. The first test walks every row of an unpaid order. The second test checks that a
 * paid one loses the notice row.
 */
package app.coupon.mapper

import app.local.LocalRepoImp
import app.model6.Branches
import app.model6.CustomersOrdersModel
import app.model6.LabelValue
import app.model6.Order
import app.model6.OrderDetailGridRow
import app.model6.OrderItem
import app.model6.OrderListItem
import app.model6.Pay
import com.rallemex.rallemex.network.AppBehaviour
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The order detail screen's rows: header rows on top (a divider when there are no banners, the
 * unpaid notice), then each store with its products (a spacer between products, none after the
 * last), then the payment grid.
 */
@RunWith(RobolectricTestRunner::class)
class CouponInputMapperTest {

    /**
     * No banners, one store with two items, one payment entry and the given Pay; other fields are
     * null.
     */
    private fun order(pay: Pay?) = CustomersOrdersModel(
        order = Order(
            banners = null,
            branches = listOf(Branches("/magaza/1", "Store A", listOf(OrderItem(id = 5), OrderItem(id = 6)))),
            buttons = null, customerIdHashed = "c1", formattedOrderDate = null, id = 7, orderDate = null,
            orderIdHashed = "o1", orderItemsStatusText = null,
            paymentInfos = listOf(LabelValue("Kart", "**** 1234", null)),
            receivers = null, totalPrice = null, summary = null, sender = null, pay = pay,
            availableReminderItem = null,
        ),
        showRateUsPopup = true, smsVerificationRequired = false, loyaltyBanner = null,
    )

    @Test fun anOrderBecomesItsDetailRows() {
        val mapper = CouponInputMapper(AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())))

        // Pay's first argument true gives an order still awaiting payment, which adds the notice
        // row.
        val state = mapper.map(order(Pay(true, "Ödeme bekleniyor", "Öde")))

        val rows = state.adapterList!!
        assertEquals(OrderListItem.OrderDividerItem, rows[0])
        // The notice row carries Pay's text.
        assertEquals(OrderListItem.OrderInCompletedItem("Ödeme bekleniyor"), rows[1])
        assertEquals(OrderListItem.OrderStore("Store A", "/magaza/1"), rows[2])
        assertEquals(5, (rows[3] as OrderListItem.OrderProduct).orderItem.id)
        // A spacer sits between the two products.
        assertEquals(OrderListItem.OrderSpacerItem, rows[4])
        assertEquals(6, (rows[5] as OrderListItem.OrderProduct).orderItem.id)
        // The payment entry becomes a grid row with no attributes under the fixed title.
        assertEquals(
            OrderListItem.OrderDetailGridView("Ödeme Bilgileri", listOf(OrderDetailGridRow("Kart", "**** 1234", attributes = null))),
            rows[6],
        )
        // Seven rows: divider, notice, store, product, spacer, product and grid, so nothing
        // follows the last product but the grid.
        assertEquals(7, rows.size)
        assertEquals("o1", state.orderHashedId)
        // Ids and the popup flag are copied from the order onto the state.
        assertEquals(7, state.orderId)
        assertEquals(true, state.showRateUsPopup)
    }

    @Test fun aPaidOrderShowsNoNotice() {
        val mapper = CouponInputMapper(AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())))

        // Pay's first argument false, so the store row follows the divider directly.
        val rows = mapper.map(order(Pay(false, "Ödeme bekleniyor", "Öde"))).adapterList!!

        assertEquals(listOf(OrderListItem.OrderDividerItem, OrderListItem.OrderStore("Store A", "/magaza/1")), rows.take(2))
    }
}
