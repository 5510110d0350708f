/*
 * Drives the app's question, demand, order-chat, review, support and share-link screens under
 * Robolectric against one StandIn server shared by the whole class. Each test seeds maps into the
 * server's store, opens a link or navigates the activity's NavController, acts on the shown views,
 * and then checks both the screen's texts and what the store received. The @Before sign-in runs
 * ahead of every test, so each screen opens as the demo customer. Most store checks read the
 * newest entry with last() or single(), so each test depends on its own action being the newest
 * record of that kind.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.FragmentNavigator
import com.base.widget.DropDownTextView
import com.rallemex.corev2.widget.CSSearchView
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment
import api.ApiService
import app.camera.PictureResult
import app.component.SingletonComponent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.rallemex.rallemex.R
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.time.Duration

/** Questions, demands, order chats, support and share links, reached as a signed-in user reaches them, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagesScreensTest {
    /**
     * A class rule is started once for the class, so every test here shares one StandIn rather
     * than getting a fresh one.
     */
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        /**
         * Read on each access and nullable, which is why every use site writes server!!.
         */
        val server get() = standIn.server
    }

    /**
     * Each access goes through server!!, so it fails at once if StandIn has not started a server.
     */
    private val store get() = server!!.store
    /**
     * single() throws when no user has this email and also when more than one does, so the seeded
     * users must hold exactly one such customer.
     */
    private val customer get() = store.users.single { it.email == "demo@shop.example" }

    /** Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account). */
    @Before
    fun signIn() {
        // Runs before each test, so every test starts with the token and the account already in
        // place.
        standIn.signIn()
    }

    /** Saves the screen as it stands to target/start-test/messages-[name].png (to look at). */
    private fun shot(activity: FragmentActivity, name: String) {
        // Uses the decor view's current size; Bitmap.createBitmap throws when the width or height
        // is 0, so the window must already be laid out.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Painting white before drawing keeps the parts the views leave transparent from coming
        // out transparent in the PNG.
        Canvas(bitmap).apply { drawColor(Color.WHITE); root.draw(this) }
        File("target/start-test/messages-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Finds the controller of the nav host in fragmentContainer; throws when the activity has no
     * such host.
     */
    private fun nav(activity: FragmentActivity) = Navigation.findNavController(activity, R.id.fragmentContainer)

    /**
     * Filtering on isShown passes over hidden views that share the id, and first() throws
     * NoSuchElementException when no shown view of type T has it.
     */
    private inline fun <reified T : View> shown(activity: FragmentActivity, id: Int): T =
        views(activity.window.decorView).filterIsInstance<T>().first { it.id == id && it.isShown }

    /**
     * index is zero-based; getTabAt returns null past the last tab, and the !! turns that into an
     * exception, after which idle() lets the selection's work run.
     */
    private fun tab(activity: FragmentActivity, index: Int) {
        views(activity.window.decorView).filterIsInstance<TabLayout>().first { it.isShown }.getTabAt(index)!!.select()
        idle()
    }

    private fun orderWithItem(token: String): Order {
        val order = Order(store.nextId(), customer.id, "b-$token")
        order.status = "Delivered"
        order.isPaid = true
        // The item id comes from nextId(), so it differs from the order's id and from every other
        // seeded record that uses nextId().
        order.items.add(mutableMapOf("id" to store.nextId(), "orderItemToken" to token, "productId" to 101L, "name" to "Red Rose Bouquet",
            "storeName" to "Rose Shop", "isReviewed" to false))
        store.orders.add(order)
        return order
    }

    @Test
    fun questionsScreenListsTheProductsQuestionsAndAsksTheSeller() {
        // An answered question on product 101, so the list has both a question and an answer to
        // show.
        store.questions.add(mutableMapOf("id" to store.nextId(), "productId" to 101L, "customerId" to customer.id, "customerName" to "Anna",
            "question" to "Does it come with a vase?", "answer" to "Yes, a glass vase.", "date" to "2026-12-01T10:00:00", "interactions" to ArrayList<Any?>()))
        val activity = open("messages")
        // Navigates straight to the questions destination with its arguments instead of going
        // through a link; productId is passed as an Int.
        nav(activity).navigate(R.id.productQuestionsAndAnswers, bundleOf("productId" to 101, "buttonText" to "", "isActive" to true, "showAddToCart" to false))
        idle()
        shot(activity, "questions")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Does it come with a vase?", "Yes, a glass vase.")))

        shown<View>(activity, R.id.askSeller).performClick()
        idle()
        // Compares the destination's fragment class name rather than a destination id.
        assertEquals(CytaLiaFragment::class.java.name, (nav(activity).currentDestination as FragmentNavigator.Destination).className)
        shown<DropDownTextView>(activity, R.id.category).selectModel(KeyValue(2, "Delivery"), false)
        val question = shown<EditText>(activity, R.id.question)
        // A too-short question, so the first send must be refused and must store nothing.
        question.setText("When?")
        shown<View>(activity, R.id.send).performClick()
        idle()
        shot(activity, "ask")
        // question.parent.parent is the TextInputLayout, because Material places the edit text
        // inside a frame within the layout; a non-null error means the form refused the text.
        assertNotNull(texts(activity).toString(), (question.parent.parent as TextInputLayout).error)
        question.setText("Can it arrive on Sunday?")
        shown<View>(activity, R.id.send).performClick()
        idle()
        // A question the form accepts is appended to the store, so it is the list's last entry.
        assertEquals("Can it arrive on Sunday?", store.questions.last()["question"])
        assertEquals("Delivery", store.questions.last()["categoryName"])
    }

    @Test
    fun sellerDemandsTabListsTheDemandAndItsDetailSendsAReply() {
        // The helper's Delivered status is replaced with Preparing for this order.
        val order = orderWithItem("oi-demand").apply { status = "Preparing" }
        // orderItemId is the id of the order's single item, which ties the demand to the order
        // that Track status must open.
        val demand = mutableMapOf<String, Any?>("id" to store.nextId(), "customerId" to customer.id, "isSeller" to true,
            "product" to mapOf("name" to "Red Rose Bouquet"), "branch" to mapOf("name" to "Rose Shop", "link" to ""),
            "updateDate" to "2026-12-01T10:00:00", "orderItemId" to order.items.single()["id"], "demandReason" to "Late delivery",
            "demandStatus" to mapOf("id" to 1, "text" to "Open", "backgroundColor" to "#FFE0B2", "textColor" to "#E65100"),
            "messages" to mutableListOf<Any?>(mutableMapOf("id" to 1L, "type" to 2L, "message" to "How can we help?", "isRead" to false,
                "createdOn" to "2026-12-01T10:00:00")))
        // getOrPut creates the demands list on its first use, so this works whether or not an
        // earlier test has stored one.
        store.records.getOrPut("demands") { ArrayList() }.add(demand)

        val list = open("messages?tab=3")
        shot(list, "seller-demands")
        assertTrue(texts(list).toString(), texts(list).any { it.contains("Late delivery") })
        // the card's Track status opens the order, its Detail the demand
        Launcher.click(shown<View>(list, R.id.trackStatusButton))
        assertEquals(R.id.orderDetailFragment2, nav(list).currentDestination?.id)
        // Opens the link a second time for a new activity, because the first one has already
        // navigated away to the order detail.
        val detail = open("messages?tab=3")
        Launcher.click(shown<View>(detail, R.id.detailButton))
        assertEquals(R.id.demandDetailFragment, nav(detail).currentDestination?.id)
        shot(detail, "demand")
        assertTrue(texts(detail).toString(), texts(detail).contains("How can we help?"))
        shown<EditText>(detail, R.id.messageEdit).setText("It arrived a day late.")
        shown<View>(detail, R.id.send).performClick()
        idle()
        shot(detail, "demand-replied")
        assertEquals("It arrived a day late.", ((demand["messages"] as List<*>).last() as Map<*, *>)["message"])
        assertTrue(texts(detail).contains("It arrived a day late."))
    }

    @Test
    fun issueDemandLinkShowsTheDemandAndItsMessageField() {
        // A demand with isSeller false and orderItemId 1, opened straight by its id with no seeded
        // order.
        val demand = mutableMapOf<String, Any?>("id" to store.nextId(), "customerId" to customer.id, "isSeller" to false,
            "product" to mapOf("name" to "Red Rose Bouquet"), "branch" to mapOf("name" to "Rallemex", "link" to ""),
            "updateDate" to "2026-12-02T10:00:00", "orderItemId" to 1, "demandReason" to "Wrong colour",
            "demandStatus" to mapOf("id" to 1, "text" to "Open", "backgroundColor" to "#FFE0B2", "textColor" to "#E65100"),
            "messages" to mutableListOf<Any?>(mutableMapOf("id" to 1L, "type" to 2L, "message" to "We are looking into it.", "isRead" to false,
                "createdOn" to "2026-12-02T10:00:00")))
        store.records.getOrPut("demands") { ArrayList() }.add(demand)
        // The demand's own id forms the link's path.
        val detail = open("issue-demands/${demand["id"]}")
        // read at once, then every 15 seconds (DemandDetailGetUseCase)
        settle { texts(detail).contains("We are looking into it.") }
        shot(detail, "issue-demand")
        assertTrue(texts(detail).toString(), texts(detail).contains("We are looking into it."))
        assertTrue(shown<EditText>(detail, R.id.messageEdit).isShown)
    }

    @Test
    fun productsTabAskAnotherQuestionOpensThatProductsQuestions() {
        // the customer's newest question, first on the Products tab
        store.questions.add(mutableMapOf("id" to store.nextId(), "productId" to 110L, "customerId" to customer.id, "customerName" to "Anna",
            "question" to "Are the roses thornless?", "answer" to "Yes, all of them.", "date" to java.time.LocalDateTime.now().withNano(0).toString(),
            "interactions" to ArrayList<Any?>()))
        // Opened with no tab argument, then moved to the Products tab by index 1.
        val activity = open("messages")
        tab(activity, 1)
        shot(activity, "products-tab")
        // A local function, so the row is found again after each click, because a click can rebind
        // or rebuild it.
        fun row() = rowWithText(activity.window.decorView, "Pink Rose Box")!!
        // the answer state's label: its words stand out from its fill
        val status = row().findViewById<TextView>(R.id.status)
        // The label needs some text, and its fill tint must differ from its text colour.
        assertTrue(status.text.isNotEmpty() && status.backgroundTintList!!.defaultColor != status.currentTextColor)
        // Show messages comes first, then Ask another question on the row found again.
        Launcher.click(row().findViewById(R.id.showMessages))
        Launcher.click(row().findViewById(R.id.askAnotherQuestion))
        assertEquals(R.id.productQuestionsAndAnswers, nav(activity).currentDestination?.id)
        assertTrue(texts(activity).toString(), texts(activity).contains("Are the roses thornless?"))
        Launcher.click(shown<View>(activity, R.id.askSeller))
        shown<DropDownTextView>(activity, R.id.category).selectModel(KeyValue(1, "Product"), false)
        shown<EditText>(activity, R.id.question).setText("Can the box hold a card?")
        Launcher.click(shown<View>(activity, R.id.send))
        // productId is compared as a Long whatever Number type it was stored with, so 110 stored
        // as an Int still equals 110L.
        assertEquals(listOf("Can the box hold a card?", 110L), store.questions.last().let { listOf(it["question"], it["productId"].let { (it as Number).toLong() }) })
        // the thank-you dialog spans the screen's width, and its close button closes it
        val thanks = ShadowDialog.getLatestDialog()
        val window = thanks.window!!.decorView
        // Wider than three quarters of the activity's window; with a window 1080 wide the dialog
        // must be over 810.
        assertTrue("${window.width}", window.width > activity.window.decorView.width * 3 / 4)
        // Qualified with the package, so it calls the package-level shot that takes a View, not
        // this class's private shot that takes an activity.
        start.shot(window, "messages-thanks")
        tap(thanks.findViewById(R.id.closeButton))
        assertTrue(!thanks.isShowing)
    }

    /** The Products tab shows each question's state from the stand-in: answered once the seller has answered, else waiting, in words that stand out from the label's fill. */
    @Test
    fun productsTabShowsAnsweredAndWaitingQuestions() {
        // Dropping nanoseconds gives an ISO text with whole seconds only, in the same form as the
        // fixed dates used elsewhere.
        val now = java.time.LocalDateTime.now().withNano(0).toString()
        // Product 104 gets an answer and 105 an empty one, giving one answered and one waiting
        // question.
        for ((productId, answer) in listOf(104L to "It blooms for weeks.", 105L to ""))
            store.questions.add(mutableMapOf("id" to store.nextId(), "productId" to productId, "customerId" to customer.id, "customerName" to "Anna",
                "question" to "How long does it keep?", "answer" to answer, "date" to now, "interactions" to ArrayList<Any?>()))
        val activity = open("messages")
        tab(activity, 1)
        shot(activity, "products-tab-states")
        for ((product, state) in listOf("Orchid in Pot" to "Answered", "Chocolate Cake" to "Waiting for an answer")) {
            // the product's row in the question list
            val name = views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == product }
            // Climbs from the name to the ancestor whose parent is the RecyclerView, that is the
            // row's item view, then takes the status label inside that row.
            val status = generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }.findViewById<TextView>(R.id.status)
            assertEquals(state, status.text.toString())
            val (text, fill) = Color.luminance(status.currentTextColor) to Color.luminance(status.backgroundTintList!!.defaultColor)
            // The contrast ratio of the two relative luminances, (lighter + 0.05) / (darker +
            // 0.05); white on black gives 1.05 / 0.05 = 21, and 4.5 is the WCAG minimum for normal
            // text.
            val contrast = (maxOf(text, fill) + 0.05f) / (minOf(text, fill) + 0.05f)
            assertTrue("$state: contrast $contrast", contrast >= 4.5f)
        }
    }

    @Test
    fun productsTabClearsTheAnsweredQuestionsDot() {
        // An answered question whose map has no answerSeen key yet, so the Products tab should
        // show a dot.
        val answered = mutableMapOf<String, Any?>("id" to store.nextId(), "productId" to 103L, "customerId" to customer.id, "customerName" to "Anna",
            "question" to "Is it fresh?", "answer" to "Cut this morning.", "date" to "2026-12-01T10:00:00", "interactions" to ArrayList<Any?>())
        store.questions.add(answered)
        val activity = open("messages")
        val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().first { it.isShown }
        // The dot is present before the tab is opened.
        assertNotNull(tabs.getTabAt(1)!!.badge)
        tab(activity, 1)
        // Opening the tab must store answerSeen = true in the seeded map and remove the tab's
        // badge.
        assertEquals(true, answered["answerSeen"])
        assertEquals(null, tabs.getTabAt(1)!!.badge)
    }

    @Test
    fun orderMessageGoOnOpensTheSellerChatWhichSendsAMessage() {
        orderWithItem("oi-chat")
        // orderItemToken matches the seeded order's item, which links the message to that order's
        // chat.
        store.supportMessages.add(mutableMapOf("id" to store.nextId(), "customerId" to customer.id, "message" to "Can you deliver at noon?",
            "isFromCustomer" to true, "date" to "2026-12-01T10:00:00", "orderItemToken" to "oi-chat"))
        val activity = open("messages")
        shot(activity, "orders")
        assertTrue(texts(activity).toString(), texts(activity).contains("Red Rose Bouquet"))
        shown<View>(activity, R.id.goOn).performClick()
        idle()
        // Go on must open dalveVoFragment, and that screen's send then appends to supportMessages.
        assertEquals(R.id.dalveVoFragment, nav(activity).currentDestination?.id)
        shown<EditText>(activity, R.id.messageEdit).setText("Thank you!")
        shown<View>(activity, R.id.send).performClick()
        idle()
        shot(activity, "chat")
        assertEquals("Thank you!", store.supportMessages.last()["message"])
        assertTrue(texts(activity).toString(), texts(activity).contains("Thank you!"))
    }

    @Test
    fun writeReviewFormShowsItsRatingTextAndSendButton() {
        val order = orderWithItem("oi-review")
        // oid carries the order's token and cid its single item's id.
        val activity = open("add-comment?oid=${order.token}&cid=${order.items.single()["id"]}")
        shot(activity, "review-form")
        val send = shown<View>(activity, R.id.productCommentSend)
        // A height above 0 means each of the three views was laid out and not collapsed.
        assertTrue(send.height > 0 && shown<View>(activity, R.id.comment).height > 0 && shown<View>(activity, R.id.ratingBar).height > 0)
    }

    @Test
    fun myReviewsReviewedTabShowsTheReviewedItem() {
        val order = orderWithItem("oi-reviewed")
        // The item is marked reviewed before the screen opens, and the review below refers to it
        // by the order's token.
        order.items.single()["isReviewed"] = true
        store.reviews.add(mutableMapOf("id" to store.nextId(), "productId" to 101L, "customerId" to customer.id, "orderToken" to order.token,
            "rating" to 4, "comment" to "Lovely roses.", "likes" to ArrayList<Any?>()))
        val activity = open("reviews")
        // Index 1 is the reviewed tab.
        tab(activity, 1)
        shot(activity, "reviewed")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Red Rose Bouquet", "Lovely roses.")))
    }

    @Test
    fun supportFormRefusesAShortMessageAndSendsAGoodOne() {
        val activity = open("support")
        // the contact form is the list's last row
        views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        idle()
        shot(activity, "support")
        shown<EditText>(activity, R.id.name).setText("Demo Customer")
        val message = shown<EditText>(activity, R.id.message)
        message.setText("Hi")
        shown<View>(activity, R.id.send).performClick()
        idle()
        assertNotNull((message.parent.parent as TextInputLayout).error)
        message.setText("Where is my order, please?")
        Thread.sleep(1000) // the send button's clicks are debounced by wall-clock time
        shown<View>(activity, R.id.send).performClick()
        idle()
        assertEquals("Where is my order, please?", store.supportMessages.last()["message"])
        // the stand-in's answer shows as the confirmation (SupportFragmentCallbackAction 0)
        shot(ShadowDialog.getLatestDialog().window!!.decorView, "messages-support-sent")
        assertTrue(Launcher.allViews(activity).filterIsInstance<TextView>().any { it.text.toString() == "Thank you, Demo Customer. We will answer you by e-mail." })
        // its button leaves the contact form
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idle()
        assertEquals(R.id.homeFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun linkCreateMakesALinkForTheFirstOffer() {
        val activity = open("link-create")
        shot(activity, "link-create")
        val create = shown<View>(activity, R.id.btnCreateLink)
        assertTrue(create.isEnabled)
        create.performClick()
        idle()
        shot(activity, "link-made")
        // single() also checks that exactly one link record was stored.
        val made = store.records["createAdjustLink"]!!.single() as Map<*, *>
        // The shown link is the server's url, then "l/", then the stored record's id.
        assertTrue(texts(activity).toString(), texts(activity).contains(server!!.url + "l/" + made["id"]))
    }

    @Test
    fun reviewsLinkListsTheProductsReviewsAndALikeReachesTheStandIn() {
        // customerId -1 makes someone other than the signed-in customer the author of this review.
        val review = mutableMapOf<String, Any?>("id" to store.nextId(), "productId" to 101L, "customerId" to -1L, "customerName" to "Mia", "rating" to 5,
            "comment" to "Fresh and lovely.", "date" to "2026-12-02T10:00:00", "likes" to ArrayList<Any?>())
        store.reviews.add(review)
        val activity = open("comments/101")
        assertEquals(R.id.commentListFragment, nav(activity).currentDestination?.id)
        shot(activity, "reviews")
        // "5 ★ (1)" is the count of five-star ratings; each \d in the regex matches only one
        // digit.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Fresh and lovely.", "5 ★ (1)")) &&
            texts(activity).any { it.matches(Regex("\\d ratings and \\d reviews")) })
        shown<View>(activity, R.id.like).performClick()
        idle()
        // The like stores exactly one entry, the signed-in customer's id.
        assertEquals(listOf(customer.id), review["likes"])
    }

    @Test
    fun sellerChatsRatingSheetSendsTheRating() {
        orderWithItem("oi-rate")
        store.supportMessages.add(mutableMapOf("id" to store.nextId(), "customerId" to customer.id, "message" to "Is it fresh?",
            "isFromCustomer" to true, "date" to "2026-12-01T10:00:00", "orderItemToken" to "oi-rate"))
        val activity = open("branch-chat/oi-rate")
        // clickMenuItem returns true only when the click on the chatVoting item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.chatVoting))
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<com.willy.ratingbar.BaseRatingBar>(R.id.ratingBar).rating = 4f
        sheet.findViewById<EditText>(R.id.messageEditText).setText("Quick answers.")
        sheet.findViewById<View>(R.id.send).performClick()
        idle()
        val rating = store.records["insertCustomerRating"]!!.single() as Map<*, *>
        // The rating is compared as a Long whatever its stored Number type, and chatId is "chat-"
        // followed by the order item's token.
        assertEquals(listOf(4L, "chat-oi-rate"), listOf(rating["rating"].let { (it as Number).toLong() }, rating["chatId"]))
    }

    @Test
    fun questionsSortAndFilterReloadThemFromTheStandIn() {
        // The day of the month is 3 minus likes, so one like gives day 2 and none gives day 3, and
        // interactions holds one entry per like.
        fun ask(text: String, category: String, likes: Int) = store.questions.add(mutableMapOf("id" to store.nextId(), "productId" to 102L,
            "customerId" to customer.id, "customerName" to "Anna", "categoryName" to category, "question" to text, "answer" to "",
            "date" to "2026-12-0${3 - likes}T10:00:00", "interactions" to MutableList<Any?>(likes) { mapOf("customerId" to it) }))
        ask("Is the lily scented?", "Product", 1)
        ask("Can it come on Sunday?", "Delivery", 0)
        val activity = open("messages")
        nav(activity).navigate(R.id.productQuestionsAndAnswers, bundleOf("productId" to 102, "buttonText" to "", "isActive" to true, "showAddToCart" to false))
        idle()
        fun questions() = texts(activity).filter { it == "Is the lily scented?" || it == "Can it come on Sunday?" }
        // The default order puts the newer Sunday question (day 3) ahead of the lily question (day
        // 2).
        assertEquals(listOf("Can it come on Sunday?", "Is the lily scented?"), questions())
        shown<View>(activity, R.id.sort).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // Choosing Most liked alone changes nothing until apply is pressed.
        views(sheet.window!!.decorView).filterIsInstance<TextView>().first { it.text == "Most liked" }.performClick()
        sheet.findViewById<View>(R.id.apply).performClick()
        idle()
        // The lily question, with one like against none, now comes first.
        assertEquals(listOf("Is the lily scented?", "Can it come on Sunday?"), questions())
        shown<View>(activity, R.id.filter).performClick()
        idle()
        assertEquals(R.id.cytaLiaFilterFragment, nav(activity).currentDestination?.id)
        // The filter screen lists categories as texts; Delivery matches only the Sunday question.
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text == "Delivery" }.performClick()
        shown<View>(activity, R.id.applyBtn).performClick()
        idle()
        shot(activity, "questions-filtered")
        assertEquals(listOf("Can it come on Sunday?"), questions())
    }

    @Test
    fun reviewSearchListsOnlyTheReviewsWithTheWord() {
        fun review(text: String) = store.reviews.add(mutableMapOf("id" to store.nextId(), "productId" to 104L, "customerId" to -1L, "customerName" to "Mia",
            "rating" to 5, "comment" to text, "date" to "2026-12-02T10:00:00", "likes" to ArrayList<Any?>()))
        review("Fresh and lovely.")
        review("The vase arrived cracked.")
        val activity = open("comments/104")
        // Clicking opens the search; the search view is then expanded and its query is submitted
        // (true).
        shown<View>(activity, R.id.searchView).performClick()
        idle()
        views(activity.window.decorView).filterIsInstance<CSSearchView>().single { it.isShown }.apply { isIconified = false }.setQuery("vase", true)
        idle()
        shot(activity, "review-search")
        assertTrue(texts(activity).toString(), texts(activity).contains("The vase arrived cracked.") && !texts(activity).contains("Fresh and lovely."))
    }

    @Test
    fun reviewPhotoOpensThePreviewAndReportIsStoredInTheStandIn() {
        // The same image path serves as the original, large and thumbnail picture below.
        val photo = server!!.image("review-photo")
        val review = mutableMapOf<String, Any?>("id" to store.nextId(), "productId" to 103L, "customerId" to -1L, "customerName" to "Mia", "rating" to 5,
            "comment" to "Fresh and lovely.", "date" to "2026-12-02T10:00:00", "likes" to ArrayList<Any?>(),
            "images" to listOf(mapOf("originalPath" to photo, "largeImagePath" to photo, "thumbnailImagePath" to photo)))
        store.reviews.add(review)
        val activity = open("comments/103")
        // The first child of the photo list is the review's only picture.
        views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.rv && it.isShown }.getChildAt(0).performClick()
        idle()
        shot(activity, "review-photo")
        assertEquals(R.id.commentImagePreviewFragment, nav(activity).currentDestination?.id)
        // Goes back to the review list, where the more button is.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        shown<View>(activity, R.id.more).performClick()
        idle()
        val reason = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().first { it.text == "Report comment" }
        // Walks up from the Report comment label to the nearest ancestor that has a click
        // listener, since the label may not take clicks itself.
        generateSequence<View>(reason) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
        val report = store.records["reportReview"]!!.single() as Map<*, *>
        // The report stores the review id as a string, and "1" as its type.
        assertEquals(listOf(review["id"].toString(), "1"), listOf(report["reviewId"], report["type"]))
    }

    @Test
    fun sellerChatSendsAPhotoFromTheCamera() {
        orderWithItem("oi-photo")
        val activity = open("branch-chat/oi-photo")
        shown<View>(activity, R.id.imagePicker).performClick()
        idle()
        val photo = File(activity.cacheDir, "rose.png")
        // A 4 by 4 red PNG in the cache, standing for the camera's picture.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Robolectric records the camera activity started for a result instead of running it, so
        // the test can answer it with a result itself.
        val camera = shadowOf(activity).nextStartedActivityForResult
        // Returns RESULT_OK with the picture's path under the key CameraController_KEY_RESULT, as
        // the camera screen would.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("CameraController_KEY_RESULT", PictureResult(photo.path)))
        repeat(3) { idle() } // the upload places, the photo's upload, then the message
        shot(activity, "chat-photo")
        // The photo message shows in the list above the message field, not below the screen
        val rv = activity.findViewById<RecyclerView>(R.id.askRv)
        // The last adapter position holds the newest message; findViewHolderForAdapterPosition
        // returns null when that row is not laid out.
        val row = rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView
        // getGlobalVisibleRect returns false when the row is entirely clipped off the screen.
        assertTrue(row.getGlobalVisibleRect(android.graphics.Rect()))
        // its row shows the message's date and the photo
        assertTrue(Launcher.visibleTexts(row).toString(), Launcher.visibleTexts(row).contains(store.supportMessages.last()["date"]))
        assertNotNull(views(row).filterIsInstance<NetworkImageView>().single { it.isShown }.drawable)
        // The stored message's files list names the uploaded picture, and the uploads are keyed by
        // the same file name.
        assertEquals(listOf("rose.png"), (store.supportMessages.last()["files"] as List<*>).map { (it as Map<*, *>)["name"] })
        assertTrue(store.uploads.containsKey("rose.png"))
    }
}
