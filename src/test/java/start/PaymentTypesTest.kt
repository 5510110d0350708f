/*
 * Robolectric tests that drive the checkout's payment step for a newly registered customer and
 * check each payment type's screen, the order the server store records and where Back leads.
 * newCustomerAtPayment adds a user to the store, signs in, fills the basket through
 * AddShoppingCartUseCase, launches ContainerActivity and walks the receiver and billing forms to
 * PaymentFragment. otherPayment then switches from the card form to another type through the
 * drop-down sheet. Each test uses its own email because all share one class-rule instance and its
 * store, so users and orders added by one test stay for the next. The wallet test changes a store
 * setting and sets it back after paying.
 */
package start

import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.token.CreditCard
import app.token.InstantTransfer
import app.token.Other
import app.token.Transfer
import com.base.widget.DropDownSheetDialog
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import shopserver.User
import java.io.File
import java.net.URL

/** The payment step as a customer new to the shop walks it: each payment type, and Back from its screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentTypesTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /**
     * A getter rather than a stored value, so each access reads the current store of
     * standIn.server.
     */
    private val store get() = standIn.server.store

    /** A customer new to the shop, signed in with one product in the basket, through the receiver and billing steps to the card form. */
    private fun newCustomerAtPayment(email: String): Pair<ContainerActivity, NavController> {
        // nextId() supplies the user's id; the email and password here must match the ones passed
        // to signIn on the next line.
        store.users.add(User(store.nextId(), email, "newpass12", "Nina", "New", "5557000101"))
        standIn.signIn(email, "newpass12")
        // The basket is filled through the use case, not the UI: test() subscribes an RxJava
        // TestObserver, and settle waits until it has received a value, so the variant is in the
        // cart before the activity launches.
        AddShoppingCartUseCase(standIn.api, ApiHandler(), standIn.bridge).execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1011)).test().also { t -> settle { t.valueCount() > 0 } }
        // launch returns a list; the last entry's activity is used, cast to ContainerActivity.
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        // An action-only direction carries no arguments; navigation goes straight to
        // whereToGoFragment2.
        nav.navigate(ActionOnlyNavDirections(R.id.whereToGoFragment2))
        settle { screen(activity) is WhereToGoSingleFragment }
        val form = (screen(activity) as WhereToGoSingleFragment).binding.singleView
        form.name.setText("Anna Receiver")
        (form.countryWithPhone.first as TextView).text = "5550102030"
        form.address.setText("12 Garden Street, Flat 3")
        form.goOn.performClick()
        // The billing form is read only once Go on has landed on invoiceFragment.
        settle { nav.currentDestination?.id == R.id.invoiceFragment }
        val invoice = screen(activity) as InvoiceFragment
        invoice.binding.nameSurname.setText("Nina New")
        invoice.binding.countryWithPhone.phoneNumber.setText("5557000101")
        invoice.binding.bottomGoOn.performClick()
        // Reaching PaymentFragment is not enough: the wait lasts until its view model's
        // paymentUIState holds CreditCard. as? yields null, and the condition false, while another
        // screen is on top.
        settle { (screen(activity) as? PaymentFragment)?.viewModel?.paymentUIState?.value is CreditCard }
        settle()
        return activity to nav
    }

    private fun otherPayment(activity: ContainerActivity, name: String) {
        (screen(activity) as PaymentFragment).binding.otherPayment.performClick()
        settle()
        // The latest dialog is taken as the sheet the button opened, and the row with the given
        // text is tapped; !! fails the test when no row matches.
        rowWithText((ShadowDialog.getLatestDialog() as DropDownSheetDialog).window!!.decorView, name)!!.performClick()
        // The wait ends once the state is any of the three non-card types, so one helper serves
        // Money transfer, Wallet and Instant transfer.
        settle { (screen(activity) as? PaymentFragment)?.viewModel?.paymentUIState?.value.let { it is Transfer || it is InstantTransfer || it is Other } }
        settle()
    }

    /** Back from the transfer's payment shows the card form again (its installment list takes the layout manager anew), Back from that the billing step. */
    @Test
    fun backFromTheTransferShowsTheCardFormAndBackFromThatTheBilling() {
        val (activity, nav) = newCustomerAtPayment("nina.back@shop.example")
        otherPayment(activity, "Money transfer")
        shot(activity.window.decorView, "e24-transfer")
        // On the transfer screen the complete button reads the Pay string.
        assertEquals(activity.getString(R.string.pay), (screen(activity) as PaymentFragment).binding.complete.text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        // The wait is on creditCardGroup being shown again, not on a navigation change.
        settle { (screen(activity) as? PaymentFragment)?.binding?.creditCardGroup?.root?.isShown == true }
        shot(activity.window.decorView, "e24-card-again")
        assertTrue((screen(activity) as PaymentFragment).binding.creditCardGroup.cardNumber.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // A second Back leaves the payment step for invoiceFragment.
        assertEquals(R.id.invoiceFragment, nav.currentDestination?.id)
        assertTrue(screen(activity) is InvoiceFragment)
    }

    /** The card's three installments go with the payment; after 3-D Secure the thanks screen's Back leaves the checkout. */
    @Test
    fun cardInThreeInstallmentsIsPaidSoAndBackFromTheThanksLeavesTheCheckout() {
        val (activity, nav) = newCustomerAtPayment("nina.card@shop.example")
        val payment = screen(activity) as PaymentFragment
        val card = payment.binding.creditCardGroup
        card.cardNumber.setText("4111111111111111")
        // selectModel is given the first month and, below, the last listed year, the latest expiry
        // the list offers.
        card.months.selectModel(card.months.getItems()!!.first(), false)
        card.years.selectModel(card.years.getItems()!!.last(), false)
        card.cardCvv.setText("123")
        settle()
        // The installment row is found among the list's rows by its text.
        rowWithText(card.installmentRv, "3 installments")!!.performClick()
        card.saveCard.isChecked = true
        payment.binding.salesInfoPerm.isChecked = true
        shot(activity.window.decorView, "e24-card")
        Thread.sleep(1000)
        payment.binding.complete.performClick()
        // passThreeDSecure is called only once threeDsSheet is the destination.
        settle { nav.currentDestination?.id == R.id.threeDsSheet }
        passThreeDSecure(activity)
        settle { nav.currentDestination?.id == R.id.thanksFragment }
        // The newest order in the store is taken as the one just paid; it must be marked paid with
        // an installment count of 3.
        val order = store.orders.last()
        assertTrue(order.isPaid)
        assertEquals(3L, order.installment)
        settle()
        shot(activity.window.decorView, "e24-thanks")
        assertTrue(texts(activity).contains(activity.getString(R.string.goto_home)))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // After Back from thanks no back-stack entry may be paymentFragment, so Back cannot return
        // to the payment.
        assertTrue(nav.currentBackStack.value.none { it.destination.id == R.id.paymentFragment })
    }

    /** The wallet: a new customer's empty wallet is refused with the stand-in's message; filled, under the SMS limit, it pays at once. */
    @Test
    fun walletUnderTheSmsLimitPaysAtOnceOnceItHoldsTheTotal() {
        val (activity, nav) = newCustomerAtPayment("nina.wallet@shop.example")
        otherPayment(activity, "Wallet")
        val wallet = screen(activity) as PaymentFragment
        shot(activity.window.decorView, "e24-wallet")
        wallet.binding.salesInfoPerm.isChecked = true
        Thread.sleep(1000)
        wallet.binding.complete.performClick()
        settle()
        // single requires exactly one of the shown dialogs to be showing; the refusal text is read
        // from its decor view.
        val refused = ShadowDialog.getShownDialogs().single { it.isShowing }
        assertTrue(Launcher.visibleTexts(refused.window!!.decorView).contains("Your wallet holds 0.00."))
        refused.dismiss()
        val user = store.users.first { it.email == "nina.wallet@shop.example" }
        // The balance is set on the store's user object itself, which the last assertion reads
        // again.
        user.walletBalance = 100.0
        val limit = store.settings["walletSmsLimit"]
        // The old limit is kept and the limit raised to 1000, so the 100.0 payment is under it.
        store.settings["walletSmsLimit"] = 1000
        Thread.sleep(1000)
        wallet.binding.complete.performClick()
        settle { nav.currentDestination?.id == R.id.thanksFragment }
        // The old limit is put back before the assertions.
        store.settings["walletSmsLimit"] = limit
        assertEquals(R.id.thanksFragment, nav.currentDestination?.id)
        assertTrue(store.orders.last().isPaid)
        // The balance must equal 100.0 minus the order total within 0.001: a total of 35.50 leaves
        // 64.50.
        assertEquals(100.0 - store.orders.last().total, user.walletBalance, 0.001)
    }

    /** The instant transfer lists the stand-in's banks; Pay without a bank is refused, with the tapped bank the order waits for that transfer. */
    @Test
    fun instantTransferPlacesTheOrderWithTheTappedBank() {
        val (activity, nav) = newCustomerAtPayment("nina.instant@shop.example")
        otherPayment(activity, "Instant transfer")
        val payment = screen(activity) as PaymentFragment
        payment.binding.salesInfoPerm.isChecked = true
        Thread.sleep(1000)
        payment.binding.complete.performClick()
        settle()
        // Pay with no bank must show exactly one dialog containing Choose a bank.; it is dismissed
        // inside the check so it does not cover the next step.
        assertTrue(ShadowDialog.getShownDialogs().single { it.isShowing }.let { Launcher.visibleTexts(it.window!!.decorView).contains("Choose a bank.").also { _ -> it.dismiss() } })
        // The bank is the store's first bank entry, by its name field, and its row in banksRv is
        // tapped.
        val bank = store.banks.first()["name"].toString()
        rowWithText(payment.binding.instantTransferGroup.banksRv, bank)!!.performClick()
        shot(activity.window.decorView, "e24-instant-transfer")
        Thread.sleep(1000)
        payment.binding.complete.performClick()
        settle { nav.currentDestination?.id == R.id.thanksFragment }
        // With the bank chosen, the newest order has status WaitingTransfer and a payment type
        // containing Instant.
        assertEquals("WaitingTransfer", store.orders.last().status)
        assertTrue(store.orders.last().paymentType!!.contains("Instant"))
    }
}
