package start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.SessionStore
import app.model6.RequestCollectionCreate
import com.base.views.FavoriteIconView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import mapper.ResponseMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Favourites as a signed-in customer adds to them: the heart's snackbar and the sheets that put products in collections. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalizePreviewTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /** Each test is a fresh start: the process-wide favourite snackbar of an earlier test's activity is gone. */
    @After fun signOut() { SessionStore.token = null; app.snackbar.FavoriteSnackbar.instance.clear() }

    private val demo get() = standIn.server.store.users.single { it.email == "demo@shop.example" }

    private fun collection(name: String): String =
        standIn.api.createCollection(RequestCollectionCreate(name, null)).map(ResponseMapper()).blockingFirst().collectionGuid!!

    private fun productIds(guid: String) = standIn.server.store.collections.single { it["guid"] == guid }["productIds"].toString()

    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    private fun shot(activity: ContainerActivity, name: String) {
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap).apply { drawColor(android.graphics.Color.WHITE) })
        File("target/start-test/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aCardsHeartShowsTheSnackbarWhoseButtonOpensTheCollectionsSheetAndARowAddsTheProduct() {
        standIn.signIn()
        val guid = collection("Roses")
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        val feed = activity.findViewById<RecyclerView>(R.id.homeRv)
        idle()
        // the feed's first product card, scrolled to
        var heart: View? = null
        repeat(20) { heart = heart ?: views(feed).firstOrNull { it.isShown && it is FavoriteIconView } ?: null.also { feed.scrollBy(0, feed.height / 2); idle() } }
        // its card scrolled up to the feed's top, clear of the bottom bar
        feed.scrollBy(0, top(heart!!) - top(feed))
        idle()
        tap(heart!!)
        // the snackbar sits above the bottom bar, with its text and button
        val bar = Launcher.allViews(activity).first { it is Snackbar.SnackbarLayout }
        shot(activity, "favourite-snackbar")
        assertTrue(top(bar) + bar.height <= top(activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu)))
        val button = views(bar).single { it.id == R.id.button } as MaterialButton
        assertEquals("Add to a collection", button.text.toString())
        Launcher.click(button)
        assertEquals(R.id.collectionUpdateProductSheet, destination(activity))
        // the customer's collections, each a row of the sheet
        val row = Launcher.allViews(activity).single { r -> r.id == R.id.linearLayout && r.isShown && views(r).any { it.id == R.id.collectionName && (it as TextView).text.toString() == "Roses" } }
        tap(row)
        assertEquals("[101]", productIds(guid))
        // the stand-in's success shows in the app's top alert over the sheet, not as a network error's dialog
        val shown = { Launcher.allViews(activity).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
        settle { "Added to the collection." in shown() }
        org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { start.shot(it.window!!.decorView, "collection-added") }
        assertTrue(shown().toString(), shown().contains("Added to the collection."))
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing && activity.getString(R.string.warning_network) in Launcher.visibleTexts(it.window!!.decorView) })
    }

    @Test
    fun aProductListCardsHeartAddsTheProductToTheFavouritesWithTheSnackbar() {
        standIn.signIn()
        val activity = open("product-list/roses") as ContainerActivity
        val heart = views(activity.window.decorView).first { it.isShown && it is FavoriteIconView }
        tap(heart)
        settle { heart.isSelected }
        shot(activity, "product-list-heart")
        val bar = Launcher.allViews(activity).first { it is Snackbar.SnackbarLayout }
        // the tapped heart shows selected (orange), the product a favourite
        assertTrue(heart.isSelected)
        assertTrue(demo.favourites.isNotEmpty())
        // a second tap takes it out of the favourites (earlier tests' favourites stay), the heart grey again
        val favourites = demo.favourites.toSet()
        tap(heart)
        settle { !heart.isSelected }
        assertTrue(!heart.isSelected)
        assertEquals(favourites.size - 1, demo.favourites.size)
        // the snackbar's button opens the collections sheet
        tap(views(bar).single { it.id == R.id.button && (it as MaterialButton).text.toString() == "Add to a collection" })
        assertEquals(R.id.collectionUpdateProductSheet, destination(activity))
    }

    @Test
    fun anEmptyCollectionsAddProductSheetListsTheFavouritesNotInItAndAddsOne() {
        standIn.signIn()
        demo.favourites.addAll(listOf(101L, 102L))
        val guid = collection("Empty one")
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarFavorite
        Launcher.idle()
        // the tab's Create collection button shows above the bottom bar
        val create = activity.findViewById<View>(R.id.addNewCollection)
        assertTrue(top(create) + create.height <= top(activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu)))
        Launcher.click(views(activity.window.decorView).single { it.isShown && it.id == R.id.addButton })
        assertEquals(R.id.collectionAddNewProductSheet, destination(activity))
        val adds = { Launcher.allViews(activity).filter { it.id == R.id.btnAddCollection && it.isShown }.map { (it as MaterialButton) } }
        assertEquals(2, adds().size)
        Launcher.click(adds().first())
        assertEquals("[101]", productIds(guid))
        assertEquals("Added", adds().first().text.toString())
    }
}
