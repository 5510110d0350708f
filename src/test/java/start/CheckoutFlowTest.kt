package start

import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation
import api.ApiService
import app.component.SingletonComponent
import app.token.CreditCard
import app.token.Other
import app.token.Transfer
import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.base.helper.apprating.RateUsInformationDialog
import android.view.View
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.ui.checkout.payment.CreditCartExpirationVerificationSheet
import databinding.SheetCreditCartExpirationVerificationBinding
import com.rallemex.databinding.FragmentSaveCardInformationBinding
import org.robolectric.shadows.ShadowDialog
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment
import com.rallemex.rallemex.ui.address.select.AddressSelectSheet
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

/**
 * The checkout as the app runs it, against the shop's stand-in: the signed-in customer with a product
 * in the basket takes the basket's continue direction into the checkout's address step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutFlowTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /**
     * Signed in as the app's login leaves it (the token, then the account), one product put in the
     * basket through AddShoppingCartUseCase, then the app starts.
     */
    private fun basketWithOneProduct(): ContainerActivity {
        standIn.signIn()
        // no stored cards unless a test stores one: the payment's first stored card is picked for the customer
        server!!.store.users.first { it.email == "demo@shop.example" }.cards.clear()
        val added = AddShoppingCartUseCase(standIn.api, ApiHandler(), standIn.bridge).execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1011)).test()
        settle { added.valueCount() > 0 || added.errorCount() > 0 }
        added.assertNoErrors()
        return Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
    }

    @Test
    fun basketContinueOpensTheAddressStepWithTheCartsCheckoutSteps() {
        val activity = basketWithOneProduct()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        // The basket's continue direction for a signed-in customer (CartActionMapper's nextDirection).
        nav.navigate(ActionOnlyNavDirections(R.id.whereToGoFragment2))
        settle()
        assertEquals(R.id.whereToGoFragment2, nav.currentDestination?.id)
        // The step view shows the steps of the stand-in's cart: one item, no card messages, billing.
        val texts = Launcher.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Order", "Billing", "Payment", activity.getString(R.string.go_on))))
    }

    /** With two basket lines the where-to-go step lists the stand-in's receiver groups, one per line (StartupViewModel's resultFlow). */
    @Test
    fun twoBasketLinesShowTheReceiverGroups() {
        standIn.signIn()
        AddShoppingCartUseCase(standIn.api, ApiHandler(), standIn.bridge).execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1021)).test().also { t -> settle { t.valueCount() > 0 } }
        val activity = basketWithOneProduct()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        nav.navigate(ActionOnlyNavDirections(R.id.whereToGoFragment2))
        settle { screen(activity) is WhereToGoSingleFragment }
        val screen = screen(activity) as WhereToGoSingleFragment
        settle { screen.receiverGroupAdapter.itemCount == 2 }
        val texts = Launcher.visibleTexts(activity.window.decorView)
        shot(activity.window.decorView, "receiver-groups")
        // the other tests' basket holds one line
        server!!.store.baskets.values.forEach { b -> b.items.removeAll { it.variantId == 1021L } }
        assertEquals(2, screen.receiverGroupAdapter.items.size)
        assertTrue(texts.toString(), texts.containsAll(listOf("Red Rose Bouquet", "White Lily Arrangement")))
    }

    /**
     * The chain from the address step: the receiver entered there is posted with the cart (the stand-in saves
     * it and gives the cart's items that receiver), billing takes the customer's full name and phone, and the
     * payment step opens with its card form.
     */
    @Test
    fun checkoutPostsTheReceiverAndBillingAndOpensThePayment() {
        val activity = basketWithOneProduct()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        enterReceiver(activity, nav)
        assertEquals(R.id.invoiceFragment, nav.currentDestination?.id)
        val store = server!!.store
        val user = store.users.first { it.email == "demo@shop.example" }
        val saved = user.addresses.lastOrNull { it["addressLine"] == "12 Garden Street, Flat 3" }
        assertNotNull(user.addresses.toString(), saved)
        assertTrue(store.baskets.values.flatMap { it.items }.all { it.receiverAddressId == saved!!["id"] })

        // Billing: a name too short for the invoice and no phone are refused, each on its field at once; the full
        // name and phone go on to payment.
        val invoice = screen(activity) as InvoiceFragment
        // The edit button's text comes with the contact permissions, which the screen fetches on resume.
        settle { invoice.binding.editInvoice.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.invoice_edit), invoice.binding.editInvoice.text.toString())
        invoice.binding.nameSurname.setText("Ann")
        invoice.binding.countryWithPhone.phoneNumber.setText("")
        tap(invoice.binding.bottomGoOn)
        settle()
        shot(activity.window.decorView, "billing-errors")
        assertEquals(R.id.invoiceFragment, nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.valid_min_5_required),
            (invoice.binding.nameSurname.parent.parent as com.google.android.material.textfield.TextInputLayout).error.toString())
        assertEquals(activity.getString(R.string.valid_require_field), invoice.binding.countryWithPhone.formParent.error.toString())
        enterBilling(activity, nav)
        assertEquals(R.id.paymentFragment, nav.currentDestination?.id)

        val payment = screen(activity) as PaymentFragment
        settle { payment.binding.creditCardGroup.root.isShown }
        // The card form of the checkout's payment, with the basket's price from the stand-in's pay info.
        assertTrue(payment.binding.creditCardGroup.root.isShown)
        assertTrue((payment.viewModel._currentRequirement.value?.defaultPrice?.total ?: 0.0) > 0.0)
        // The billing shows as the payment's invoice area; a tap opens the invoice edit.
        val area = payment.binding.invoiceAreaText
        assertTrue(area.text.toString(), area.isShown && area.text.contains("Demo Customer - 5551000101"))
        tap(area)
        settle { nav.currentDestination?.id == R.id.invoiceEditFragment2 }
        assertEquals(R.id.invoiceEditFragment2, nav.currentDestination?.id)
        // the edit's Save, under its fields, takes the typed invoice back to the payment, whose invoice area shows it
        val edit = screen(activity) as InvoiceEditFragment
        shot(activity.window.decorView, "invoice-edit-opened")
        edit.binding.nameSurname.setText("Bella Billing")
        edit.binding.countryWithPhone.phoneNumber.setText("5552000202")
        edit.binding.address.setText("7 Invoice Road, Floor 2")
        // the Company tab shows the company, tax office and tax number, which the person tab hides; a short tax number is refused on its field
        val companyFields = listOf(edit.binding.companyParent, edit.binding.taxOfficeParent, edit.binding.taxNoParent)
        assertTrue(companyFields.none { it.isShown })
        tap(edit.binding.tabs.getTabAt(1)!!.view)
        assertTrue(companyFields.all { it.isShown })
        edit.binding.company.setText("Bloom Trading Ltd")
        edit.binding.taxOffice.setText("Harbour Tax Office")
        edit.binding.taxNo.setText("12345")
        tap(edit.binding.save)
        settle()
        assertEquals(R.id.invoiceEditFragment2, nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.valid_min_10_required), edit.binding.taxNoParent.error.toString())
        shot(activity.window.decorView, "invoice-edit")
        edit.binding.taxNo.setText("9876543210")
        tap(edit.binding.save)
        settle { nav.currentDestination?.id == R.id.paymentFragment }
        assertEquals(R.id.paymentFragment, nav.currentDestination?.id)
        val shown = (screen(activity) as PaymentFragment).binding.invoiceAreaText
        shot(shown, "invoice-edited")
        assertTrue(shown.text.toString(), shown.isShown && shown.text.contains("Bella Billing - 5552000202"))
        assertEquals("7 Invoice Road, Floor 2", app.checkout.SessionStore.invoiceInfo?.address)
        val held = app.checkout.SessionStore.invoiceInfo!!
        assertEquals(listOf("Bloom Trading Ltd", "Harbour Tax Office", "9876543210"), listOf(held.companyName, held.taxOffice, held.taxNumber))
    }

    /** The invoice edit opened from the payment shows the billing's phone in its phone box. */
    @Test
    fun invoiceEditFromThePaymentShowsTheBillingsPhone() {
        val activity = basketWithOneProduct()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        enterReceiver(activity, nav)
        enterBilling(activity, nav)
        val area = (screen(activity) as PaymentFragment).binding.invoiceAreaText
        settle { area.isShown }
        tap(area)
        settle { nav.currentDestination?.id == R.id.invoiceEditFragment2 }
        val edit = screen(activity) as InvoiceEditFragment
        assertEquals("5551000101", edit.binding.countryWithPhone.phoneNumber.text.toString())
    }

    /** The address step's receiver, sent with its continue. */
    private fun enterReceiver(activity: ContainerActivity, nav: NavController) {
        nav.navigate(ActionOnlyNavDirections(R.id.whereToGoFragment2))
        settle()
        sendReceiver(activity, "Anna Receiver", "12 Garden Street, Flat 3")
        settle { nav.currentDestination?.id == R.id.invoiceFragment }
    }

    /** The billing step's full name and phone, sent with its continue. */
    /**
     * Paying by card: the order is created and paid at the stand-in, its 3-D Secure page (the stand-in's
     * bank page, which goes on to its result page) closes the sheet, the payment check finds the order paid
     * and the thanks screen opens; the paid order shows in the customer's orders list.
     */
    @Test
    fun payingByCardPassesThreeDsAndOpensTheThanks() {
        val (activity, nav, order) = paidByNewCard(save = true)
        settle { nav.currentDestination?.id == R.id.thanksFragment }
        assertEquals(R.id.thanksFragment, nav.currentDestination?.id)
        assertTrue(order.isPaid)
        assertEquals("411111******1111", server!!.store.users.first { it.email == "demo@shop.example" }.cards.single()["cardPan"])
        // The thanks screen shows the stand-in's page of the order: its text, the item with its receiver, the total;
        // its text names the order by its number, the item's row by the item's own order number.
        val received = "Your order ${order.id} is received."
        settle { Launcher.visibleTexts(activity.window.decorView).contains(received) }
        shot(activity.window.decorView, "thanks")
        val thanks = Launcher.visibleTexts(activity.window.decorView)
        assertTrue(thanks.toString(), thanks.containsAll(listOf(received, "${activity.getString(R.string.order_number)} ${order.items.single()["orderItemId"]}", "Anna Receiver", "12 Garden Street, Flat 3")))
        assertTrue(thanks.toString(), thanks.any { it.contains("demo@shop.example") })

        // The paid order is in the customer's orders list.
        val orders = Launcher.launch("storefront://appUrl/orders", outDir = File("target/start-test")).last().activity
        settle { Launcher.visibleTexts(orders.window.decorView).contains("Product count : 1") }
        val listed = Launcher.visibleTexts(orders.window.decorView)
        assertTrue(listed.toString(), listed.containsAll(listOf("Product count : 1", "Preparing")))
    }

    /**
     * A customer's first thanks page, while the stand-in's settings turn rating on for it, opens the rate-us
     * popup (ThanksResultHandler, the shared AppViewModel, AppReviewManager.rate); its Yes opens the app's
     * store page and sets the next feedback date, and the thanks screen stays.
     */
    @Test
    fun thanksPageAsksForTheAppRatingAndYesOpensTheStore() {
        val (activity, nav) = paidByNewCard(save = true)
        fun popup() = (activity.supportFragmentManager.findFragmentByTag(RateUsInformationDialog.TAG) as? RateUsInformationDialog)?.dialog as? AlertDialog
        settle { popup()?.isShowing == true }
        val dialog = popup()!!
        shot(dialog.window!!.decorView, "rate-us")
        assertTrue(Launcher.visibleTexts(dialog.window!!.decorView).containsAll(listOf("Would you rate the app in the store?", "Yes", "No")))
        val before = System.currentTimeMillis()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.reviewManager.localRepo.nextFeedbackDate >= before)
        assertEquals(R.id.thanksFragment, nav.currentDestination?.id)
        assertTrue(Launcher.visibleTexts(activity.window.decorView).any { it.startsWith("Your order") })
    }

    /** The basket's product taken through the receiver and billing steps and paid by a new card ([save]: its save box). */
    private fun paidByNewCard(save: Boolean): Triple<ContainerActivity, NavController, shopserver.Order> {
        val activity = basketWithOneProduct()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        enterReceiver(activity, nav)
        enterBilling(activity, nav)
        return Triple(activity, nav, payByNewCard(activity, nav, save))
    }

    /** The card form filled with a new card ([save]: its save box), paid, and its 3-D Secure page passed. */
    private fun payByNewCard(activity: ContainerActivity, nav: NavController, save: Boolean): shopserver.Order {
        payWithNewCard(activity, nav, save)
        val order = server!!.store.orders.last()
        assertEquals(R.id.threeDsSheet, nav.currentDestination?.id)
        assertEquals("started", order.pending3ds)
        passThreeDSecure(activity)
        return order
    }

    /**
     * A new card paid with and not saved: once paid, the save-card screen offers it; a short password is
     * refused on its field, and Save with the password keeps the card in the stand-in.
     */
    @Test
    fun newCardNotSavedIsOfferedForSavingOncePaid() {
        val (activity, nav, order) = paidByNewCard(save = false)
        settle { nav.currentDestination?.id == R.id.saveCardInfoFragment }
        assertEquals(R.id.saveCardInfoFragment, nav.currentDestination?.id)
        assertTrue(order.isPaid)
        val screen = FragmentSaveCardInformationBinding.bind(screen(activity)!!.requireView())
        shot(activity.window.decorView, "save-card-info")
        screen.saveCardEtPassword.setText("123")
        screen.valleTixBtnSend.performClick()
        settle()
        assertEquals(activity.getString(R.string.validation_required_min_x, 8),
            (screen.saveCardEtPassword.parent.parent as com.google.android.material.textfield.TextInputLayout).error.toString())
        screen.saveCardEtPassword.setText("demo1234")
        screen.saveCardTvCampaign.isChecked = true
        screen.valleTixBtnSend.performClick()
        settle { nav.currentDestination?.id == R.id.paymentFragment }
        val user = server!!.store.users.first { it.email == "demo@shop.example" }
        assertEquals("Card 1111", user.cards.single()["title"])
        assertEquals(R.id.paymentFragment, nav.currentDestination?.id)
        settle()
        shot(activity.window.decorView, "save-card-then-payment")
    }

    /**
     * A purchase with no delivery place opens the city search: a place the stand-in does not know lists
     * nothing; a known one is suggested and, picked, is checked by the stand-in, becomes the delivery place
     * (its region) and the search closes, the purchase going on to the delivery date without another tap;
     * Back returns to the product.
     */
    @Test
    fun purchaseWithoutADeliveryPlaceAsksForItInTheCitySearch() {
        standIn.signIn()
        val activity = open("product-detail/105") as ContainerActivity
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        val purchase = { views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Add to basket" }.performClick() }
        purchase()
        settle { nav.currentDestination?.id == R.id.citySearchFragment }
        assertEquals(R.id.citySearchFragment, nav.currentDestination?.id)
        val search = screen(activity) as CitySearchFragment
        fun row(text: String) = views(search.binding.rvAddresses).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith(text) }
        search.binding.etLocation.setText("Nowhere")
        repeat(4) { settle { row(activity.getString(R.string.citysearch_notfound_text)) != null } }
        assertNotNull(row(activity.getString(R.string.citysearch_notfound_text)))
        search.binding.etLocation.setText("Harb")
        repeat(4) { settle { row("Harbour") != null } }
        shot(activity.window.decorView, "city-search")
        row("Harbour")!!.performClick()
        settle { nav.currentDestination?.id == R.id.datePickerFragment }
        val place = app.checkout.SessionStore.location
        val step = nav.currentDestination?.id
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        val back = nav.currentDestination?.id
        app.checkout.SessionStore.location = null
        unnamed.CartUtils.setRegionIdList(null)
        session.SessionHolder.instance = null
        fx.FilterStateProvider.instance = null
        assertEquals(listOf("2", "Harbour"), listOf(place?.regionIdList, place?.districtName))
        assertEquals(R.id.datePickerFragment, step)
        assertEquals(R.id.productDetailFragment, back)
    }

    /**
     * The card step's other payment methods list the stand-in's types; the money transfer opens its payment
     * with the stand-in's banks, and paying it to a bank places the order, which waits for the transfer, and
     * opens the thanks screen.
     */
    @Test
    fun otherPaymentByMoneyTransferPlacesTheOrderWaitingForTheTransfer() {
        val activity = basketWithOneProduct()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        enterReceiver(activity, nav)
        enterBilling(activity, nav)
        val card = screen(activity) as PaymentFragment
        settle { card.viewModel.paymentUIState.value is CreditCard }
        assertEquals(activity.getString(R.string.invoice_text_other_payment), card.binding.otherPayment.text.toString())
        card.binding.otherPayment.performClick()
        settle()
        val types = ShadowDialog.getLatestDialog() as DropDownSheetDialog
        shot(types.window!!.decorView, "payment-other-types")
        rowWithText(types.window!!.decorView, "Wallet")!!
        rowWithText(types.window!!.decorView, "Money transfer")!!.performClick()
        settle { (screen(activity) as? PaymentFragment)?.viewModel?.paymentUIState?.value is Transfer }
        val transfer = screen(activity) as PaymentFragment
        assertTrue(transfer !== card)
        val banks = transfer.binding.transferGroup.banks
        banks.selectModel(banks.getItems()!!.first(), true)
        transfer.binding.salesInfoPerm.isChecked = true
        shot(activity.window.decorView, "payment-transfer")
        Thread.sleep(1000) // the pay button is debounced by a second of wall-clock time
        transfer.binding.complete.performClick()
        settle { nav.currentDestination?.id == R.id.thanksFragment }
        assertEquals(R.id.thanksFragment, nav.currentDestination?.id)
        val order = server!!.store.orders.last()
        assertEquals("WaitingTransfer", order.status)
        assertTrue(order.paymentType!!.contains("Transfer"))
    }

    /**
     * A stored card shows at payment; paying with it while the stand-in has no expiry date on file asks for
     * that date (the stand-in's answer), and the date entered there pays the order at once, without 3-D Secure.
     */
    @Test
    fun storedCardWithoutExpiryAsksForItsDateThenPays() {
        val activity = basketWithOneProduct()
        val user = server!!.store.users.first { it.email == "demo@shop.example" }
        user.cards.add(linkedMapOf("id" to 9001L, "title" to "Old card", "cardPan" to "411111******1111", "forSubscription" to false))
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        enterReceiver(activity, nav)
        enterBilling(activity, nav)
        val payment = screen(activity) as PaymentFragment
        settle { payment.viewModel.paymentUIState.value is CreditCard }
        settle()
        shot(activity.window.decorView, "payment-stored-card")
        rowWithText(payment.binding.creditCardGroup.installmentRv, "Old card - 1111")!!.performClick()
        payment.binding.salesInfoPerm.isChecked = true
        Thread.sleep(1000)
        payment.binding.complete.performClick()
        settle { nav.currentDestination?.id == R.id.creditCartExpirationVerificationSheet }
        val sheet = screen(activity)!!.childFragmentManager.fragments.filterIsInstance<CreditCartExpirationVerificationSheet>().firstOrNull()
            ?: activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.filterIsInstance<CreditCartExpirationVerificationSheet>().single()
        val form = SheetCreditCartExpirationVerificationBinding.bind(sheet.requireView())
        form.months.selectModel(form.months.getItems()!![11], false)
        form.years.selectModel(form.years.getItems()!!.last(), false)
        idle()
        shot(sheet.requireDialog().window!!.decorView, "card-expiry-sheet")
        assertEquals("Confirm", form.verifyBtn.text.toString())
        tap(form.verifyBtn)
        settle { nav.currentDestination?.id == R.id.thanksFragment }
        assertEquals(R.id.thanksFragment, nav.currentDestination?.id)
        val order = server!!.store.orders.last()
        assertTrue(order.isPaid)
        assertEquals("12", user.cards.single()["expireMonth"])
    }

    /**
     * The wallet, above the stand-in's SMS limit, asks for the code sent to the customer's phone: a wrong code
     * is refused and pays nothing; the right one pays the order from the wallet.
     */
    @Test
    fun walletPaymentAboveTheLimitAsksForTheSmsCodeThenPays() {
        val activity = basketWithOneProduct()
        val user = server!!.store.users.first { it.email == "demo@shop.example" }
        user.walletBalance = 100.0
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        enterReceiver(activity, nav)
        enterBilling(activity, nav)
        val card = screen(activity) as PaymentFragment
        settle { card.viewModel.paymentUIState.value is CreditCard }
        card.binding.otherPayment.performClick()
        settle()
        rowWithText((ShadowDialog.getLatestDialog() as DropDownSheetDialog).window!!.decorView, "Wallet")!!.performClick()
        settle { (screen(activity) as? PaymentFragment)?.viewModel?.paymentUIState?.value is Other }
        val wallet = screen(activity) as PaymentFragment
        wallet.binding.salesInfoPerm.isChecked = true
        Thread.sleep(1000)
        wallet.binding.complete.performClick()
        settle { nav.currentDestination?.id == R.id.walletPaySmsVerifyFragment }
        assertEquals(R.id.walletPaySmsVerifyFragment, nav.currentDestination?.id)
        val order = server!!.store.orders.last()
        val sms = screen(activity)!!.requireView()
        shot(sms, "wallet-sms")
        assertTrue(Launcher.visibleTexts(sms).contains("Type the 4-digit code we sent to ******0101."))
        val right = "%04d".format(Math.abs(order.token.hashCode()) % 10000)
        val pin = sms.findViewById<TextView>(R.id.topLine)
        pin.text = if (right == "1111") "2222" else "1111"
        sms.findViewById<View>(R.id.closeButton).performClick()
        settle()
        assertEquals(R.id.walletPaySmsVerifyFragment, nav.currentDestination?.id)
        assertFalse(order.isPaid)
        pin.text = right
        sms.findViewById<View>(R.id.closeButton).performClick()
        settle { order.isPaid }
        assertTrue(order.isPaid)
        assertEquals(100.0 - order.total, user.walletBalance, 0.001)
        settle { nav.currentDestination?.id == R.id.thanksFragment }
        assertEquals(R.id.thanksFragment, nav.currentDestination?.id)
    }

    /** The receiver form's saved-address button lists the customer's addresses; the picked one fills the form and is posted as the receiver's. */
    @Test
    fun savedAddressPickedOnTheReceiverFormIsPostedAsTheReceivers() {
        val user = server!!.store.users.first { it.email == "demo@shop.example" }
        user.addresses.clear()
        user.addresses.add(linkedMapOf("id" to 9101L, "addressId" to 9101L, "addressName" to "Home", "contactName" to "Mia Saved",
            "phoneNumber" to "5550107070", "addressLine" to "7 Hill Road, Apt 2", "cityId" to 1L, "districtId" to 11L, "regionId" to 1L))
        val activity = basketWithOneProduct()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        nav.navigate(ActionOnlyNavDirections(R.id.whereToGoFragment2))
        settle()
        val form = (screen(activity) as WhereToGoSingleFragment).binding.singleView
        assertEquals(activity.getString(R.string.where_to_go_select_saved_address), form.selectSavedAddress.text.toString())
        form.selectSavedAddress.performClick()
        settle { nav.currentDestination?.id == R.id.addressSelectSheet }
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.filterIsInstance<AddressSelectSheet>().single()
        shot(sheet.requireView(), "saved-addresses")
        rowWithText(sheet.requireView(), "Mia Saved")!!.performClick()
        settle { nav.currentDestination?.id == R.id.whereToGoFragment2 }
        // the form takes the saved address's receiver, phone, address line and city
        settle { !form.city.text.isNullOrEmpty() }
        shot(activity.window.decorView, "saved-address-picked")
        assertEquals(listOf("Mia Saved", "5550107070", "7 Hill Road, Apt 2", "Northport"),
            listOf(form.name.text, (form.countryWithPhone.first as TextView).text, form.address.text, form.city.text).map { it.toString() })
        tap(form.goOn)
        settle { nav.currentDestination?.id == R.id.invoiceFragment }
        assertEquals(R.id.invoiceFragment, nav.currentDestination?.id)
        assertTrue(server!!.store.baskets.values.flatMap { it.items }.all { it.receiverAddressId == 9101L })
    }
}
