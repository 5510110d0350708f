package start

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import api.ApiService
import app.checkout.SessionStore
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.RequestCollectionCreate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.ui.ContainerActivity
import global.Factory
import mapper.ResponseMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import shopserver.Order
import java.io.File

/** Favourites' collections, reminders and the image confirmation, as a signed-in customer reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionsRemindersTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /**
     * A getter, read anew on each use; calls made through it run before the app is opened, so they
     * seed the server that the screens then read.
     */
    private val api get() = (Factory.singletonComponent() as SingletonComponent).apiService.get() as ApiService

    @Before
    fun signIn() {
        // Runs before each test, so every test starts with the demo customer signed in; a test
        // that needs another customer signs in again itself.
        standIn.signIn()
    }

    @After
    fun signOut() {
        SessionStore.token = null
    }

    /**
     * single throws unless exactly one user in the store has that email, so a duplicate
     * registration would break every test that reads demo.
     */
    private val demo get() = server!!.store.users.single { it.email == "demo@shop.example" }

    private fun open(route: String?): FragmentActivity {
        val activity = Launcher.launch(route?.let { "storefront://appUrl/$it" }, outDir = File("target/start-test")).last().activity as FragmentActivity
        Launcher.idle()
        return activity
    }

    /** Every window's views: the activity's and each dialog's (sheets show in their own). */
    private fun allViews(activity: FragmentActivity): List<View> =
        views(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).flatMap { views(it.window!!.decorView) }

    /** A click as a user makes it: the app's debounced listeners drop a second click within a second. */
    private fun click(view: View) {
        // 1100 ms keeps each click past the one-second window even when two clicks follow one
        // another; the idle lets the click's effects run before the caller looks.
        Thread.sleep(1100)
        view.performClick()
        Launcher.idle()
    }

    private fun tap(activity: FragmentActivity, text: String) {
        // last picks the latest shown TextView with exactly that text; dialog views come after the
        // activity's in allViews, so a popup's button wins over the page's. The sequence then
        // walks up through the parents to the first view with a click listener, so a label inside
        // a clickable row clicks the row.
        val view = allViews(activity).filterIsInstance<TextView>().last { it.isShown && it.text.toString() == text }
        click(generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() })
    }

    private fun shot(activity: FragmentActivity, name: String) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's size, so the window must already be laid out:
        // createBitmap throws on a zero width or height.
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        // White is painted first so that areas the views leave transparent come out white in the
        // PNG.
        root.draw(android.graphics.Canvas(bitmap).apply { drawColor(android.graphics.Color.WHITE) })
        // PNG is lossless, so the quality argument of 100 has no effect.
        File("target/start-test/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun favourites(): ContainerActivity {
        val activity = open(null) as ContainerActivity
        // Setting selectedItemId selects the tab as a tap would; the idle then lets the favourites
        // page load before the activity is returned.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarFavorite
        Launcher.idle()
        return activity
    }

    /** The card (or row) whose title view (titleId) shows name: the nearest parent that holds a more button. */
    private fun card(activity: FragmentActivity, name: String, titleId: Int = R.id.title): View {
        // Matches only shown views with the given id and exact text. The cast assumes that any
        // view carrying titleId is a TextView.
        fun find() = views(activity.window.decorView).firstOrNull { it.id == titleId && it.isShown && (it as TextView).text.toString() == name }
        // a card below the screen's end is laid out once its list scrolls to it
        val list = views(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.isShown && (it.id == R.id.recyclerView || it.id == R.id.listRv) }
        var title = find()
        var position = 0
        // Scrolls one position further each round until the title appears or the adapter's count
        // is passed. With no adapter or an empty one the loop never runs, and title!! then fails.
        while (title == null && position < (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position++)
            Launcher.idle()
            title = find()
        }
        // Walks up from the title to the nearest ancestor whose subtree holds an R.id.more view,
        // so callers can search that card for its buttons.
        return generateSequence(title!!) { it.parent as? View }.first { p -> views(p).any { it.id == R.id.more } }
    }

    /** The page's title as its bar shows it. */
    private fun title(activity: FragmentActivity): String {
        val bar = views(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first { it.isShown }
        // A TextView is matched when its text equals the toolbar's title; single requires exactly
        // one shown match.
        return views(bar).filterIsInstance<TextView>().single { it.isShown && it.text == bar.title }.text.toString()
    }

    @Test
    fun myFavouritesOfANewCustomerShowTheEmptyStateWhoseButtonOpensItsLink() {
        // Registers a fresh customer and then signs in as that customer, whose favourites hold
        // nothing yet.
        api.register(RegisterModel(name = "Lea", email = "lea@shop.example", password = "lea12345", customerTracking = CustomerTrackingRequest("device-1"))).blockingFirst()
        standIn.signIn("lea@shop.example", "lea12345")
        val activity = open(null)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        Launcher.idle()
        // The entry's label is read from the app's resources, so the test follows whatever text
        // the app shows.
        tap(activity, activity.getString(R.string.toolbar_favorite))
        shot(activity, "favourites-empty")
        assertEquals(R.id.collectionDetailFragmentWithoutNavBar, destination(activity))
        assertEquals("My favourites", title(activity))
        assertTrue(Launcher.visibleTexts(activity.window.decorView).containsAll(listOf("You have no favourites yet.", "Go shopping")))

        // start.tap is the package-level function taking a view, not this class's tap that
        // searches by text.
        start.tap(allViews(activity).single { it.id == R.id.button && it.isShown })
        shot(activity, "favourites-empty-button")
        assertEquals(R.id.productListFragment, destination(activity))
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("Red Rose Bouquet"))
        // Back from the product list must return to the same favourites page with its empty state.
        activity.onBackPressedDispatcher.onBackPressed()
        Launcher.idle()
        assertEquals(R.id.collectionDetailFragmentWithoutNavBar, destination(activity))
        assertEquals("My favourites", title(activity))
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("You have no favourites yet."))
    }

    @Test
    fun aCollectionsMoreMenuRenamesItWithTheSheetThatRefusesAShortName() {
        // collectionGuid!! fails the test if the create response carries no guid; the guid is then
        // used to find the record in the store.
        val guid = api.createCollection(RequestCollectionCreate("Birthday ideas", 101)).map(ResponseMapper()).blockingFirst().collectionGuid!!
        val activity = favourites()
        shot(activity, "favourites")
        // One collection holding one product, so its card reads "1 products".
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("1 products"))

        click(views(card(activity, "Birthday ideas")).first { it.id == R.id.more })
        tap(activity, "Rename")
        shot(activity, "collection-rename")
        val name = allViews(activity).filterIsInstance<EditText>().single { it.id == R.id.collectionName }
        assertEquals("Birthday ideas", name.text.toString())
        // Two letters is one fewer than the three the error message asks for, so Continue must set
        // the layout's error.
        name.setText("ab")
        click(allViews(activity).single { it.id == R.id.buttonContinue })
        // TextInputLayout wraps its EditText in an inner frame, so the layout is the field's
        // grandparent.
        assertEquals("Enter at least 3 characters", (name.parent.parent as TextInputLayout).error.toString())

        name.setText("Mum's birthday")
        click(allViews(activity).single { it.id == R.id.buttonContinue })
        // The store record is looked up by guid, so the rename must change the existing collection
        // and not add one under another guid.
        assertEquals("Mum's birthday", server!!.store.collections.single { it["guid"] == guid }["collectionName"])
        // the tab lists the collection under its new name
        card(activity, "Mum's birthday")
        assertFalse(Launcher.visibleTexts(activity.window.decorView).contains("Birthday ideas"))
    }

    @Test
    fun aCollectionsMoreMenuDeletesItAfterConfirmationAndShareSendsItsLink() {
        val guid = api.createCollection(RequestCollectionCreate("Old ideas", 102)).map(ResponseMapper()).blockingFirst().collectionGuid!!
        val activity = favourites()

        click(views(card(activity, "Old ideas")).first { it.id == R.id.share })
        // The share arrives as a chooser whose EXTRA_INTENT holds the send intent, and its text
        // must end with collection/ followed by the guid.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("collection/$guid"))

        click(views(card(activity, "Old ideas")).first { it.id == R.id.more })
        // Delete is tapped twice: first the menu entry, then the confirmation's button, which tap
        // finds because it takes the last matching view.
        tap(activity, "Delete")
        tap(activity, "Delete")
        // The record must be gone from the store, and the card from the screen.
        assertFalse(server!!.store.collections.any { it["guid"] == guid })
        assertFalse(Launcher.visibleTexts(activity.window.decorView).contains("Old ideas"))
    }

    /** With several collections the list ends above the bottom bar and the Create button: scrolled to its end, the last card's More opens its menu. */
    @Test
    fun theLastCollectionCardsMoreOpensItsMenu() {
        val names = listOf("Spring ideas", "Summer ideas", "Autumn ideas")
        // Three collections make the list long enough to reach below the bottom bar and the Create
        // button.
        names.forEach { api.createCollection(RequestCollectionCreate(it)).map(ResponseMapper()).blockingFirst() }
        try {
            val activity = favourites()
            // The More view is found before the scroll, while card scrolls position by position
            // until the third card is laid out.
            val more = views(card(activity, "Autumn ideas")).first { it.id == R.id.more }
            // a swipe to the list's end
            views(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.isShown && it.id == R.id.recyclerView }.scrollBy(0, 10_000)
            Launcher.idle()
            shot(activity, "favourites-list-end")
            start.tap(more)
            // The menu shows as a dialog, so the latest dialog is the one this tap opened.
            val menu = ShadowDialog.getLatestDialog()
            start.shot(menu.window!!.decorView, "favourites-last-card-menu")
            assertTrue(menu.isShowing && allViews(activity).any { it is TextView && it.isShown && it.text.toString() == "Rename" })
        } finally {
            // Runs even when an assertion above fails.
            server!!.store.collections.removeIf { it["name"] in names }
        }
    }

    @Test
    fun aRemindersEditRefusesAnEmptyNameAndSavesTheDayPickedInTheMonthDaySheet() {
        val activity = open("reminders")
        shot(activity, "reminders")
        // The reminder card is found by its R.id.name view, through card's titleId parameter.
        click(views(card(activity, "Anna", R.id.name)).first { it.id == R.id.more })
        tap(activity, "Edit")
        shot(activity, "reminder-edit")
        assertEquals(R.id.reminderDetailFragment, destination(activity))

        val name = allViews(activity).filterIsInstance<EditText>().single { it.id == R.id.nameSurname }
        assertEquals("Anna", name.text.toString())
        // An emptied name must give the required-field error on send, with the text read from
        // resources.
        name.setText("")
        click(allViews(activity).single { it.id == R.id.send })
        assertEquals(activity.getString(R.string.valid_require_field), (name.parent.parent as TextInputLayout).error.toString())

        click(allViews(activity).single { it.id == R.id.date })
        shot(activity, "reminder-month-day")
        val month = allViews(activity).single { it.id == R.id.monthPicker } as com.base.views.NumberPickerView
        // The first displayed month entry is checked as it stands. The month picker is then set to
        // 5 and the day picker to 20, and the store must record day 20 and month 5.
        assertEquals("Bilinmiyor", month.displayedValues[0])
        month.updateDisplayedValues(month.displayedValues, 5, true)
        val day = allViews(activity).single { it.id == R.id.dayPicker } as com.base.views.NumberPickerView
        day.setValue(20)
        // Save is found by its resource text and confirms the picked month and day before the name
        // is changed and the form is sent.
        tap(activity, activity.getString(R.string.save))
        name.setText("Anna Smith")
        click(allViews(activity).single { it.id == R.id.send })

        val saved = demo.reminders.single { it["name"] == "Anna Smith" }
        // Both values are widened to Long before comparing, so the check holds whichever Number
        // type the store keeps.
        assertEquals(listOf(20L, 5L), listOf(saved["day"], saved["month"]).map { (it as Number).toLong() })
    }

    @Test
    fun aPaidOrdersCardOffersItsReminderAndTheSheetShowsTheOrderedProduct() {
        val store = server!!.store
        // the card shows the first paid order: this one alone
        store.orders.filter { it.customerId == demo.id }.forEach { it.isPaid = false }
        // nextId gives the order a fresh id, and the receiver's name set here is the text the card
        // must show.
        val order = Order(store.nextId(), demo.id, "b-reminder").apply { isPaid = true; receiver["name"] = "Mia" }
        order.items.add(mutableMapOf("orderItemId" to 7001L, "orderItemToken" to "oi-7001", "productId" to 101L, "name" to "Red Rose Bouquet",
            "productCode" to "101", "deliveryDate" to "2026-03-08", "link" to "product-detail/101"))
        store.orders.add(order)
        val activity = open("reminders")
        shot(activity, "reminders-past-order")
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("Mia"))

        // single requires exactly one seeDetail view across the activity and its dialogs.
        click(allViews(activity).single { it.id == R.id.seeDetail })
        shot(activity, "reminder-products")
        val texts = allViews(activity).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        // The order date line is matched by its start only, so anything after that prefix does not
        // matter.
        assertTrue(texts.toString(), texts.contains("Red Rose Bouquet") && texts.any { it.startsWith("Order date: 8 Mart 2026") })
    }

    /** A paid order of the demo customer with one made-to-order line (token oi-<id>) whose photo waits for approval. */
    private fun photoLine(id: Long): Pair<Order, MutableMap<String, Any?>> {
        val store = server!!.store
        // The order is paid, and its token includes the line id, so each test's order differs from
        // the others.
        val order = Order(store.nextId(), demo.id, "b-photo$id").apply { isPaid = true }
        val item = mutableMapOf<String, Any?>("orderItemId" to id, "orderItemToken" to "oi-$id", "productId" to 101L, "name" to "Red Rose Bouquet",
            "totalPrice" to 349.9, "deliveryDate" to "2026-03-08", "storeName" to "Rose Garden")
        order.items.add(item)
        store.orders.add(order)
        // The item map is returned with the order so that the test can read the fields written
        // into it, such as imageStatus, after the app answers.
        return order to item
    }

    @Test
    fun theImageConfirmationLinkShowsTheWaitingPhotoAndApprovingItAnswersTheStandIn() {
        val (order, item) = photoLine(7002L)
        // p1 carries the order's token and p2 the line's token, which photoLine builds as oi-
        // followed by the id.
        val activity = open("image-confirmation?p1=${order.token}&p2=oi-7002")
        assertEquals(R.id.imageConfirmationFragment, destination(activity))
        val texts = Launcher.visibleTexts(activity.window.decorView)
        shot(activity, "image-confirmation")
        assertTrue(texts.toString(), texts.containsAll(listOf("Your Red Rose Bouquet is ready.", "7002", "2026-03-08")))
        // each label stands on its own line above its value
        fun top(text: String) = IntArray(2).also { l -> allViews(activity).single { it is TextView && it.isShown && it.text.toString() == text }.getLocationInWindow(l) }[1]
        assertTrue(top("Order line") < top("7002"))

        // the buttons lie below the photo and the details: scrolled to, as a finger would
        val confirm = allViews(activity).single { it.id == R.id.btnConfirm && it.isShown }
        // With immediate set to true, the scrolling parent is asked to bring the whole button into
        // view at once, before it is tapped.
        confirm.requestRectangleOnScreen(android.graphics.Rect(0, 0, confirm.width, confirm.height), true)
        Launcher.idle()
        shot(activity, "image-confirmation-buttons")
        start.tap(confirm)
        // An approval must set the line's imageStatus to 1 in the store and then hide the confirm
        // button.
        assertEquals(1L, (item["imageStatus"] as Number).toLong())
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("You approved the photo; your order is on its way."))
        assertFalse(allViews(activity).single { it.id == R.id.btnConfirm }.isShown)
    }

    @Test
    fun rejectingThePhotoWithAReasonAndAMessageSendsTheRejectionAfterThePopup() {
        val (order, item) = photoLine(7003L)
        val activity = open("image-confirmation?p1=${order.token}&p2=oi-7003")
        click(allViews(activity).single { it.id == R.id.btnReject && it.isShown })
        // The views are captured once, right after the reject sheet opens; the later clicks reuse
        // this list, so views added after this point are not in it.
        val sheet = allViews(activity)
        click(sheet.single { it.id == R.id.reasonSelector })
        // The reason is picked from the list the selector opened; tap takes the last matching
        // view, so it finds the list's entry.
        tap(activity, "The colours are wrong")
        sheet.filterIsInstance<EditText>().single { it.id == R.id.messageInput }.setText("Too few red ones")
        click(sheet.single { it.id == R.id.sendButton })
        // the detail's reject popup asks once more; its Reject sends the rejection
        tap(activity, "Reject")
        // A rejection must set imageStatus to 2 and store the message exactly as typed.
        assertEquals(2L, (item["imageStatus"] as Number).toLong())
        assertEquals("Too few red ones", item["imageRejectMessage"])
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("The florist is preparing your order again."))
    }

    @Test
    fun aCollectionDetailsOwnMenuSharesRenamesAndDeletesItAndItsLinkOpensIt() {
        val guid = api.createCollection(RequestCollectionCreate("Gift ideas", 101)).map(ResponseMapper()).blockingFirst().collectionGuid!!
        val activity = open("collection-detail/$guid")
        shot(activity, "collection-detail")
        assertEquals(R.id.collectionDetailFragmentWithoutNavBar, destination(activity))
        assertEquals("Gift ideas", title(activity))
        // The product's name is searched only inside the grid's own views.
        val name = allViews(activity).single { it.id == R.id.recyclerView }.let { views(it) }.first { it is TextView && it.text.toString() == "Red Rose Bouquet" }
        // two cards to a row: the card's name shows on the screen
        assertTrue(name.isShown && IntArray(2).also { name.getLocationOnScreen(it) }[1] < activity.window.decorView.height)

        fun more(option: String) {
            // Each call clicks the detail's menu opener again before choosing, so the three
            // options run one after another.
            click(allViews(activity).single { it.id == R.id.clickArea })
            tap(activity, option)
        }
        more("Share")
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("collection/$guid"))
        more("Rename")
        allViews(activity).filterIsInstance<EditText>().single { it.id == R.id.collectionName }.setText("Gifts for Mum")
        click(allViews(activity).single { it.id == R.id.buttonContinue })
        assertEquals("Gifts for Mum", server!!.store.collections.single { it["guid"] == guid }["collectionName"])
        more("Delete")
        tap(activity, "Delete")
        assertFalse(server!!.store.collections.any { it["guid"] == guid })
        // After the delete, the test checks only that the detail page was left, not which page
        // follows.
        assertFalse(R.id.collectionDetailFragmentWithoutNavBar == destination(activity))
    }

    /** A link to a collection that no longer exists: the page says so with Try again, no dialog; Try again asks once more. */
    @Test
    fun aLinkToACollectionThatNoLongerExistsShowsItsMessageAndTryAgain() {
        val activity = open("collection-detail/00000000-0000-4000-8000-000000000000")
        fun check() {
            // the page's refresh on opening (an unfollow) shows the app's loader until its answer has come
            settle { ShadowDialog.getShownDialogs().none { it.isShowing } }
            val texts = Launcher.visibleTexts(activity.window.decorView)
            assertEquals(R.id.collectionDetailFragmentWithoutNavBar, destination(activity))
            // The count of exactly one keeps the message from showing twice, for example on the
            // page and in a dialog at once.
            assertTrue(texts.toString(), texts.count { it == "No such collection." } == 1 && texts.contains("Try again"))
            // no error dialog (one carries its message; the app's textless loader may still be closing on a busy machine)
            val dialogTexts = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { Launcher.visibleTexts(it.window!!.decorView) }
            // all holds when no dialog is showing, and also when only textless ones remain.
            assertTrue(dialogTexts.toString(), dialogTexts.all { it.isEmpty() })
        }
        check()
        shot(activity, "collection-detail-not-found")
        start.tap(allViews(activity).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == "Try again" })
        // The same checks run after Try again, so the second answer must leave the page in the
        // same state.
        check()
        shot(activity, "collection-detail-not-found-again")
    }

    @Test
    fun aNewReviewOffersTheGiftDiaryWhoseButtonAddsTheReminder() {
        val store = server!!.store
        val order = Order(store.nextId(), demo.id, "b-diary").apply { isPaid = true; status = "Delivered"; receiver["name"] = "Lea" }
        // The line's id is stored under "id", which the route below passes as cid, next to the
        // order's token as oid.
        order.items.add(mutableMapOf("id" to store.nextId(), "orderItemToken" to "oi-diary", "productId" to 101L, "name" to "Red Rose Bouquet",
            "deliveryDate" to "2026-05-10", "isReviewed" to false))
        store.orders.add(order)
        val activity = open("add-comment?oid=${order.token}&cid=${order.items.single()["id"]}")
        (allViews(activity).single { it.id == R.id.ratingBar } as com.willy.ratingbar.BaseRatingBar).rating = 5f
        click(allViews(activity).single { it.id == R.id.productCommentSend })
        shot(activity, "gift-diary")
        assertEquals(R.id.giftDiaryFlowSheet, destination(activity))
        assertTrue(allViews(activity).any { it.id == R.id.textViewTitle && (it as TextView).text.toString() == "Remember this day" })
        click(allViews(activity).single { it.id == R.id.buttonAddReminder })
        // The new reminder is found by the line's token and must carry the delivery date's day and
        // month, 10 and 5.
        assertEquals(listOf(10L, 5L), demo.reminders.single { it["orderProductToken"] == "oi-diary" }.let { listOf(it["day"], it["month"]) }.map { (it as Number).toLong() })
    }

    @Test
    fun theGiftFinderRefusesAStepWithoutAChoiceAndEndsInAProductList() {
        // the customer's delivery place, as the city search leaves it
        val bridge = (Factory.singletonComponent() as SingletonComponent).localDataBridge.get() as com.base.helper.LocalDataBridgeImp
        // The city is saved before opening, so the first step already has a place and Next moves
        // on.
        bridge.setCity(app.model6.CityModel(null, "1", "Kadikoy", "Kadikoy, Istanbul", 1))
        val activity = open("gift-finder")
        shot(activity, "gift-finder-place")
        // A lambda, so each step looks up the view with R.id.next again on the page it has
        // reached.
        val next = { click(allViews(activity).single { it.id == R.id.next }) }
        next()
        Launcher.idle()
        shot(activity, "gift-finder-recipient")
        assertTrue(Launcher.visibleTexts(activity.window.decorView).toString(),
            Launcher.visibleTexts(activity.window.decorView).containsAll(listOf("Who is the gift for?", "Mother", "Partner", "Friend")))
        next()
        // Next without a choice must keep the same question on screen and add the validation
        // error.
        assertTrue(Launcher.visibleTexts(activity.window.decorView).containsAll(listOf("Who is the gift for?", activity.getString(R.string.gift_finder_valid_error))))
        tap(activity, "Partner")
        next()
        tap(activity, "Birthday")
        next()
        shot(activity, "gift-finder-products")
        assertEquals(R.id.productListFragment, destination(activity))
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("Red Rose Bouquet"))
        app.checkout.SessionStore.location = null
    }
}
