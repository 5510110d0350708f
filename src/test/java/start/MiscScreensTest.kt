package start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rallemex.rallemex.R
import com.rallemex.rallemex.content.ContentFragment
import com.rallemex.rallemex.ui.support.SupportDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import webview.UrlOverrideClient

/**
 * Screens that the router's links open: the gift finder, the help screen with a subject's
 * questions, and the content page, each showing what the shop's stand-in returned.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiscScreensTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /**
     * Launcher returns a list of screens; only the last one is used, with its pictures written
     * under target/start-test.
     */
    private fun open(link: String) = Launcher.launch(link, outDir = File("target/start-test")).last()

    /**
     * Depth-first, each parent before its children, and hidden views are included, so callers
     * filter on isShown where that matters.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun giftFinderLinkShowsTheStandInsFirstStepWithItsNextButton() {
        // seed: three steps, the first one the delivery place
        val screen = open("storefront://appUrl/gift-finder")
        val next = screen.activity.getString(R.string.gift_finder_address_btn_next)
        assertTrue(screen.texts.toString(), screen.texts.containsAll(listOf("Where should the gift go?", next)))
    }

    @Test
    fun giftFinderPlaceIsPickedInTheCitySearch() {
        val activity = open("storefront://appUrl/gift-finder").activity
        views(activity.window.decorView).single { it.id == R.id.searchView && it.isShown }.performClick()
        Launcher.idle()
        assertEquals(R.id.citySearchFragment, destination(activity))
        val search = views(activity.window.decorView).single { it.id == R.id.etLocation } as TextView
        search.text = "Old T"
        // Looks for the first shown suggestion starting with Old Town, leaving out the input field
        // itself.
        fun row() = views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith("Old Town") && it !== search }
        // Polls up to 20 times with a 200 ms sleep, about 4 seconds, idling the looper after each
        // sleep so posted results can reach the list.
        repeat(20) { if (row() == null) { Thread.sleep(200); Launcher.idle() } }
        row()!!.performClick()
        // Idles up to 10 more times until navigation returns to the pager.
        repeat(10) { if (destination(activity) != R.id.garvaDexPagerFragment) Launcher.idle() }
        assertEquals(R.id.garvaDexPagerFragment, destination(activity))
        val place = views(activity.window.decorView).single { it.id == R.id.searchView && it.isShown } as TextView
        // Clears the picked place from the shared session before the assertion, so later tests
        // start without it even if the check fails.
        app.checkout.SessionStore.location = null
        assertEquals("Old Town", place.text.toString())
    }

    @Test
    fun supportLinkListsTheStandInsSubjectsAndASubjectOpensItsQuestions() {
        val screen = open("storefront://appUrl/support")
        assertTrue(screen.texts.toString(), screen.texts.containsAll(listOf("Delivery", "Payment")))
        var row: View? = views(screen.activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Delivery" }
        // The subject's label may not be clickable, so this climbs through parents to the first
        // view that has a click listener.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        Launcher.idle()
        // Screens live in the child managers of the top-level fragments, so those are flattened;
        // the newest one is last.
        val fragments = (screen.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(fragments.toString(), fragments.last() is SupportDetailFragment)
        val texts = Launcher.visibleTexts(screen.activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("When does my order arrive?", "Can I change the address?")))
    }

    @Test
    fun contentLinkShowsTheStandInsPageForItsSlug() {
        val screen = open("storefront://appUrl/content/about")
        val web = views(screen.activity.window.decorView).filterIsInstance<WebView>().single()
        // The page arrives as data through loadDataWithBaseURL, not as a loaded URL, which the
        // check on the next lines confirms.
        val data = shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty()
        assertTrue(data, data.endsWith("We deliver flowers, cakes and gifts."))
        assertEquals(null, shadowOf(web).lastLoadedUrl)
    }

    /** A link tapped on the content page, through the page's link client built with no current link, opens its screen. */
    @Suppress("DEPRECATION")
    @Test
    fun aContentPagesLinkClientWithNoCurrentLinkOpensTheTappedLink() {
        val activity = open("storefront://appUrl/content/about").activity as FragmentActivity
        val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ContentFragment>().single()
        val web = views(activity.window.decorView).filterIsInstance<WebView>().single()
        // A true result means the client handled the link itself rather than letting the WebView
        // load it.
        assertTrue(UrlOverrideClient(page, null).shouldOverrideUrlLoading(web, "storefront://appUrl/product-detail/101"))
        Launcher.idle()
        assertEquals(R.id.productDetailFragment, destination(activity))
    }
}
