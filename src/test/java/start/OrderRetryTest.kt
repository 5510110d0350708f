/*
 * Robolectric tests that sign in through the shared class rule, place an order, then open app
 * routes and check what the screens show, where navigation lands and what the server store
 * records. Every test starts with standIn.signInAndOrder() and builds the route passed to open
 * from the order's items or token. Assertions then read shown TextViews, view positions, the
 * navigation destination or the store. Because standIn is a class rule, one instance serves every
 * test in the class.
 */
package start

import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate

/** The order jobs re-tried as a new user: what shows on the screen, Back, and refused input. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderRetryTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /**
     * The text must match exactly. first throws NoSuchElementException when no shown TextView
     * matches, so a missing label fails the test at this lookup rather than at an assertion.
     */
    private fun shown(activity: FragmentActivity, text: String) =
        Launcher.allViews(activity).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    /**
     * getLocationOnScreen fills x at index 0 and y at index 1, and only the y is returned: a view
     * drawn 120 px down the screen gives 120.
     */
    private fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]

    @Test
    fun backFromTheOrderUpdatesDatePickerShowsTheUpdateAgain() {
        // single() requires the order to hold exactly one item and throws on none or several;
        // items are read as maps by key.
        val item = standIn.signInAndOrder().items.single()
        val activity = open("update-order/${item["orderItemId"]}")
        // The Update label is looked up through its string resource, so the test follows the app's
        // own wording.
        Launcher.click(shown(activity, activity.getString(R.string.update)))
        assertEquals(R.id.datePickerFragment, destination(activity))
        // the update's list is set up again on its new view (it crashed: its layout manager was still attached)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.orderUpdateFragment, destination(activity))
        // The list of texts is the failure message, so a missing Activate label prints everything
        // the screen did show.
        assertTrue(texts(activity).toString(), texts(activity).contains(activity.getString(R.string.activate)))
    }

    @Test
    fun ordersListStartsBelowItsFilterBar() {
        standIn.signInAndOrder()
        val activity = open("orders")
        val bar = Launcher.allViews(activity).first { it.id == R.id.filter && it.isShown }
        // getChildAt(0) is the first laid-out row; with no rows it is null and the call to top
        // fails.
        val row = Launcher.allViews(activity).filterIsInstance<RecyclerView>().first { it.id == R.id.listRv && it.isShown }.getChildAt(0)
        // The row must begin at or below the bar's bottom edge: with the bar at y 200 and 56 px
        // high, a row at 256 passes and one at 250 fails.
        assertTrue("row at ${top(row)}, bar ends at ${top(bar) + bar.height}", top(row) >= top(bar) + bar.height)
    }

    @Test
    fun deliverySurveysQuestionAndAnswersAreOnTheScreen() {
        val item = standIn.signInAndOrder().items.single()
        // The route passes the item's token as p1 and customer as p2.
        val activity = open("delivery-survey?p1=${item["orderItemToken"]}&p2=customer")
        for (text in listOf("Was the delivery on time?", "Yes", "No")) {
            val v = shown(activity, text)
            // getGlobalVisibleRect is false when none of the view is visible; comparing the rect's
            // size with the view's own size also requires the whole view to be unclipped, so a
            // half-hidden label fails.
            assertTrue(text, Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height })
        }
    }

    @Test
    fun aSurveySentWithoutAnAnswerSaysSoUnderTheQuestion() {
        val item = standIn.signInAndOrder().items.single()
        val activity = open("delivery-survey?p1=${item["orderItemToken"]}&p2=customer")
        // Send is tapped with no answer chosen.
        Launcher.click(Launcher.allViews(activity).first { it.id == R.id.productCommentSend && it.isShown })
        assertTrue(texts(activity).toString(), texts(activity).contains(activity.getString(R.string.order_survey_alert)))
        assertEquals(R.id.orderSurveyFragment, destination(activity))
    }

    @Test
    fun anEmptyComplaintIsRefusedWithTheShopsMessage() {
        val item = standIn.signInAndOrder().items.single()
        val activity = open("customer-complaints?oid=${item["orderItemId"]}")
        Launcher.click(Launcher.allViews(activity).first { it.id == R.id.submitButton && it.isShown })
        assertTrue(texts(activity).toString(), Launcher.allViews(activity).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == "Write your complaint." })
        // orEmpty covers a missing insertCustomerComplaints key, so the check passes only if the
        // store recorded no complaint at all.
        assertTrue(standIn.server.store.records["insertCustomerComplaints"].orEmpty().isEmpty())
        // After the refusal the destination is still valleTixFragment.
        assertEquals(R.id.valleTixFragment, destination(activity))
    }

    @Test
    fun orderDetailsEndShowsItsPaymentRowsAndNoEmptyButton() {
        val order = standIn.signInAndOrder()
        val activity = open("order-detail?p1=c-${order.customerId}&p2=${order.token}")
        val list = Launcher.allViews(activity).filterIsInstance<RecyclerView>().first { it.id == R.id.orderDetailRv && it.isShown }
        // adapter!! fails the test if the list has no adapter; an empty adapter gives position -1.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale: 42.5 becomes
        // 42.50.
        val total = "%.2f".format(java.util.Locale.ROOT, order.total)
        assertTrue(texts(activity).toString(), texts(activity).any { it.contains("Total") && it.contains(total) })
        // No shown Button may have null, empty or whitespace-only text.
        assertTrue(Launcher.allViews(activity).filterIsInstance<Button>().none { it.isShown && it.text.isNullOrBlank() })
    }

    @Test
    fun theOrderUpdatesDatePickerListsTheDaysAndSendsTheNewDate() {
        // seed product 105 is delivered on a chosen day; region 1 has three time slots
        val order = standIn.signInAndOrder(1051)
        val activity = open("update-order/${order.items.single()["orderItemId"]}")
        Launcher.click(shown(activity, activity.getString(R.string.update)))
        // The picker is the primary navigation fragment of the host in fragmentContainer; the cast
        // fails if another screen is on top.
        val picker = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as DatePickerFragment
        idle()
        // LocalDate.toString gives ISO yyyy-MM-dd, the form formattedDate is compared in.
        val day = LocalDate.now().plusDays(2).toString()
        assertTrue(picker.dateAdapter.currentList.map { it.formattedDate }.toString(), picker.dateAdapter.currentList.any { it.formattedDate == day })
        // The day is chosen through the adapter's click handler rather than a view tap; single
        // throws if the day is listed twice.
        picker.dateAdapter.onDateClick(picker.dateAdapter.currentList.single { it.formattedDate == day })
        idle()
        // The evening slot is selected through the adapter, then goOn sends the choice.
        picker.adapter.updateSelection(picker.adapter.items.single { it.text == "17:00-21:00" })
        picker.binding.goOn.performClick()
        idle()
        // These read the order object returned at the start, so they pass only if its item map
        // holds the chosen day and deliveryTimeId 3 for the 17:00-21:00 slot.
        assertEquals(day, order.items.single()["deliveryDate"])
        assertEquals(3L, order.items.single()["deliveryTimeId"])
        // After sending, the app must be back on orderUpdateFragment.
        assertEquals(R.id.orderUpdateFragment, destination(activity))
    }
}
