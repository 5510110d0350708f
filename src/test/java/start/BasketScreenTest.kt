package start

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import api.ApiService
import api.LocalDataBridge
import app.component.SingletonComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.checkout.discount.DiscountSheet
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.rallemex.rallemex.ui.basket.sheet.BasketProductQuantitySheet
import com.rallemex.rallemex.ui.basket.sheet.SheetWarningProducts
import com.rallemex.rallemex.ui.checkout.summary.OrderSummaryDetailSheet
import com.base.views.BottomPriceView
import android.view.ViewGroup
import databinding.SheetBasketProductQuantityPickerBinding
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The basket screen from the start, against the shop's stand-in: its total, its lines' changes and its continue. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BasketScreenTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    @Before
    fun emptyBaskets() = server!!.store.baskets.values.forEach { it.items.clear(); it.couponCode = null }

    /** Signed in (the token, then the account), one product added through AddShoppingCartUseCase, then the Basket tab. */
    private fun basketTab(): ContainerActivity {
        standIn.signIn()
        val added = AddShoppingCartUseCase(standIn.api, ApiHandler(), standIn.bridge).execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1011)).test()
        idle()
        added.assertNoErrors()
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarBasket
        idle()
        return activity
    }

    private fun basket() = server!!.store.baskets.values.single { b -> b.items.any { it.variantId == 1011L } }

    private fun click(activity: ContainerActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun basketShowsTheStandInsTotal() {
        val activity = basketTab()
        // 39.90 for the rose bouquet plus 4.90 shipping below the free-shipping limit.
        val total = activity.findViewById<TextView>(R.id.totalPriceView)
        assertTrue(total.isShown)
        assertEquals("44,80 USD", total.text.toString())
    }

    /** A line added with a delivery day and slot shows them on the line: the day, then the slot's hours. */
    @Test
    fun aLinesDeliveryShowsItsChosenDayAndSlot() {
        standIn.signIn()
        val day = java.time.LocalDate.now().plusDays(2).toString()
        standIn.api.addProductToShoppingCart(mapOf("variantId" to 1011, "quantity" to 1, "deliveryDate" to day, "deliveryTimeId" to 2)).blockingFirst()
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        tap(activity.findViewById(R.id.bottomBarBasket))
        settle { texts(activity).any { it.startsWith("Delivery date:") } }
        shot(activity.window.decorView, "basket-line-delivery")
        assertTrue(texts(activity).toString(), texts(activity).contains("Delivery date: $day - 12:00-17:00"))
    }

    @Test
    fun plusAndRemoveChangeTheStandInsBasketAndTheScreen() {
        val activity = basketTab()
        val basket = basket()
        click(activity, R.id.basketProductPlus)
        assertEquals(2, basket.items.single().quantity)
        // Two bouquets reach the free-shipping limit: 79.80 in all.
        assertEquals("79,80 USD", activity.findViewById<TextView>(R.id.totalPriceView).text.toString())
        // The line's remove asks first; its positive button removes the line from the stand-in's basket.
        click(activity, R.id.basketProductRemove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(basket.items.isEmpty())
        assertTrue(texts(activity).contains(activity.getString(R.string.basket_no_data)))
    }

    /** A line whose product is already a favourite: its remove asks first, and the positive button removes the line from the stand-in's basket. */
    @Test
    fun removeOfAFavouritesLineTakesItOutOfTheStandInsBasket() {
        val activity = basketTab()
        val basket = basket()
        val favourites = server!!.store.users.single { it.email == "demo@shop.example" }.favourites
        val productId = basket.items.single().productId
        val added = favourites.add(productId)
        try {
            click(activity, R.id.basketProductRemove)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(basket.items.isEmpty())
            assertTrue(texts(activity).contains(activity.getString(R.string.basket_no_data)))
        } finally {
            if (added) favourites.remove(productId)
        }
    }

    /** Continue goes on to the where-to-go step; Back from it shows the basket again, with its line. */
    @Test
    fun continueGoesOnToTheWhereToGoStepAndBackReturnsToTheBasket() {
        val activity = basketTab()
        click(activity, R.id.actionButton)
        assertEquals(R.id.whereToGoFragment2, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.basketFragment, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        assertTrue(texts(activity).toString(), texts(activity).contains("Red Rose Bouquet"))
    }

    /** The screens the nav host holds now (the basket and any sheet opened over it). */
    private fun navFragments(activity: ContainerActivity): List<Fragment> =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments

    /** The first shown view under [root] of the given type whose text is [text]. */
    private fun <T : TextView> shownWithText(root: View, type: Class<T>, text: String): T? {
        if (!root.isShown) return null
        if (type.isInstance(root) && (root as TextView).text.toString() == text) return type.cast(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) shownWithText(root.getChildAt(i), type, text)?.let { return it }
        return null
    }

    /**
     * The stand-in's running campaign shows the basket's use-discount row; its sheet refuses a short code on the
     * field, sends a wrong code to the stand-in (which refuses it with its message) and applies a good one, which
     * the basket then shows as its discount row.
     */
    @Test
    fun discountSheetRefusesAShortOrWrongCodeAndAppliesAGoodOne() {
        val activity = basketTab()
        val useDiscount = shownWithText(activity.window.decorView, TextView::class.java, activity.getString(R.string.basket_use_discount))!!
        Thread.sleep(1000) // the row's click is debounced by a second of wall-clock time
        useDiscount.performClick()
        idle()
        val sheet = navFragments(activity).filterIsInstance<DiscountSheet>().single()
        val code = sheet.requireView().findViewById<EditText>(R.id.couponCode)
        val apply = sheet.requireView().findViewById<View>(R.id.couponCodeText)
        code.setText("AB")
        apply.performClick()
        idle()
        assertEquals(activity.getString(R.string.valid_min_5_required), (code.parent.parent as TextInputLayout).error.toString())

        code.setText("NOPE99")
        apply.performClick()
        idle()
        assertNull(basket().couponCode)
        // The stand-in's refusal shows in the app's error dialog; its button closes it.
        val alert = ShadowDialog.getLatestDialog()
        val shown = Launcher.visibleTexts(alert.window!!.decorView)
        assertTrue(shown.toString(), shown.contains("The code NOPE99 is not valid."))
        alert.findViewById<View>(android.R.id.button1).performClick()
        idle()

        code.setText("WELCOME10")
        apply.performClick()
        idle()
        assertEquals("WELCOME10", basket().couponCode)
        // the applied-coupons row shows the stand-in's applied code
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Welcome 10%", "40,81 USD", "WELCOME10")))
    }

    /** The line's quantity opens the quantity sheet; its save sets the picked quantity in the stand-in's basket. */
    @Test
    fun quantitySheetSavesThePickedQuantity() {
        val activity = basketTab()
        Thread.sleep(1000)
        click(activity, R.id.basketProductQuantity)
        val sheet = navFragments(activity).filterIsInstance<BasketProductQuantitySheet>().single()
        val picker = SheetBasketProductQuantityPickerBinding.bind(sheet.requireView())
        // the wheel's third row is the quantity 3
        picker.quantityPicker.value = 2
        shot(sheet.requireDialog().window!!.decorView, "basket-quantity-sheet")
        assertEquals("Save", picker.btnSave.text.toString())
        tap(picker.btnSave)
        idle()
        assertEquals(3, basket().items.single().quantity)
        assertTrue(navFragments(activity).none { it is BasketProductQuantitySheet })
        assertEquals("3", activity.findViewById<TextView>(R.id.basketProductQuantity).text.toString())
    }

    /** The where-to-go link's extra-products step lists the basket's line whose product has extras at the stand-in. */
    @Test
    fun whereToGoLinkListsTheExtrasOfTheBasketsLine() {
        basketTab()
        val component = Factory.singletonComponent() as SingletonComponent
        val added = AddShoppingCartUseCase(component.apiService.get() as ApiService, ApiHandler(), component.localDataBridge.get() as LocalDataBridge)
            .execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1021)).test()
        idle()
        added.assertNoErrors()
        val activity = Launcher.launch("storefront://appUrl/where-to-go", outDir = File("target/start-test")).last().activity
        idle()
        // The line whose product has extras, with its delivery; its extras are added from its group's add.
        val shown = Launcher.visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("White Lily Arrangement", "Same-day delivery")))
    }

    /** A line whose stock ran out: the stand-in's basket check removes it and names it, and the basket opens the warning products sheet. */
    @Test
    fun aLineOutOfStockOpensTheWarningProductsSheet() {
        basketTab()
        val variant = server!!.store.variant(1011L)!!.second
        val stock = variant["stock"]
        variant["stock"] = 0
        try {
            val activity = Launcher.launch("storefront://appUrl/cart", outDir = File("target/start-test")).last().activity as ContainerActivity
            idle()
            assertEquals(R.id.removedProductsSheet, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
            val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.filterIsInstance<SheetWarningProducts>().single()
            val shown = Launcher.visibleTexts(sheet.requireView())
            assertTrue(shown.toString(), shown.containsAll(listOf("Your basket changed", "Some products are no longer in stock as you ordered them.", "OK")))
            assertTrue(server!!.store.baskets.values.all { b -> b.items.none { it.variantId == 1011L } })
        } finally {
            variant["stock"] = stock
        }
    }

    /** While shipping is charged, the price sheet's shipping row opens the order summary sheet with the stand-in's note and the shipped products. */
    @Test
    fun theShippingRowOpensTheOrderSummarySheet() {
        val activity = basketTab()
        val prices = activity.findViewById<BottomPriceView>(R.id.bottomPriceView)
        prices.show()
        idle()
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == "Shipping") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(prices)!!.performClick()
        idle()
        assertEquals(R.id.order_summary_sheet, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.filterIsInstance<OrderSummaryDetailSheet>().single()
        val shown = Launcher.visibleTexts(sheet.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Shipping is free from 50.00 USD.", "Shipped products", "Red Rose Bouquet")))
    }
}
