package start

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import api.ApiService
import app.component.SingletonComponent
import app.model6.ReminderDate
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.reminder.detail.ReminderDetailFragment
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Notifications, reminders and my reviews, opened by the router's links, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsRemindersReviewsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /** Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account). */
    @Before
    fun signIn() {
        standIn.signIn()
    }

    @Test
    fun notificationsLinkListsTheStandInsNotifications() {
        val activity = open("notifications")
        assertEquals(R.id.notificationsFragment, destination(activity))
        assertTrue(texts(activity).contains("Spring sale: 10% off all roses."))
    }

    @Test
    fun aPushOpenedFromTheTrayEndsOnItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // the push SDK's broadcast, delivered as Android delivers it: to the receiver that the manifest declares for it
        val opened = Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(app.packageName).putExtra("extra", bundleOf("page" to "notifications"))
        val receiver = app.packageManager.queryBroadcastReceivers(opened, 0).single().activityInfo.name
        (Class.forName(receiver).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, opened)
        val activity = Launcher.launch(null, outDir = File("target/start-test"), start = checkNotNull(shadowOf(app).nextStartedActivity)).last().activity
        idle()
        assertEquals(R.id.notificationsFragment, destination(activity))
        assertTrue(texts(activity).contains("Spring sale: 10% off all roses."))
    }

    @Test
    fun remindersLinkListsTheStandInsReminders() {
        val activity = open("reminders")
        assertEquals(R.id.reminderListFragment, destination(activity))
        assertTrue(texts(activity).containsAll(listOf("Anna", "14 February - Birthday")))
    }

    @Test
    fun addReminderSavesTheReminderInTheStandInAndTheListShowsIt() {
        val activity = open("add-reminder")
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ReminderDetailFragment>().single()
        // the date as the month/day sheet hands it back
        fragment.parentFragmentManager.setFragmentResult("ReminderMonthDaySheet_Request",
            bundleOf("ReminderMonthDaySheet_Data" to ReminderDate(3, "3", 3, "Mart")))
        idle()
        // a sheet: its views are in its dialog's window
        val all = views(fragment.requireView())
        check(all.any { it is TextView && it.text.toString() == "Anniversary" }) { "sheet shows " + Launcher.visibleTexts(fragment.requireView()) }
        all.filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Anniversary" }
            .let { v -> generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        all.filterIsInstance<EditText>().single { it.id == R.id.nameSurname }.setText("Demo Customer")
        all.single { it.id == R.id.emailSms }.performClick()
        all.filterIsInstance<TextView>().single { it.id == R.id.send }.performClick()
        idle()
        val saved = server!!.store.users.single { it.email == "demo@shop.example" }.reminders.last()
        assertEquals(listOf(3L, 3L, 2L), listOf(saved["day"], saved["month"], saved["specialDayId"]).map { (it as Number).toLong() })
        assertEquals(false, saved["isSendSmsOrEmail"])

        val list = open("reminders")
        assertTrue(texts(list).contains("3 March - Anniversary"))
    }

    /** The reviews link lists the items to review; Review the product opens its review form and Back lists them again. */
    @Test
    fun myReviewsLinkShowsTheCustomersItemsToReviewAndBackFromTheReviewFormReturnsToThem() {
        // an order of the rose bouquet (variant 1011), not reviewed yet
        standIn.signInAndOrder(1011)
        val activity = open("reviews")
        assertEquals(R.id.myReviewsFragment, destination(activity))
        assertTrue(texts(activity).contains("Red Rose Bouquet"))
        views(activity.window.decorView).first { it.id == R.id.btnReviewProduct && it.isShown }.performClick()
        settle { destination(activity) == R.id.orderCommentFragment }
        settle()
        assertEquals(R.id.orderCommentFragment, destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        settle { texts(activity).contains("Red Rose Bouquet") }
        assertEquals(R.id.myReviewsFragment, destination(activity))
        assertTrue(texts(activity).contains("Red Rose Bouquet"))
    }

    /** With one line of an order reviewed, My reviews still offers the other line, whose Review the product opens that line's own form. */
    @Test
    fun theOtherLineOfAPartlyReviewedOrderOpensItsReviewForm() {
        val order = standIn.signInAndOrder(1011, 1021)
        // the rose bouquet's line reviewed, as the stand-in's createOrderReview leaves it
        val rose = order.items.single { (it["productId"] as Number).toLong() == 101L }
        server!!.store.reviews.add(hashMapOf<String, Any?>("id" to server!!.store.nextId(), "productId" to 101L, "customerId" to order.customerId, "customerName" to "Demo",
            "orderToken" to order.token, "rating" to 5L, "comment" to "Lovely roses, thank you.", "date" to "2026-01-02T10:00:00", "likes" to ArrayList<Any?>()))
        rose["isReviewed"] = true
        val activity = open("reviews")
        settle { rowWithText(activity.window.decorView, "White Lily Arrangement") != null }
        tap(views(rowWithText(activity.window.decorView, "White Lily Arrangement")!!).first { it.id == R.id.btnReviewProduct })
        settle { destination(activity) == R.id.orderCommentFragment && texts(activity).contains("Review the product you bought") }
        shot(activity.window.decorView, "second-line-review-form")
        assertEquals(R.id.orderCommentFragment, destination(activity))
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("White Lily Arrangement", "Rate the product", "Review the product you bought")))
        assertTrue(views(activity.window.decorView).none { it.id == R.id.noData && it.isShown })
        // the show-my-name box has its words; tapped off, the review is sent without the name
        val showName = views(activity.window.decorView).single { it.id == R.id.showCustomerName } as android.widget.TextView
        assertEquals("Show my name with my review", showName.text.toString())
        shot(activity.window.decorView, "review-form-show-name")
        tap(showName)
        (views(activity.window.decorView).single { it.id == R.id.ratingBar } as com.willy.ratingbar.BaseRatingBar).rating = 4f
        tap(views(activity.window.decorView).single { it.id == R.id.productCommentSend })
        val sent = { server!!.store.reviews.singleOrNull { it["orderToken"] == order.token && (it["productId"] as Number).toLong() == 102L } }
        settle { sent() != null }
        assertEquals(false, sent()?.get("isShowCustomerName"))
    }

    /** The review form's Read the review rules and Processing of personal data each open the stand-in's page of the content type that the row asks
     *  (CommentingCriteria, ProcessingOfPersonalData), not another page; Back from each returns to the form. */
    @Test
    fun readTheReviewRulesAndProcessingOfPersonalDataOpenTheirPages() {
        val order = standIn.signInAndOrder(1011)
        try {
            val activity = open("add-comment?oid=${order.token}&cid=${order.items.single()["id"]}")
            fun pageOf(row: Int, name: String): String {
                settle { views(activity.window.decorView).any { it.id == row && it.isShown } }
                tap(views(activity.window.decorView).single { it.id == row })
                settle { destination(activity) == R.id.contentTemplateSheet }
                val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments
                    .filterIsInstance<com.rallemex.rallemex.ui.contents.ContentTemplateSheet>().single()
                settle { shadowOf(sheet.binding.webView).lastLoadDataWithBaseURL != null }
                shot(sheet.requireDialog().window!!.decorView, name)
                val shown = shadowOf(sheet.binding.webView).lastLoadDataWithBaseURL.data
                // Back closes the page on the form
                sheet.requireDialog().onBackPressed()
                settle { destination(activity) == R.id.makeCommentFragment }
                assertEquals(R.id.makeCommentFragment, destination(activity))
                return shown
            }
            val rules = pageOf(R.id.commentCriteria, "review-rules")
            assertTrue(rules, rules.startsWith("Review only a product that you bought and received."))
            val consent = pageOf(R.id.processingPersonalData, "processing-of-personal-data")
            assertTrue(consent, consent.startsWith("By sending your review you agree that the shop may store your name"))
        } finally {
            // the class's other tests see the customer's items to review as before
            server.store.orders.remove(order)
        }
    }

    /** My reviews' Review the product, three stars, a comment, the form's Add a photo twice (the camera's two pictures) and Send: the review is posted with both photos, and the Reviewed tab shows its stars and both photos. */
    @Test
    fun aReviewWithTwoPhotosFromTheCameraIsPostedWithBoth() {
        val order = standIn.signInAndOrder(1031)
        val activity = open("reviews")
        settle { reviewsRow(activity, "Sunflower Basket") != null }
        tap(views(reviewsRow(activity, "Sunflower Basket")!!).first { it.id == R.id.btnReviewProduct })
        settle { views(activity.window.decorView).any { it.id == R.id.uploadPhotoTv && it.isShown } }
        val form = screen(activity) as com.rallemex.rallemex.ui.comment.make.MakeCommentFragment
        assertEquals("Add a photo", form.binding.uploadPhotoTv.text.toString())
        assertEquals("Read the review rules", form.binding.commentCriteria.text.toString())
        val photos = listOf(android.graphics.Color.BLUE, android.graphics.Color.GREEN).mapIndexed { n, color ->
            File(activity.cacheDir, "review-$n.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        }
        for (photo in photos) {
            tap(form.binding.uploadPhotoTv)
            val camera = shadowOf(activity).nextStartedActivityForResult
            assertTrue(camera.intent.component!!.className.endsWith("CameraXActivity"))
            // the camera hands back the picture it took, as CameraXActivity.returnResult does
            shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, Intent().putExtra("CameraController_KEY_RESULT", app.camera.PictureResult(photo.path)))
            settle { form.imageAdapter.currentList.any { it.file?.name == photo.name } }
        }
        form.binding.rv.requestRectangleOnScreen(android.graphics.Rect(0, 0, form.binding.rv.width, form.binding.rv.height), true)
        idle()
        shot(activity.window.decorView, "review-form-two-photos")
        assertEquals(2, form.imageAdapter.currentList.size)
        (views(activity.window.decorView).single { it.id == R.id.ratingBar } as com.willy.ratingbar.BaseRatingBar).rating = 3f
        form.binding.comment.setText("Bright and fresh.")
        tap(form.binding.productCommentSend)
        val images = { server!!.store.reviews.singleOrNull { it["orderToken"] == order.token }?.get("images") as List<*>? }
        settle { images()?.size == 2 }
        // each photo the app PUT is kept at the address the review names
        assertEquals(photos.map { it.readBytes().toList() }, images()!!.map { server!!.store.uploads[(it as Map<*, *>)["originalPath"].toString().removePrefix(server!!.url + "static/upload/")]!!.second.toList() })

        // the Reviewed tab: the review's row shows three of five stars and both photos, loaded from their addresses
        // (the camera's two starts, answered above, are no screens of the new start)
        shadowOf(activity).clearNextStartedActivities()
        val reviews = open("reviews")
        tap(views(reviews.window.decorView).filterIsInstance<com.google.android.material.tabs.TabLayout>().first { it.isShown }.getTabAt(1)!!.view)
        val list = { views(reviews.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().singleOrNull { it.id == R.id.reviews && it.isShown } }
        settle { (list()?.adapter?.itemCount ?: 0) > 0 }
        // the newest review is the list's last row, scrolled to as a user does
        list()!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        settle { reviewsRow(reviews, "Bright and fresh.") != null }
        val row = checkNotNull(reviewsRow(reviews, "Bright and fresh.")) { texts(reviews).toString() }
        assertTrue(Launcher.visibleTexts(row).toString(), Launcher.visibleTexts(row).contains("Sunflower Basket"))
        fun drawn(v: View) = android.graphics.Bitmap.createBitmap(v.width, v.height, android.graphics.Bitmap.Config.ARGB_8888).also { v.draw(android.graphics.Canvas(it)) }
        val tiles = { (views(row).single { it.id == R.id.rv } as ViewGroup).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } }
        val middles = { tiles().map { drawn(it).let { b -> b.getPixel(b.width / 2, b.height / 2) } } }
        settle { tiles().size == 2 && tiles().all { it.width > 0 } && middles() == listOf(android.graphics.Color.BLUE, android.graphics.Color.GREEN) }
        shot(reviews.window.decorView, "reviewed-tab")
        assertEquals(listOf(android.graphics.Color.BLUE, android.graphics.Color.GREEN), middles())
        val bar = views(row).single { it.id == R.id.ratingBar }
        assertTrue("bar ${bar.width}x${bar.height}", bar.height > 0 && bar.width >= bar.height * 5)
        // each star's square in the middle of its fifth of the bar: amber rated, grey not
        assertEquals(listOf(0xFFFFB300, 0xFFFFB300, 0xFFFFB300, 0xFFBDBDBD, 0xFFBDBDBD).map { it.toInt() }, starColours(bar))
    }

    /** A review photo over the size limit that the camera left in the app's cache, as it leaves its pictures, is scaled down where it is, not deleted before it is read. */
    @Test
    fun aCameraPhotoInTheCacheOverTheSizeLimitIsScaledDown() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "camera-review.jpg").apply { outputStream().use { android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, it) } }
        val size = photo.length()
        val scaled = kotlinx.coroutines.runBlocking { com.base.utility.ImageSizeUtility.scaleDownImage(app, photo, (size - 1) / (1024.0 * 1024.0)) }
        val bitmap = checkNotNull(android.graphics.BitmapFactory.decodeFile(scaled.path))
        assertEquals(400 to 300, bitmap.width to bitmap.height)
        assertTrue("${scaled.length()} of $size", scaled.length() < size)
    }

    /** The shown row of My reviews' list (either tab) that holds [text]. */
    private fun reviewsRow(activity: FragmentActivity, text: String) = views(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
        .filter { it.id == R.id.reviews && it.isShown }.firstNotNullOfOrNull { rowWithText(it, text) }

    /** After Send, the next-review sheet's Review next opens the review form of the next product to review. */
    @Test
    fun reviewNextOpensTheNextProductsReviewForm() {
        val store = server.store
        val demo = store.users.single { it.email == "demo@shop.example" }
        val order = shopserver.Order(store.nextId(), demo.id, "b-next").apply { isPaid = true; status = "Delivered"; receiver["name"] = "Lea" }
        for ((productId, name) in listOf(101L to "Red Rose Bouquet", 102L to "White Lily Arrangement")) store.nextId().let { id ->
            order.items.add(mutableMapOf("id" to id, "orderItemId" to id, "orderItemToken" to "oi-next-$productId", "productId" to productId, "name" to name,
                "deliveryDate" to "2026-05-10", "isReviewed" to false))
        }
        store.orders.add(order)
        try {
            val activity = open("add-comment?oid=${order.token}&cid=${order.items.first()["id"]}")
            settle { views(activity.window.decorView).any { it.id == R.id.ratingBar && it.isShown } }
            (views(activity.window.decorView).single { it.id == R.id.ratingBar } as com.willy.ratingbar.BaseRatingBar).rating = 5f
            tap(views(activity.window.decorView).single { it.id == R.id.productCommentSend })
            settle { destination(activity) == R.id.nextUnreviewedSheet }
            val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments
                .filterIsInstance<com.rallemex.rallemex.ui.myreviews.sheet.NextUnreviewedSheet>().singleOrNull()
                ?: error("no next-review sheet: at ${activity.resources.getResourceEntryName(destination(activity)!!)}, ${Launcher.allViews(activity).filterIsInstance<android.widget.TextView>().filter { it.isShown }.map { it.text }}")
            tap(sheet.requireView().findViewById(R.id.nextUnreviewedReview))
            settle { texts(activity).contains("White Lily Arrangement") }
            shot(activity.window.decorView, "review-next")
            assertEquals(R.id.makeCommentFragment, destination(activity))
            assertTrue(texts(activity).toString(), texts(activity).contains("White Lily Arrangement") && !texts(activity).contains("Red Rose Bouquet"))
        } finally {
            // the class's other tests see the customer's orders and reviews as before
            store.orders.remove(order)
            store.reviews.removeIf { it["orderToken"] == order.token }
        }
    }
}
