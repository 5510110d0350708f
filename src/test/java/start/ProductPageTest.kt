package start

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.rallemex.rallemex.R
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
        fun row(type: Class<*>): View {
            val position = fragment.adapter.items.indexOfFirst { type.isInstance(it) }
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
        // Share sends the product's web address from the stand-in through the system's share sheet
        views(page.activity.window.decorView).first { it.id == R.id.imgShare }.performClick()
        Launcher.idle()
        val shared = org.robolectric.Shadows.shadowOf(page.activity).nextStartedActivity
            ?.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)?.getStringExtra(android.content.Intent.EXTRA_TEXT)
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
}
