package app.model6

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * OrderItem serves both the my-reviews list and the order detail; each payload leaves out the
 * other's fields, and both must parse into the one class.
 */
class OrderItemParsingTest {

    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(OrderItem::class.java)

    @Test
    fun reviewsAndOrderDetailPayloadsBothParse() {
        val reviewed = adapter.fromJson(
            """{"id": 5, "deliveryDate": "2026-12-01", "orderItemStatus": "Delivered",
               "product": {"id": 7, "name": "Red roses", "link": "/p/rose", "imagePath": "/img/rose.jpg"},
               "customerIdHashed": "c1", "orderProductIdHashed": "op1", "formattedDeliveryDate": "1 Dec"}"""
        )!!
        assertEquals(5, reviewed.orderItemId)
        assertEquals("Red roses", reviewed.product!!.name)
        assertNull(reviewed.findUpdateButton())

        val detail = adapter.fromJson(
            """{"id": 9, "orderItemIdHashed": "h9", "quantity": 2,
               "buttons": [{"text": "Change date", "type": 1}, {"text": "Track", "type": 2}]}"""
        )!!
        // The UPDATE button is picked out; the others stay in order without it.
        assertEquals("Change date", detail.findUpdateButton()!!.text)
        assertEquals(listOf("Track"), detail.getButtonsWithoutUpdate()!!.map { it.text })
        assertEquals(2, detail.quantity)
    }
}
