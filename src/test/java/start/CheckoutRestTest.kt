package start

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.token.CreditCard
import app.binding.ProductCardBinding
import com.base.widget.AdditionalProductView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsSheet
import org.robolectric.shadows.ShadowDialog
import shopserver.User
import com.google.android.material.button.MaterialButton
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.databinding.FragmentSaveCardInformationBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

/** The checkout's receiver per group, the receiver form's city, and the payment screen after a card is saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutRestTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    private val store get() = standIn.server!!.store

    /** Signed in, [variants] put in a fresh basket, the app started and the checkout's where-to-go step opened. */
    private fun whereToGo(vararg variants: Int): Pair<ContainerActivity, NavController> {
        standIn.signIn()
        store.baskets.values.forEach { it.items.clear() }
        store.users.first { it.email == "demo@shop.example" }.cards.clear()
        for (v in variants) AddShoppingCartUseCase(standIn.api, ApiHandler(), standIn.bridge).execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = v)).test().also { t -> settle { t.valueCount() > 0 } }
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        nav.navigate(ActionOnlyNavDirections(R.id.whereToGoFragment2))
        settle { screen(activity) is WhereToGoSingleFragment }
        return activity to nav
    }

    /** The where-to-go step's group rows that still offer Add. */
    private fun adds(activity: ContainerActivity) = views((screen(activity) as WhereToGoSingleFragment).binding.groupRv).filterIsInstance<MaterialButton>()
        .filter { it.isShown && it.text == activity.getString(R.string.wheretogo_group_btn_add) }

    /** The first group's Add still offered, its receiver sheet filled and sent; the stand-in saves the receiver for that group's line. */
    /** The where-to-go step of a basket of [variants] in two groups, each given its own receiver (Gina Group, Hugo Group), and its Go on tapped. */
    private fun twoReceiversGoOn(vararg variants: Int): Pair<ContainerActivity, NavController> {
        val (activity, nav) = whereToGo(*variants)
        val step = screen(activity) as WhereToGoSingleFragment
        settle { step.receiverGroupAdapter.itemCount == 2 }
        receiverForFirstGroup(activity, nav, "Gina Group", "4 Quay Lane, Harbour")
        settle { adds(activity).size == 1 }
        receiverForFirstGroup(activity, nav, "Hugo Group", "9 Mill Road, Harbour")
        settle { adds(activity).isEmpty() }
        tap(step.binding.bottomGoOn)
        return activity to nav
    }

    private fun receiverSheet(activity: ContainerActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.filterIsInstance<WhereToGoSingleSheet>().single()

    private fun receiverForFirstGroup(activity: ContainerActivity, nav: NavController, name: String, address: String) {
        val given = store.baskets.values.flatMap { it.items }.count { it.receiverAddressId != null }
        tap(adds(activity).first())
        settle { nav.currentDestination?.id == R.id.whereToGoSheet }
        val sheet = receiverSheet(activity)
        val form = sheet.binding.singleView
        idle() // the form's look-up of the saved addresses comes first
        // the stand-in marks no receiver as new (options.isNewReceiver): the form asks for the name, the address and the place
        assertTrue(form.name.isShown && form.address.isShown && form.placeNameParent.isShown)
        form.name.setText(name)
        (form.countryWithPhone.first as TextView).text = "5550104040"
        form.address.setText(address)
        idle()
        shot(form.root.parent as View, "receiver-group-sheet") // the sheet's whole form, scrolled or not
        assertEquals(activity.getString(R.string.hint_receiver_name), form.nameParent.hint.toString())
        tap(form.goOn)
        repeat(5) { settle { store.baskets.values.flatMap { it.items }.count { it.receiverAddressId != null } > given } }
    }

    @Test
    fun eachReceiverGroupTakesItsOwnReceiverThroughItsAddButton() {
        val (activity, nav) = whereToGo(1011, 1021)
        val step = screen(activity) as WhereToGoSingleFragment
        settle { step.receiverGroupAdapter.itemCount == 2 }
        val adds = { adds(activity) }
        assertEquals(2, adds().size)
        assertFalse(step.binding.singleView.root.isShown)
        shot(activity.window.decorView, "receiver-groups-add")
        val first = store.baskets.values.flatMap { it.items }.first { it.id.toString() == step.receiverGroupAdapter.items[0].shoppingCartIdentifierList!!.single() }
        receiverForFirstGroup(activity, nav, "Gina Group", "4 Quay Lane, Harbour")
        // the stand-in gave the receiver to that group's basket line only
        val lines = store.baskets.values.flatMap { it.items }
        val saved = store.users.first { it.email == "demo@shop.example" }.addresses.last { it["addressLine"] == "4 Quay Lane, Harbour" }
        assertEquals(saved["id"], lines.single { it.id == first.id }.receiverAddressId)
        assertNull(lines.single { it.id != first.id }.receiverAddressId)
        // the sheet's refresh loads the groups again: that group's row shows its receiver, the other still asks for one
        val shown = { texts(activity).any { it.startsWith("Gina Group") } }
        repeat(3) { settle { shown() } }
        shot(activity.window.decorView, "receiver-group-saved")
        assertTrue(texts(activity).toString(), shown() && texts(activity).contains("4 Quay Lane, Harbour"))
        assertEquals(1, adds().size)
        // the saved receiver's row opens the sheet again with the receiver's name and phone in their fields
        tap(rowWithText(step.binding.groupRv, "4 Quay Lane, Harbour")!!.findViewById<View>(R.id.editGroup))
        settle { nav.currentDestination?.id == R.id.whereToGoSheet }
        val form = receiverSheet(activity).binding.singleView
        repeat(3) { settle { form.name.text.toString() == "Gina Group" } }
        shot(form.root.parent as View, "receiver-group-reopened")
        assertEquals(listOf("Gina Group", "5550104040", "4 Quay Lane, Harbour"),
            listOf(form.name.text, (form.countryWithPhone.first as TextView).text, form.address.text).map { it.toString() })
    }

    /**
     * Two lines that take a card message, one with extras: once each group has its receiver, the where-to-go step's
     * Go on opens the extras step with that line, whose Go on opens the card-message step; the message written for
     * the first line reaches the stand-in's line, and the step's Go on opens billing.
     */
    @Test
    fun extrasAndCardMessageStepsLeadToBilling() {
        val (activity, nav) = twoReceiversGoOn(1021, 1041)
        repeat(3) { settle { nav.currentDestination?.id == R.id.additionalProductsFragment2 && texts(activity).contains("White Lily Arrangement") } }
        assertEquals(R.id.additionalProductsFragment2, nav.currentDestination?.id)
        shot(activity.window.decorView, "extras-step")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("White Lily Arrangement", "Order", "Message", "Billing", "Payment")))

        tap(screen(activity)!!.requireView().findViewById<View>(R.id.bottomGoOn))
        val rows = { views(screen(activity)!!.requireView()).filterIsInstance<EditText>().filter { it.isShown } }
        repeat(3) { settle { nav.currentDestination?.id == R.id.cardMessagesFragment && rows().size == 2 } }
        assertEquals(R.id.cardMessagesFragment, nav.currentDestination?.id)
        rows().first().setText("Happy birthday, Gina!")
        shot(activity.window.decorView, "card-message-step")
        // each row names its product and its receiver above its message field
        val cardRows = (screen(activity)!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.cardMessageRv)).let { rv -> (0 until rv.childCount).map { Launcher.visibleTexts(rv.getChildAt(it)) } }
        assertTrue(cardRows.toString(), cardRows.any { it.containsAll(listOf("White Lily Arrangement", "Happy birthday, Gina!")) } && cardRows.flatten().containsAll(listOf("For Gina Group", "For Hugo Group")))
        tap(screen(activity)!!.requireView().findViewById<View>(R.id.bottomGoOn))
        repeat(3) { settle { nav.currentDestination?.id == R.id.invoiceFragment } }
        val lily = store.baskets.values.flatMap { it.items }.single { it.variantId == 1021L }
        store.baskets.values.forEach { it.items.clear() }
        assertEquals(R.id.invoiceFragment, nav.currentDestination?.id)
        assertEquals("Happy birthday, Gina!", lily.cardMessage?.get("message"))
    }

    /**
     * Back from the card-message step shows the extras step with its line again and keeps it there (the earlier Go on
     * does not push it on again); its Go on, with nothing to post, opens the card-message step again.
     */
    @Test
    fun backFromTheCardMessageStepShowsTheExtrasStepWhoseGoOnGoesOnAgain() {
        val (activity, nav) = twoReceiversGoOn(1021, 1041)
        val extras = { nav.currentDestination?.id == R.id.additionalProductsFragment2 && texts(activity).contains("White Lily Arrangement") }
        repeat(3) { settle { extras() } }
        tap(screen(activity)!!.requireView().findViewById<View>(R.id.bottomGoOn))
        repeat(3) { settle { nav.currentDestination?.id == R.id.cardMessagesFragment } }
        assertEquals(R.id.cardMessagesFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(3) { settle { extras() } }
        settle()
        assertTrue(texts(activity).toString(), extras())
        tap(screen(activity)!!.requireView().findViewById<View>(R.id.bottomGoOn))
        repeat(3) { settle { nav.currentDestination?.id == R.id.cardMessagesFragment } }
        store.baskets.values.forEach { it.items.clear() }
        assertEquals(R.id.cardMessagesFragment, nav.currentDestination?.id)
    }

    /**
     * A new customer's line with extras, from the basket's Go on and the receiver step to the extras step: the group's
     * Add opens the pick sheet (Back closes it); a row's Add and the sheet's Go on put the extra on the stand-in's
     * line, and the group shows it with its edit button.
     */
    @Test
    fun anExtraPickedInTheSheetIsPutOnTheLineAndShownInItsGroup() {
        val user = User(store.nextId(), "ella.extras@shop.example", "newpass12", "Ella", "Extras", "5557000202").also { store.users.add(it) }
        standIn.signIn(user.email, user.password)
        store.baskets.values.forEach { it.items.clear() }
        AddShoppingCartUseCase(standIn.api, ApiHandler(), standIn.bridge).execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1021)).test().also { t -> settle { t.valueCount() > 0 } }
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarBasket
        settle { activity.findViewById<View>(R.id.actionButton)?.isShown == true }
        activity.findViewById<View>(R.id.actionButton).performClick()
        settle { screen(activity) is WhereToGoSingleFragment }
        sendReceiver(activity, "Ella Receiver", "6 Bay Road, Harbour")
        repeat(3) { settle { nav.currentDestination?.id == R.id.additionalProductsFragment2 && texts(activity).contains("White Lily Arrangement") } }
        val step = { screen(activity)!!.requireView() }
        val buttons = { text: Int -> views(step()).filterIsInstance<MaterialButton>().filter { it.isShown && it.text == activity.getString(text) } }
        val sheet = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.filterIsInstance<AdditionalProductsSheet>().singleOrNull() }
        buttons(R.string.additional_products_group_add).single().performClick()
        settle { sheet()?.view?.isShown == true }
        assertTrue(sheet()?.view?.isShown == true)
        ShadowDialog.getLatestDialog().onBackPressed()
        settle { sheet() == null }
        assertEquals(R.id.additionalProductsFragment2, nav.currentDestination?.id)
        // the group's Add drops a click within 500 ms of the last (DebouncedClickListener)
        Thread.sleep(600)
        buttons(R.string.additional_products_group_add).single().performClick()
        settle { sheet()?.view?.isShown == true }
        val row = rowWithText(sheet()!!.requireView(), "Scented Candle Set")
        assertNotNull(Launcher.visibleTexts(sheet()!!.requireView()).toString(), row)
        val candle = ProductCardBinding.bind(row!!)
        candle.actionView.performClick()
        settle()
        shot(sheet()!!.requireView(), "extras-pick-sheet")
        assertTrue(candle.container.isShown && candle.titleView.text.toString() == "1")
        tap(sheet()!!.requireView().findViewById<View>(R.id.bottomGoOn))
        val line = store.baskets.values.flatMap { it.items }.single()
        repeat(3) { settle { sheet() == null && line.extras == listOf(109L) } }
        settle()
        shot(activity.window.decorView, "extras-step-picked")
        assertEquals(listOf(109L), line.extras)
        assertEquals(R.id.additionalProductsFragment2, nav.currentDestination?.id)
        assertEquals(1, views(step()).filterIsInstance<AdditionalProductView>().single().adapter!!.itemCount)
        assertEquals(1, buttons(R.string.additional_products_group_edit).size)
        assertTrue(buttons(R.string.additional_products_group_add).isEmpty())
    }

    @Test
    fun thePlacePickedInTheCitySearchIsTheReceiverFormsCity() {
        standIn.signIn()
        val activity = open("product-detail/105") as ContainerActivity
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Add to basket" }.performClick()
        settle { nav.currentDestination?.id == R.id.citySearchFragment }
        val search = screen(activity) as CitySearchFragment
        search.binding.etLocation.setText("Harb")
        val row = { views(search.binding.rvAddresses).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith("Harbour") } }
        repeat(4) { settle { row() != null } }
        row()!!.performClick()
        settle { nav.currentDestination?.id == R.id.productDetailFragment }
        nav.navigate(ActionOnlyNavDirections(R.id.whereToGoFragment2))
        settle { (screen(activity) as? WhereToGoSingleFragment)?.binding?.singleView?.city?.text?.isNotEmpty() == true }
        val form = (screen(activity) as WhereToGoSingleFragment).binding.singleView
        shot(activity.window.decorView, "receiver-form-city")
        val city = form.city.text.toString()
        app.checkout.SessionStore.location = null
        unnamed.CartUtils.setRegionIdList(null)
        session.SessionHolder.instance = null
        fx.FilterStateProvider.instance = null
        assertEquals("Northport", city)
        assertEquals(1, form.city.getKey())
    }

    @Test
    fun savingTheCardOfAPaidOrderOpensItsPaymentSayingItIsPaid() {
        val (activity, nav) = whereToGo(1011)
        sendReceiver(activity, "Anna Receiver", "12 Garden Street, Flat 3")
        settle { nav.currentDestination?.id == R.id.invoiceFragment }
        enterBilling(activity, nav)
        payWithNewCard(activity, nav, false)
        passThreeDSecure(activity)
        settle { nav.currentDestination?.id == R.id.saveCardInfoFragment }
        val save = FragmentSaveCardInformationBinding.bind(screen(activity)!!.requireView())
        save.saveCardEtPassword.setText("demo1234")
        save.valleTixBtnSend.performClick()
        // the first commit's next page: the payment of the paid order, whose card form now offers the saved card by its switch
        repeat(3) { settle { (screen(activity) as? PaymentFragment)?.binding?.creditCardGroup?.payTypeChange?.isShown == true } }
        val paid = screen(activity) as PaymentFragment
        settle()
        shot(activity.window.decorView, "save-card-then-paid-order")
        assertTrue(store.orders.last().isPaid)
        assertEquals(activity.getString(R.string.pay_type_change), paid.binding.creditCardGroup.payTypeChange.text.toString())
        assertEquals(activity.getString(R.string.pay), paid.binding.complete.text.toString())
    }

    /** Two lines, each given its own receiver, paid by card: the thanks page names the order by its number, and each item shows its own number and receiver. */
    @Test
    fun thanksPageShowsTheOrdersNumberAndEachItemsOwnReceiver() {
        // the rose bouquet and the fruit basket: no extras, no card message
        val (activity, nav) = twoReceiversGoOn(1011, 1111)
        repeat(3) { settle { nav.currentDestination?.id == R.id.invoiceFragment } }
        enterBilling(activity, nav)
        payWithNewCard(activity, nav, true)
        passThreeDSecure(activity)
        val order = store.orders.last()
        val received = "Your order ${order.id} is received."
        repeat(3) { settle { texts(activity).contains(received) } }
        shot(activity.window.decorView, "thanks-two-receivers")
        assertEquals(R.id.thanksFragment, nav.currentDestination?.id)
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf(received) + order.items.map { "${activity.getString(R.string.order_number)} ${it["orderItemId"]}" } + listOf(
            "Gina Group", "4 Quay Lane, Harbour", "Hugo Group", "9 Mill Road, Harbour")))
    }
}
