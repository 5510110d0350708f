package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import api.LocalDataBridge
import app.checkout.SessionStore
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import global.Factory
import mapper.ResponseMapper
import com.base.views.FavoriteIconView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.corev2.widget.CSSearchView
import com.rallemex.corev2.widget.NetworkImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import searchview.SearchInputView
import java.io.File

/** The home feed's actions, from the start, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActionsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /** A signed-in test's session token is static: later tests start signed out. */
    @After
    fun signOut() {
        SessionStore.token = null
    }

    private fun start(): ContainerActivity =
        Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity

    /** The first shown view of the feed that matches, scrolling the feed down until one shows. */
    private fun find(activity: ContainerActivity, match: (View) -> Boolean): View {
        val feed = activity.findViewById<RecyclerView>(R.id.homeRv)
        repeat(20) {
            views(feed).firstOrNull { it.isShown && match(it) }?.let { return it }
            feed.scrollBy(0, feed.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw NoSuchElementException("No such view in the feed: ${Launcher.visibleTexts(feed)}")
    }

    private fun tap(activity: ContainerActivity, view: View): List<String> {
        view.performClick()
        Launcher.idle()
        return Launcher.visibleTexts(activity.window.decorView)
    }

    /** The first campaign slide, a category tile and a product card each open the screen the router gives their link. */
    @Test
    fun campaignCategoryTileAndProductCardOpenTheirScreens() {
        var activity = start()
        val feed = { activity.findViewById<RecyclerView>(R.id.homeRv) }
        val slide = find(activity) { it is NetworkImageView && it.hasOnClickListeners() }
        var texts = tap(activity, slide)
        assertEquals(texts.toString(), R.id.productListFragment, destination(activity))
        // Cake Week is on the cakes category, Spring Flowers on the flowers (with the roses): one of the two lists
        val cakeWeek = texts.containsAll(listOf("Chocolate Cake", "Macaron Box"))
        assertTrue(texts.toString(), cakeWeek != texts.containsAll(listOf("White Lily Arrangement", "Red Rose Bouquet")))

        activity = start()
        val cakes = find(activity) { it.hasOnClickListeners() && Launcher.visibleTexts(it) == listOf("Cakes") }
        texts = tap(activity, cakes)
        assertEquals(R.id.productListFragment, destination(activity))
        assertTrue(texts.toString(), texts.contains("Chocolate Cake") && !texts.contains("Teddy Bear"))

        activity = start()
        val card = find(activity) { it.hasOnClickListeners() && Launcher.visibleTexts(it).contains("Red Rose Bouquet") }
        tap(activity, card)
        assertEquals(R.id.productDetailFragment, destination(activity))
    }

    /**
     * The feed lays two product cards to a row at half the width and the banners across it; a card
     * opens its product, and Back brings the home back with its feed; further down the feed shows
     * the stand-in's other sections (a banner, the brands, the category grid, the other-categories button).
     */
    @Test
    fun feedShowsReadableRowsAndComesBackFromAProduct() {
        val activity = start()
        val feed = { activity.findViewById<RecyclerView>(R.id.homeRv) }
        find(activity) { it is com.base.views.ProductItemVerticalView }
        val cards = views(feed()).filterIsInstance<com.base.views.ProductItemVerticalView>().filter { it.isShown }
        assertTrue(cards.size.toString(), cards.size >= 2)
        val width = feed().width
        assertTrue("${cards[0].width} of $width", cards[0].width in width / 3..width / 2)
        assertEquals(cards[0].top, cards[1].top)

        tap(activity, find(activity) { it.hasOnClickListeners() && Launcher.visibleTexts(it).contains("Red Rose Bouquet") })
        assertEquals(R.id.productDetailFragment, destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        Launcher.idle()
        assertEquals(R.id.homeFragment, destination(activity))
        feed().scrollToPosition(0)
        Launcher.idle()
        assertTrue(Launcher.visibleTexts(feed()).toString(), Launcher.visibleTexts(feed()).contains("Campaigns"))
        assertTrue(views(feed()).filterIsInstance<NetworkImageView>().any { it.isShown && it.width > width * 3 / 4 })

        val texts = LinkedHashSet<String>()
        repeat(12) { feed().scrollBy(0, 1200); Launcher.idle(); texts += Launcher.visibleTexts(feed()) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Campaign of the week", "Brands", "Rallemex", "Shop by category")))
    }

    /** A story of the brands row (StoriesSectionViewHolder) opens its link, the brand's products. */
    @Test
    fun storyOpensTheBrandsProducts() {
        val activity = start()
        val story = find(activity) { it.hasOnClickListeners() && Launcher.visibleTexts(it) == listOf("Rallemex") }
        val texts = tap(activity, story)
        assertEquals(R.id.productListFragment, destination(activity))
        assertTrue(texts.toString(), texts.containsAll(listOf("Red Rose Bouquet", "Macaron Box")))
    }

    /** The search bar opens the search screen; typing shows the stand-in's suggestions, submitting its results list. */
    @Test
    fun searchBarOpensSearchWhereTypingSuggestsAndSubmittingListsResults() {
        val activity = start()
        tap(activity, views(activity.findViewById(R.id.homeAppBar)).filterIsInstance<CSSearchView>().single())
        assertEquals(R.id.searchFragment, destination(activity))

        val input = views(activity.window.decorView).filterIsInstance<SearchInputView>().single()
        input.setQuery("rose", false)
        var texts = emptyList<String>()
        repeat(4) { if (!texts.contains("Roses")) { Launcher.idle(); texts = Launcher.visibleTexts(activity.window.decorView) } }
        // the keyword's row and the matching category, Roses
        assertTrue(texts.toString(), texts.containsAll(listOf("rose", "Roses")) && !texts.contains("Cakes"))

        input.setQuery("rose", true)
        repeat(2) { Launcher.idle() }
        texts = Launcher.visibleTexts(activity.window.decorView)
        assertEquals(texts.toString(), R.id.productListFragment, destination(activity))
        assertTrue(texts.toString(), texts.containsAll(listOf("Red Rose Bouquet", "Pink Rose Box")) && !texts.contains("Chocolate Cake"))
    }

    /** Signed in, a product card's heart adds the product to the customer's favourites at the stand-in. */
    @Test
    fun productCardsHeartAddsTheProductToTheFavourites() {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val login = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst()
        (component.localDataBridge.get() as LocalDataBridge).saveToken(login.auth!!.token)
        val user = server!!.store.userByToken(login.auth!!.token)!!
        assertTrue(user.favourites.isEmpty())

        val activity = start()
        val card = find(activity) { it is com.base.views.ProductItemVerticalView && Launcher.visibleTexts(it).contains("Red Rose Bouquet") }
        // the card scrolled up to the feed's top, clear of the bottom bar
        val feed = activity.findViewById<RecyclerView>(R.id.homeRv)
        feed.scrollBy(0, IntArray(2).also { card.getLocationInWindow(it) }[1] - IntArray(2).also { feed.getLocationInWindow(it) }[1])
        idle()
        tap(views(card).filterIsInstance<FavoriteIconView>().single())
        assertEquals(setOf(101L), user.favourites)
    }
}
