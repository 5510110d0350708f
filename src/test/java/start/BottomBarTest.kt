package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The bottom bar on the main screens only (ContainerActivity's top-level destinations); the others slide it off. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BottomBarTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    private fun bar(activity: FragmentActivity) = activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu)

    private fun screenHeight(activity: FragmentActivity) = activity.window.decorView.height

    private fun shot(activity: FragmentActivity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); root.draw(this) }
        File("target/start-test/bottom-bar-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theSellerChatAndTheOrderDetailShowTheirLastRowsAndHomeShowsTheBarAgain() {
        val order = standIn.signInAndOrder()
        // the chat's message field sits at the screen's bottom, with no bar over it
        val chat = open("branch-chat/${order.items.single()["orderItemToken"]}")
        shot(chat, "chat")
        val field = views(chat.window.decorView).single { it is EditText && it.id == R.id.messageEdit && it.isShown }
        assertTrue(top(field) + field.height <= screenHeight(chat))
        assertTrue(top(bar(chat)) >= screenHeight(chat))
        // Back on home the bar shows again, on the screen
        chat.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, destination(chat))
        assertTrue(top(bar(chat)) + bar(chat).height <= screenHeight(chat) && top(bar(chat)) < screenHeight(chat))
        // the order detail scrolled to its end: its last row is above the screen's bottom, the bar is off it
        val detail = open("order-detail?p1=c-${order.customerId}&p2=${order.token}")
        val list = detail.findViewById<RecyclerView>(R.id.orderDetailRv)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        shot(detail, "order-detail")
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        assertTrue(top(last) + last.height <= screenHeight(detail))
        assertTrue(top(bar(detail)) >= screenHeight(detail))
    }

    /** A re-tap of the Account tab shows the account's rows, also from a screen the account opened. */
    @Test
    fun reTappingTheAccountTabShowsItsRows() {
        app.checkout.SessionStore.token = null
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as FragmentActivity
        val tab = { bar(activity).findViewById<View>(R.id.bottomBarAccount).performClick(); idle() }
        tab()
        val rows = texts(activity)
        assertTrue(rows.toString(), rows.containsAll(listOf(activity.getString(R.string.login), activity.getString(R.string.register))))
        tab()
        shot(activity, "account-retapped")
        assertEquals(R.id.accountFragment, destination(activity))
        assertEquals(rows, texts(activity))
        // from the login screen that the account opened, a re-tap goes back to the account's rows
        generateSequence(views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == activity.getString(R.string.login) }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        idle()
        assertEquals(R.id.auth, destination(activity))
        tab()
        assertEquals(R.id.accountFragment, destination(activity))
        assertEquals(rows, texts(activity))
    }

    /** A guest's Account tab: its rows scroll up clear of the bar, so the last ones take a finger's tap. */
    @Test
    fun aGuestsAccountRowsEndAboveTheBar() {
        app.checkout.SessionStore.token = null
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as FragmentActivity
        tap(bar(activity).findViewById(R.id.bottomBarAccount))
        val list = activity.findViewById<RecyclerView>(R.id.accountRecyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        shot(activity, "account-end")
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        assertTrue(top(last) + last.height <= top(bar(activity)))
        tap(checkNotNull(rowWithText(list, activity.getString(R.string.account_menu_rate))))
        val question = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(question.isShowing && Launcher.visibleTexts(question.window!!.decorView).contains(activity.getString(R.string.rate_app_message)))
    }

    /** The product page's Add to basket puts the product in the basket, and the bottom bar's Basket shows the basket's count. */
    @Test
    fun theBasketTabShowsTheBasketsCount() {
        standIn.server.store.baskets.values.forEach { it.items.clear() }
        val activity = open("product-detail/101")
        // a delivery region is chosen, so the purchase goes past the city step straight to the basket
        unnamed.CartUtils.setRegionIdList("1")
        try {
            tap(views(activity.window.decorView).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == "Add to basket" })
            val badge = { bar(activity).getBadge(R.id.bottomBarBasket) }
            settle { badge()?.isVisible == true && badge()?.number == 1 }
            // back on home, where the bar shows
            repeat(2) { if (destination(activity) != R.id.homeFragment) { activity.onBackPressedDispatcher.onBackPressed(); idle() } }
            shot(activity, "basket-badge")
            assertEquals(1, standIn.server.store.baskets.values.flatMap { it.items }.sumOf { it.quantity })
            assertTrue(badge()?.isVisible == true)
            assertEquals(1, badge()!!.number)
        } finally {
            unnamed.CartUtils.setRegionIdList(null)
        }
    }
}
