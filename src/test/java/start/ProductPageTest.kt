package start

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The product page from its link, against the shop's stand-in: the rows the view model builds from the
 * product, the sheets and screens each opens (Back returns to the page), the variant choice and share.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductPageTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /** Saves what the screen shows now, to look at. */
    private fun shot(root: View, name: String) = runCatching {
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap).apply { drawColor(android.graphics.Color.WHITE) })
        File("target/start/product-page/$name.png").also { it.parentFile.mkdirs() }.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private class Page(val activity: FragmentActivity, val fragment: ProductDetailFragment) {
        val list get() = fragment.binding.productDetailViews
        val nav get() = Navigation.findNavController(activity, R.id.fragmentContainer)

        /** Scrolls the list to the first row of the type and returns that row's view. */
        fun row(type: Class<*>, which: (Any) -> Boolean = { true }): View {
            val position = fragment.adapter.items.indexOfFirst { type.isInstance(it) && which(it) }
            assertTrue("${type.simpleName} in ${fragment.adapter.items.map { it.javaClass.simpleName }}", position >= 0)
            fragment.binding.appBar.setExpanded(false, false)
            list.scrollToPosition(position)
            Launcher.idle()
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
    }

    private fun open(id: Int, name: String): Page {
        val screen = Launcher.launch("storefront://appUrl/product-detail/$id", outDir = File("target/start/product-page/$name")).last()
        val activity = screen.activity as FragmentActivity
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ProductDetailFragment>().single()
        return Page(activity, fragment)
    }

    /** The current screen's name in the app's graph, after the app settles. */
    private fun Page.at(): String {
        Launcher.idle()
        return activity.resources.getResourceEntryName(nav.currentDestination!!.id)
    }

    /** Taps the view, names the screen it opened, then goes back to the product page. */
    private fun Page.opens(v: View): String {
        v.performClick()
        val name = at()
        shot((ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView, "opened-$name")
        nav.popBackStack(R.id.productDetailFragment, false)
        Launcher.idle()
        return name
    }

    @Test
    fun productPageRowsShowTheStandInsDataAndOpenTheirScreens() {
        // seed product 101: Red Rose Bouquet in Standard (39.90) and Large (59.85)
        val page = open(101, "rows")
        val rows = page.fragment.adapter.items.map { it.javaClass.simpleName }
        val opened = LinkedHashMap<String, String>()
        fun tap(name: String, v: View?) { opened[name] = if (v == null) "no view" else runCatching { page.opens(v) }.getOrElse { it.toString() } }
        fun inRow(type: Class<*>, id: Int) = runCatching { views(page.row(type)).firstOrNull { it.id == id } }.getOrNull()
        tap("city", runCatching { page.row(app.adapter.City::class.java) }.getOrNull())
        tap("campaigns", inRow(app.adapter.ConditionalHeader::class.java, R.id.show_all_tv))
        tap("specs", inRow(app.adapter.Specs::class.java, R.id.showMoreLess))
        tap("safety", inRow(app.adapter.Description::class.java, R.id.tvProductSafety))
        tap("ask", inRow(app.adapter.QuestionAnswerData::class.java, R.id.noDataBtn))
        tap("reviews", runCatching { page.row(app.adapter.LinkItem::class.java) }.getOrNull())
        tap("image", views(page.fragment.binding.sliderVP).firstOrNull { it is android.widget.ImageView })
        // Share asks the stand-in for the share-win link; signed out, its offer shows once, and Share product sends
        // the link through the system's share sheet (the next Share sends it at once)
        fun share(): String? {
            Launcher.click(views(page.activity.window.decorView).first { it.id == R.id.imgShare })
            return org.robolectric.Shadows.shadowOf(page.activity).nextStartedActivity
                ?.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)?.getStringExtra(android.content.Intent.EXTRA_TEXT)
        }
        assertEquals(null, share())
        val offer = ShadowDialog.getLatestDialog().window!!.decorView
        val offered = Launcher.visibleTexts(offer)
        shot(offer, "share-win")
        views(offer).first { it is android.widget.Button && it.text.toString() == "Share the product" }.performClick()
        Launcher.idle()
        val shared = org.robolectric.Shadows.shadowOf(page.activity).nextStartedActivity
            ?.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)?.getStringExtra(android.content.Intent.EXTRA_TEXT)
        assertTrue(offered.toString(), offered.any { it.startsWith("Sign in before you share") })
        assertEquals(shared, share())
        // the Large chip selects the Large variant, whose price the purchase row shows
        val large = runCatching { views(page.row(app.adapter.FeatureVariant::class.java)).firstOrNull { it is android.widget.TextView && it.text.toString() == "Large" } }.getOrNull()
        large?.performClick()
        Launcher.idle()
        page.list.scrollToPosition(page.fragment.adapter.itemCount - 1)
        Launcher.idle()
        val texts = Launcher.visibleTexts(page.activity.window.decorView)
        shot(page.activity.window.decorView, "large")
        assertEquals(mapOf("city" to "citySearchFragment", "campaigns" to "productDetailCampaignsSheet", "specs" to "fullSpecSheet", "safety" to "safetyInfoSheet", "ask" to "auth",
            "reviews" to "commentListFragment", "image" to "syriNoFragment"), opened)
        assertTrue(rows.toString(), rows.containsAll(listOf("ProductName", "City", "ConditionalHeader", "ConditionalDiscountItem", "FeatureVariant", "Description", "Specs", "QuestionAnswerData", "ReviewHeader", "LinkItem", "SellerInfo")))
        assertTrue(texts.toString(), texts.containsAll(listOf("59,85 USD", "Delivery city", "Show all", "Show more", "Ask the seller", "All reviews", "Brand", "Rallemex")))
        assertEquals(server!!.url + "p/101", shared)
        // with a question of its own the product's row shows it, and its Show all opens the product's questions
        server!!.store.questions.add(hashMapOf<String, Any?>("id" to 9001L, "productId" to 102L, "customerName" to "Ann", "question" to "Does it come with a vase?",
            "answer" to "Yes, a glass one.", "date" to "2026-01-02T10:00:00", "interactions" to ArrayList<Any?>()))
        val other = open(102, "question")
        val row = other.row(app.adapter.QuestionAnswerData::class.java)
        assertTrue(Launcher.visibleTexts(row).toString(), "Does it come with a vase?" in Launcher.visibleTexts(row).joinToString(" "))
        assertEquals("productQuestionsAndAnswers", other.opens(views(row).first { it.id == R.id.showAll }))
    }

    /**
     * The page's campaigns are the stand-in's campaigns and coupons that hold the product: a flower's Show all
     * lists the flowers' campaign and the shop's coupons, not the cakes' campaign or coupon.
     */
    @Test
    fun campaignsAreThoseThatHoldTheProduct() {
        val page = open(102, "campaigns")
        views(page.row(app.adapter.ConditionalHeader::class.java)).first { it.id == R.id.show_all_tv }.performClick()
        assertEquals("productDetailCampaignsSheet", page.at())
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        shot(sheet, "campaigns-of-102")
        val texts = Launcher.visibleTexts(sheet)
        assertTrue(texts.toString(), texts.any { it.startsWith("Spring Flowers") } && texts.any { "WELCOME10" in it } && texts.any { "FIVEOFF" in it })
        assertTrue(texts.toString(), texts.none { it.startsWith("Cake Week") || "CAKE15" in it })
    }

    /**
     * A store's list shows its campaigns as the product page does: a row opens the campaign's screen, Back
     * returns to the list, and the header's Show all opens the campaigns sheet with all the store's campaigns.
     */
    @Test
    fun aStoresListCampaignRowAndShowAllOpenTheirScreens() {
        val activity = start.open("product-list/flowers?storeId=1")
        val root = activity.window.decorView
        settle { rowWithText(root, "Spring Flowers: 10% off flowers") != null }
        tap(rowWithText(root, "Spring Flowers: 10% off flowers")!!)
        start.shot(root, "store-campaign-row-opened")
        assertEquals(R.id.campaignsFragment, destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        settle { rowWithText(root, "Orchid in Pot") != null && rowWithText(root, "Campaigns of this store") != null }
        start.shot(root, "store-list-after-back")
        assertEquals(R.id.productListFragment, destination(activity))
        tap(views(rowWithText(root, "Campaigns of this store")!!).first { it.id == R.id.show_all_tv })
        assertEquals(R.id.productDetailCampaignsSheet, destination(activity))
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        start.shot(sheet, "store-campaigns-sheet")
        // the list shows two campaign rows; the sheet all of them, the shop's WELCOME10 third
        assertTrue(Launcher.visibleTexts(sheet).toString(), Launcher.visibleTexts(sheet).any { "WELCOME10" in it })
    }

    /** The page's coupon cards show the stand-in's coupons that hold the product: discount, minimum basket and dates. */
    @Test
    fun couponCardsShowTheStandInsCouponsOfTheProduct() {
        // seed product 106 (a cake): the shop's WELCOME10 and FIVEOFF and the cakes' CAKE15
        val page = open(106, "coupons")
        val row = page.row(app.adapter.Coupons::class.java)
        val cards = views(row).filterIsInstance<com.rallemex.rallemex.coupon.component.CouponSmallView>()
        shot(row, "coupon-cards")
        val shown = cards.map { card -> Launcher.visibleTexts(card) }
        // the row's title stands on one line above its cards
        val title = (page.list.getChildViewHolder(row) as app.productdetail.DetailSectionHolder).binding.titleView
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue("'${title.text}' on ${title.lineCount} lines", title.text.isNotEmpty() && title.lineCount == 1 && top(title) + title.height <= top(cards.first()))
        assertTrue(shown.toString(), shown.first().containsAll(listOf("10%", "Min. 20.00 USD", "01.01.2026 - 31.12.2027")))
        // the row holds the shop's two coupons and the cakes' one (the list shows the first card on screen)
        assertEquals(3, (page.fragment.adapter.items.first { it is app.adapter.Coupons } as app.adapter.Coupons).coupons.size)
        // a flower holds no cake coupon
        val flower = open(101, "coupons-flower")
        flower.row(app.adapter.Coupons::class.java)
        assertEquals(listOf("WELCOME10", "FIVEOFF"), (flower.fragment.adapter.items.first { it is app.adapter.Coupons } as app.adapter.Coupons).coupons.map { (it as com.rallemex.rallemex.network.model.CouponModel).couponCode })
    }

    @Test
    fun theNameAndSizeChipsShowTheirTextOnAClearFill() {
        // CSTextView's shape takes the view's background tint as its fill (none: clear), so no text sits on a black bar
        val page = open(102, "fill")
        fun darkShare(v: View): Double {
            val bitmap = android.graphics.Bitmap.createBitmap(v.width, v.height, android.graphics.Bitmap.Config.ARGB_8888)
            v.draw(android.graphics.Canvas(bitmap).apply { drawColor(android.graphics.Color.WHITE) })
            val pixels = IntArray(v.width * v.height).also { bitmap.getPixels(it, 0, v.width, 0, 0, v.width, v.height) }
            return pixels.count { android.graphics.Color.luminance(it) < 0.2f }.toDouble() / pixels.size
        }
        val name = views(page.row(app.adapter.ProductName::class.java)).filterIsInstance<CSTextView>().single()
        val chips = views(page.row(app.adapter.FeatureVariant::class.java)).filterIsInstance<CSTextView>().filter { it.text.toString() in listOf("Standard", "Large") }
        assertEquals("White Lily Arrangement", name.text.toString())
        assertEquals(2, chips.size)
        for (v in listOf(name) + chips) assertTrue("${v.text}: ${darkShare(v)} dark", darkShare(v) < 0.3)
    }

    @Test
    fun similarProductsShowTheStandInsProductsAndACardOpensIt() {
        // the recommendation client, started by the splash, asks the stand-in's ani service for products like 101
        val page = open(101, "similar")
        repeat(5) { if (page.fragment.adapter.items.none { it is app.adapter.ProductWidgetItem }) Launcher.idle() }
        val row = page.row(app.adapter.ProductWidgetItem::class.java) { (it as app.adapter.ProductWidgetItem).type == com.rallemex.rallemex.productdetail.model.DetailIds.SIMILAR_WIDGET }
        val texts = Launcher.visibleTexts(page.activity.window.decorView)
        shot(row, "similar")
        assertTrue(texts.toString(), texts.containsAll(listOf("Similar products", "Pink Rose Box")))
        Launcher.click(views(row).first { it is android.widget.TextView && it.text.toString() == "Pink Rose Box" }.let { card -> generateSequence(card) { it.parent as? View }.first { it.parent === row } })
        val shown = page.activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProductDetailFragment>().last()
        assertEquals("productDetailFragment", page.at())
        assertEquals("Pink Rose Box", (shown.viewModel.productSubject.value as app.filter.AddToCartUseCase.Result).product.name)
    }

    /** A reviewed product's card in the cakes' two-column list shows its stars amber to the rating, its count and the photo icon, all inside the card. */
    @Test
    fun aReviewedProductsCardShowsItsStarsCountAndPhotoIcon() {
        // two four-star reviews of the Chocolate Cake (105), one with a photo, stored as the stand-in's createOrderReview leaves them
        for (photos in listOf(listOf(mapOf("originalPath" to server!!.url + "static/upload/cake")), emptyList()))
            server!!.store.reviews.add(hashMapOf<String, Any?>("id" to server!!.store.nextId(), "productId" to 105L, "customerName" to "Ann", "rating" to 4L,
                "comment" to "A lovely cake.", "date" to "2026-01-02T10:00:00", "likes" to ArrayList<Any?>(), "images" to photos))
        val activity = start.open("product-list/cakes")
        val root = activity.window.decorView
        settle { rowWithText(root, "(2)") != null }
        val card = views(rowWithText(root, "Chocolate Cake")!!).filterIsInstance<com.base.views.ProductItemVerticalView>().single()
        start.shot(root, "reviewed-card-list")
        start.shot(card, "reviewed-card")
        fun box(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        val (bar, count, icon) = listOf(R.id.ratingBar, R.id.reviewCount, R.id.reviewImageIcon).map { id -> views(card).single { it.id == id } }
        assertTrue("card ${card.width} in a list ${(card.parent as View).width} wide", card.width * 2 <= (card.parent as View).width)
        assertEquals("(2)", (count as android.widget.TextView).text.toString())
        for (v in listOf(bar, count, icon)) assertTrue("${activity.resources.getResourceEntryName(v.id)} ${box(v)} in the card ${box(card)}",
            v.isShown && v.width > 0 && v.height > 0 && box(card).contains(box(v)) && box(v).width() == v.width)
        assertTrue("bar ${bar.width}x${bar.height}", bar.width >= bar.height * 5)
        // each star's square in the middle of its fifth of the bar: four amber, the fifth grey
        assertEquals(listOf(0xFFFFB300, 0xFFFFB300, 0xFFFFB300, 0xFFFFB300, 0xFFBDBDBD).map { it.toInt() }, starColours(bar))
        // the card opens the product page, whose review row's bar shows its five stars too
        tap(card)
        val page = Page(activity, activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProductDetailFragment>().single())
        // (the page's rows still come in, so the review row is sought until it holds its bar)
        val reviewRow = { page.row(app.adapter.ReviewHeader::class.java) }
        settle { views(reviewRow()).any { it.id == R.id.ratingBar } }
        val pageBar = views(reviewRow()).single { it.id == R.id.ratingBar }
        shot(reviewRow(), "reviewed-page-review-row")
        assertTrue("bar ${box(pageBar)} of ${pageBar.width}x${pageBar.height}", pageBar.height > 0 && pageBar.width >= pageBar.height * 5 && box(pageBar).width() == pageBar.width)
    }

    @Test
    fun deliveryDateRowAsksForARegionThenOpensTheDatePicker() {
        // seed product 105 (Chocolate Cake) is delivered on a chosen day
        unnamed.CartUtils.setRegionIdList(null)
        val page = open(105, "date")
        val row = page.row(app.adapter.Date::class.java)
        assertTrue(Launcher.visibleTexts(row).toString(), Launcher.visibleTexts(row).containsAll(listOf("Delivery date", "Choose a date")))
        row.performClick()
        Launcher.idle()
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(Launcher.visibleTexts(warning.window!!.decorView).toString(), "There is no delivery on the chosen date. Please choose another date." in Launcher.visibleTexts(warning.window!!.decorView))
        warning.dismiss()
        // with the region chosen, the row opens the date picker on the stand-in's delivery days
        unnamed.CartUtils.setRegionIdList("1")
        val dated = open(105, "date-region")
        dated.row(app.adapter.Date::class.java).performClick()
        assertEquals("datePickerFragment", dated.at())
        val picker = dated.activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<com.rallemex.rallemex.datepicker.DatePickerFragment>().single()
        shot(dated.activity.window.decorView, "date-picker")
        assertTrue(picker.dateAdapter.currentList.isNotEmpty())
        unnamed.CartUtils.setRegionIdList(null)
    }
}
