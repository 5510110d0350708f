package start

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.checkout.SessionStore
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.customer.CustomerLegalPermissionPostUseCase
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.corev2.widget.CSSearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import searchview.SearchInputView
import java.io.File

/** The search screen's suggestion rows, from the start, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchSuggestionsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    @After
    fun signOut() {
        SessionStore.token = null
    }

    /** Opens search from the start, types "rose" and returns the suggestion list's rows by their texts. */
    private fun suggest(): Pair<ContainerActivity, Map<List<String>, View>> {
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        views(activity.findViewById(R.id.homeAppBar)).filterIsInstance<CSSearchView>().single().performClick()
        Launcher.idle()
        views(activity.window.decorView).filterIsInstance<SearchInputView>().single().setQuery("rose", false)
        var rows = emptyMap<List<String>, View>()
        repeat(4) {
            if (!rows.keys.contains(listOf("rose"))) {
                Launcher.idle()
                rows = views(activity.window.decorView).filter { it.parent is RecyclerView && it.hasOnClickListeners() }
                    .associateBy { Launcher.visibleTexts(it) }
            }
        }
        return activity to rows
    }

    /** The suggested products show as rows; a tap on the keyword's row lists its results. */
    @Test
    fun keywordRowOpensTheResultList() {
        val (activity, rows) = suggest()
        assertTrue(rows.keys.toString(), rows.keys.containsAll(listOf(listOf("rose"), listOf("Roses"), listOf("Red Rose Bouquet"), listOf("Pink Rose Box"))))

        rows.getValue(listOf("rose")).performClick()
        repeat(2) { Launcher.idle() }
        val texts = Launcher.visibleTexts(activity.window.decorView)
        assertEquals(texts.toString(), R.id.productListFragment, destination(activity))
        assertTrue(texts.toString(), texts.containsAll(listOf("Red Rose Bouquet", "Pink Rose Box")) && !texts.contains("Chocolate Cake"))
    }

    /**
     * A searched keyword goes into the history: back on the search screen with no keyword, the history
     * lists it, and its Delete takes it out; a keyword with no match says so.
     */
    @Test
    fun historyListsSearchedKeywordsUntilDeletedAndNoMatchSaysSo() {
        val (activity, rows) = suggest()
        rows.getValue(listOf("rose")).performClick()
        repeat(2) { Launcher.idle() }
        activity.onBackPressedDispatcher.onBackPressed()
        Launcher.idle()
        assertEquals(R.id.searchFragment, destination(activity))

        val input = views(activity.window.decorView).filterIsInstance<SearchInputView>().single()
        input.setQuery("", false)
        repeat(2) { Launcher.idle() }
        val history = { views(activity.window.decorView).filter { it.isShown && it.parent is RecyclerView }.map { Launcher.visibleTexts(it) } }
        assertTrue(history().toString(), history().containsAll(listOf(listOf("Search history", "Clear all"), listOf("rose", "Delete"))))
        views(activity.window.decorView).first { it.isShown && (it as? android.widget.TextView)?.text == "Delete" }.performClick()
        Launcher.idle()
        assertTrue(history().toString(), history().none { it.contains("rose") })

        input.setQuery("zzzz", false)
        repeat(3) { Launcher.idle() }
        assertTrue(history().toString(), history().contains(listOf("No products match your search.")))
    }

    /**
     * A keyword submitted from the keyboard lists its results; Back returns to the search screen (the results
     * do not open again), whose history lists the keyword.
     */
    @Test
    fun keyboardSearchListsItsResultsAndBackShowsItInTheHistory() {
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        views(activity.findViewById(R.id.homeAppBar)).filterIsInstance<CSSearchView>().single().performClick()
        Launcher.idle()
        val field = views(activity.window.decorView).filterIsInstance<SearchView.SearchAutoComplete>().single()
        field.setText("lily")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        repeat(2) { Launcher.idle() }
        assertEquals(texts(activity).toString(), R.id.productListFragment, destination(activity))
        assertTrue(texts(activity).toString(), "White Lily Arrangement" in texts(activity) && "Chocolate Cake" !in texts(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        repeat(2) { Launcher.idle() }
        assertEquals(R.id.searchFragment, destination(activity))
        views(activity.window.decorView).filterIsInstance<SearchInputView>().single().setQuery("", false)
        repeat(2) { Launcher.idle() }
        val rows = views(activity.window.decorView).filter { it.isShown && it.parent is RecyclerView }.map { Launcher.visibleTexts(it) }
        shot(activity.window.decorView, "search-history-after-back")
        assertTrue(rows.toString(), listOf("lily", "Delete") in rows)
    }

    /** A keyword of two words: a tap on its keyword row lists the product whose name holds them. */
    @Test
    fun aTwoWordKeywordsRowListsItsProduct() {
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        tap(views(activity.findViewById(R.id.homeAppBar)).filterIsInstance<CSSearchView>().single())
        views(activity.window.decorView).filterIsInstance<SearchInputView>().single().setQuery("pink rose", false)
        settle { rowWithText(activity.window.decorView, "pink rose") != null }
        tap(rowWithText(activity.window.decorView, "pink rose")!!)
        val listed = { Launcher.visibleTexts(screen(activity)!!.requireView()) }
        settle { destination(activity) == R.id.productListFragment && "Pink Rose Box" in listed() }
        shot(activity.window.decorView, "search-two-words")
        assertEquals(R.id.productListFragment, destination(activity))
        assertTrue(listed().toString(), "Pink Rose Box" in listed() && "Red Rose Bouquet" !in listed())
    }

    /** A keyword that matches nothing, searched from the keyboard: the empty list says so. */
    @Test
    fun aSearchThatFindsNothingSaysSoOnItsList() {
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        tap(views(activity.findViewById(R.id.homeAppBar)).filterIsInstance<CSSearchView>().single())
        val field = views(activity.window.decorView).filterIsInstance<SearchView.SearchAutoComplete>().single()
        field.setText("qwzx")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val listed = { Launcher.visibleTexts(screen(activity)!!.requireView()) }
        settle { destination(activity) == R.id.productListFragment && "No products match your search." in listed() }
        shot(activity.window.decorView, "search-nothing-found")
        assertEquals(R.id.productListFragment, destination(activity))
        assertTrue(listed().toString(), "No products match your search." in listed())
    }

    /** A tap on a suggested product opens its product page. */
    @Test
    fun productRowOpensTheProductPage() {
        val (activity, rows) = suggest()
        rows.getValue(listOf("Red Rose Bouquet")).performClick()
        repeat(2) { Launcher.idle() }
        assertEquals(R.id.productDetailFragment, destination(activity))
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("Red Rose Bouquet"))
    }

    /**
     * On a product opened from search, a guest confirms the legal permission (the product page's use case):
     * the search screen's view, gone under the product, is not redrawn; Back shows the search screen's rows
     * (the searched word's suggestions, until the emptied field's history takes their place).
     */
    @Test
    fun aLegalPermissionConfirmedOnAProductOpenedFromSearchLeavesTheSearchScreenWhole() {
        val (activity, rows) = suggest()
        rows.getValue(listOf("Red Rose Bouquet")).performClick()
        repeat(2) { Launcher.idle() }
        assertEquals(R.id.productDetailFragment, destination(activity))
        (screen(activity) as ProductDetailFragment).viewModel.legalPermissionUseCase.execute(CustomerLegalPermissionPostUseCase.Customer()).test().assertValue(true)
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination(activity) == R.id.searchFragment && rowWithText(activity.window.decorView, "rose") != null }
        assertEquals(R.id.searchFragment, destination(activity))
        assertTrue(texts(activity).toString(), rowWithText(activity.window.decorView, "rose") != null)
    }
}
