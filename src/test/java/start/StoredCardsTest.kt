/*
 * Drives the stored-cards deep link in Robolectric against the StandIn rule's server, and checks
 * each result both on screen and in that server's user store. It first empties the demo user's
 * cards. It then uses the add button's bottom sheet twice: a short card number must leave an error
 * on its field and store nothing, and a full number with a re-entered CVV must store and list one
 * titled card. Next it climbs from the card's title to its MaterialCardView to open the edit
 * screen. Finally it checks that a renamed save reaches the store, saving PNGs on the way.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import api.ApiService
import app.component.SingletonComponent
import com.google.android.material.textfield.TextInputLayout
import com.rallemex.databinding.SheetCardSaveBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.cards.save.CardSaveSheet
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The stored-cards link: the card entry adds a card to the stand-in, and a card's row opens its edit screen, whose save renames it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoredCardsTest {
    /**
     * As a ClassRule, one StandIn serves every test in the class, so server-side data persists
     * between tests; server is read through a getter and may be null, hence the !! at each use.
     */
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    private fun shot(view: View, name: String) {
        // Width and height are raised to at least 1 because createBitmap rejects zero sizes; an
        // unlaid view gives a 1×1 image.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { it.drawColor(Color.WHITE); view.draw(it) }
        File("target/start-test").mkdirs()
        File("target/start-test/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun addedCardShowsInTheListAndItsEditRenamesIt() {
        standIn.signIn()
        val user = server!!.store.users.first { it.email == "demo@shop.example" }
        // Emptying the list first lets the later isEmpty and single() checks hold whatever earlier
        // tests left on the shared server.
        user.cards.clear()
        val activity = Launcher.launch("storefront://appUrl/stored-cards", outDir = File("target/start-test")).last().activity as androidx.fragment.app.FragmentActivity
        idle()
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        // Confirms the link routed to the stored-cards destination before anything is tapped.
        assertEquals(R.id.cardsStoredFragment, nav.currentDestination?.id)

        Thread.sleep(1000) // the add button's click is debounced by a second of wall-clock time
        activity.findViewById<View>(R.id.addNewCard).performClick()
        idle()
        // The sheet belongs to the hosted fragment's childFragmentManager, not the activity's;
        // single() below fails on zero or several sheets.
        val fragments: List<Fragment> = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments
        val sheet = fragments.filterIsInstance<CardSaveSheet>().single()
        val form = SheetCardSaveBinding.bind(sheet.requireView())
        // A wrong card number is refused on its field.
        form.cardName.setText("Shopping card")
        form.cardNumber.setText("1234")
        // The month and year are filled, so only the card number can be at fault in the first
        // save.
        form.months.selectModel(form.months.getItems()!![5], false)
        form.years.selectModel(form.years.getItems()!!.last(), false)
        form.cardCvv.setText("123")
        tap(form.saveCard)
        // The error sits on the TextInputLayout two parents above the EditText; a null or empty
        // error fails.
        assertTrue((form.cardNumber.parent.parent as TextInputLayout).error?.isNotEmpty() == true)
        assertTrue(user.cards.isEmpty())
        // The sheet draws in its own dialog window, so that window's decor view is captured.
        shot(sheet.requireDialog().window!!.decorView, "card-save-sheet")

        form.cardNumber.setText("4111111111111111")
        idle()
        // each number's CVV answer clears the CVV field, so it is entered after the number
        form.cardCvv.setText("123")
        tap(form.saveCard)
        // single() also proves exactly one card was stored.
        assertEquals("Shopping card", user.cards.single()["title"])
        val listed = Launcher.visibleTexts(activity.window.decorView)
        assertTrue(listed.toString(), listed.contains("Shopping card"))
        shot(activity.window.decorView, "stored-cards")

        // The card's row opens its edit screen; the new name is saved at the stand-in.
        val title = activity.findViewById<TextView>(R.id.cardTitle)
        (generateSequence(title as View) { it.parent as? View }.first { it is com.google.android.material.card.MaterialCardView }).performClick()
        idle()
        assertEquals(R.id.cardEditFragment, nav.currentDestination?.id)
        activity.findViewById<TextView>(R.id.cardName).text = "Daily card"
        shot(activity.window.decorView, "card-edit")
        assertEquals("Save changes", activity.findViewById<TextView>(R.id.updateCard).text.toString())
        tap(activity.findViewById(R.id.updateCard))
        assertEquals("Daily card", user.cards.single()["title"])
    }
}
