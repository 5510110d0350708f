/*
 * Drives a signed-in customer's address, contact-settings and orders screens, each opened by name
 * through open(), and checks both what the screens show and what the StandIn class rule's store
 * then holds. Before each test signIn takes the rule's api and signs the demo customer in. Tests
 * either act through views found by id among the shown views under the window, or seed the store
 * and api directly and then read the screen.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.ApiService
import app.component.SingletonComponent
import app.model6.AddressRequest
import app.model6.PayRequestModel
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import global.Factory
import mapper.ResponseMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import shopserver.Order
import java.io.File
import java.time.Duration

/** Addresses, contact settings and orders of a signed-in customer, opened by the router's links, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressesOrdersSettingsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    private lateinit var api: ApiService

    /** Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account). */
    @Before
    fun signIn() {
        api = standIn.api
        standIn.signIn()
    }

    /**
     * Walks every view under the window's decor view and keeps those of type T, which is reified
     * so the filter sees the real class. It returns the first with the id that is also shown, so a
     * hidden copy of the layout is skipped, and throws NoSuchElementException when none matches.
     */
    private inline fun <reified T : View> view(activity: FragmentActivity, id: Int) =
        views(activity.window.decorView).filterIsInstance<T>().first { it.id == id && it.isShown }

    /** Picks the list's entry named [name], as a choice from the drop-down's sheet hands it on. */
    private fun pick(activity: FragmentActivity, id: Int, name: String) {
        val dropDown = view<DropDownTextView>(activity, id)
        // The drop-down's items must already be loaded: a null list fails checkNotNull, and first
        // throws when no entry's value equals name exactly.
        dropDown.selectModel(checkNotNull(dropDown.getItems()) { "no list in the drop-down" }.first { it.value == name }, true)
        idle()
    }

    @Test
    fun addAddressSavesTheFormInTheStandInAndReturnsToTheListShowingIt() {
        val form = open("addresses")
        assertEquals(R.id.addressListFragment, destination(form))
        // the list's Add address opens the form for a new address
        Thread.sleep(1000)
        view<View>(form, R.id.addAddress).performClick()
        idle()
        assertEquals(R.id.addressDetailFragment, destination(form))
        view<EditText>(form, R.id.addressEtName).setText("Anna Smith")
        // The phone number goes into the first EditText found inside the countryWithPhone group.
        views(view<View>(form, R.id.countryWithPhone)).filterIsInstance<EditText>().first().setText("5551234567")
        view<EditText>(form, R.id.userinfoEtMap).setText("12 Rose Street, flat 3")
        view<EditText>(form, R.id.placeName).setText("Home")
        // The three picks form one chain: the district's cityId matches the city's id, and the
        // region's districtId matches the district's id.
        val city = server!!.store.cities.first()
        val district = server!!.store.districts.first { it["cityId"] == city["id"] }
        val region = server!!.store.regions.first { it["districtId"] == district["id"] }
        pick(form, R.id.city, city["name"] as String)
        pick(form, R.id.district, district["name"] as String)
        pick(form, R.id.region, region["name"] as String)
        Thread.sleep(1000) // the app's clicks are debounced by a second of wall-clock time
        view<View>(form, R.id.addressBtnAdd).performClick()
        idle()
        // single() needs the demo customer to hold exactly one address after the save, so an
        // address left from before fails here.
        val saved = server!!.store.users.single { it.email == "demo@shop.example" }.addresses.single()
        assertEquals("Anna Smith", saved["contactName"])
        // the saved address's message, and the list in place of the form, showing the address
        shot(form.window.decorView, "address-saved")
        assertEquals(R.id.addressListFragment, destination(form))
        // The collected texts are the failure message, so a miss shows what the screen held; the
        // last entry joins the city and district names with " / ".
        assertTrue(texts(form).toString(), texts(form).containsAll(listOf("Address saved.", "Anna Smith", "12 Rose Street, flat 3", "${city["name"]} / ${district["name"]}")))
        // Back leaves the addresses, not to the filled form
        form.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(destination(form) != R.id.addressDetailFragment && destination(form) != R.id.addressListFragment)
    }

    @Test
    fun editingAnAddressStreetChangesThatAddressInTheStandIn() {
        val user = server!!.store.users.single { it.email == "demo@shop.example" }
        user.addresses.clear()
        val city = server!!.store.cities.first()
        val district = server!!.store.districts.first { it["cityId"] == city["id"] }
        val region = server!!.store.regions.first { it["districtId"] == district["id"] }
        // Seeds the address through the api instead of the form, and blockingFirst waits for the
        // first response. Ids are read as Number and then toInt, so whichever numeric type the
        // store keeps is accepted.
        api.addAddress(AddressRequest("Anna Smith", "5551234567", "12 Rose Street, flat 3", placeName = "Home", cityId = (city["id"] as Number).toInt(),
            districtId = (district["id"] as Number).toInt(), regionId = (region["id"] as Number).toInt())).blockingFirst()
        val id = user.addresses.single()["id"]
        val activity = open("addresses")
        settle { rowWithText(activity.window.decorView, "12 Rose Street, flat 3") != null }
        tap(rowWithText(activity.window.decorView, "12 Rose Street, flat 3")!!)
        assertEquals(R.id.addressDetailFragment, destination(activity))
        // the form holds the address, its region chosen again once the cities have come
        settle { view<DropDownTextView>(activity, R.id.region).getKey() != null }
        view<EditText>(activity, R.id.userinfoEtMap).setText("40 Elm Road, flat 7")
        val update = view<TextView>(activity, R.id.addressBtnAdd)
        assertEquals("Update", update.text.toString())
        shot(activity.window.decorView, "address-edit")
        tap(update)
        settle { user.addresses.any { it["addressLine"] == "40 Elm Road, flat 7" } }
        // Expects exactly one address, with the same id and the new street line; a second address
        // or a changed id fails the comparison.
        assertEquals(listOf(id to "40 Elm Road, flat 7"), user.addresses.map { it["id"] to it["addressLine"] })
        user.addresses.clear()
    }

    @Test
    fun contactSettingsShowTheStandInsPermissionsAndASwitchChangeIsSaved() {
        val activity = open("contact-settings")
        assertEquals(R.id.tormeMexFragment, destination(activity))
        val email = view<CompoundButton>(activity, R.id.emailPermission)
        val sms = view<CompoundButton>(activity, R.id.smsPermission)
        // The store's starting permissions must have email on and sms off for the click to turn
        // sms on.
        assertTrue(email.isChecked && !sms.isChecked)
        sms.performClick()
        idle()
        // Compared with true rather than passed to assertTrue, since the map's value may be null
        // or not a Boolean; both fail the equality.
        assertEquals(true, server!!.store.users.single { it.email == "demo@shop.example" }.permissions["sms"])
    }

    @Test
    fun ordersLinkListsThePlacedOrderAndARowOpensItsDetailWithTheOrdersRows() {
        // Each call blocks on its first response and they run in order: one unit of variant 1081
        // goes into the cart, an order is created from an empty map, then payment uses the wallet.
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        api.pay(PayRequestModel(paymentMethod = "Wallet")).map(ResponseMapper()).blockingFirst()
        val activity = open("orders")
        assertEquals(R.id.ordersPagerFragment, destination(activity))
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Product count : 1", "Preparing")))
        view<androidx.recyclerview.widget.RecyclerView>(activity, R.id.listRv).getChildAt(0).performClick()
        idle()
        assertEquals(R.id.orderDetailFragment2, destination(activity))
        // the detail's rows from the stand-in's order: summary, seller, product and its delivery steps
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Order status : Preparing",
            "Total paid : 19.90", "Seller name : Shop", "Teddy Bear", "Ordered", "Delivered")))
    }

    /** Each status's label in the orders list draws its fill in the status's tint, and its words stand out from it (4.5:1). */
    @Test
    fun ordersListStatusLabelsDrawTheirFillUnderReadableWords() {
        val store = server!!.store
        val customer = store.users.single { it.email == "demo@shop.example" }
        val statuses = listOf("Created", "Preparing", "OnTheWay", "Delivered", "Cancelled")
        // One paid order per status is added straight into the store with ids from nextId; the
        // stored spelling OnTheWay is expected on screen as "On the way".
        for (status in statuses) store.orders.add(Order(store.nextId(), customer.id, "b-$status").also { it.isPaid = true; it.status = status })
        val activity = open("orders")
        val list = view<androidx.recyclerview.widget.RecyclerView>(activity, R.id.listRv)
        shot(list, "orders-status-labels")
        // the newest order first: Cancelled, ..., Created; each status in words
        for ((index, status) in listOf("Created", "Preparing", "On the way", "Delivered", "Cancelled").reversed().withIndex()) {
            list.scrollToPosition(index)
            idle()
            val label = rowWithText(list, status)!!.findViewById<TextView>(R.id.orderStatusText)
            if (status == "On the way") shot(list, "orders-status-on-the-way")
            assertEquals(status, label.text.toString())
            val drawn = Bitmap.createBitmap(label.width, label.height, Bitmap.Config.ARGB_8888).also { label.draw(Canvas(it)) }
            // the fill beside the words, as drawn
            val fill = drawn.getPixel(label.paddingStart / 2, label.height / 2)
            // Compared as hex strings so a failure shows both ARGB values; alpha must match too,
            // and a label without a tint list throws here.
            assertEquals("$status: fill", Integer.toHexString(label.backgroundTintList!!.defaultColor), Integer.toHexString(fill))
            val (text, back) = Color.luminance(label.currentTextColor) to Color.luminance(fill)
            // Contrast ratio of relative luminances, lighter plus 0.05 over darker plus 0.05:
            // white text (1.0) on a fill of 0.18 gives 1.05 / 0.23 ≈ 4.57, just above the bound.
            val contrast = (maxOf(text, back) + 0.05f) / (minOf(text, back) + 0.05f)
            assertTrue("$status: contrast $contrast", contrast >= 4.5f)
        }
    }
}
