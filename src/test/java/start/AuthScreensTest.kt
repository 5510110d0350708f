/*
 * Signs in and signs up from the launched ContainerActivity. A test selects the Account tab,
 * clicks the row that shows a given text, fills the shown login or register form, and presses its
 * button after a one-second wait. Each test checks the navigation destination and the texts on
 * screen; the register test also looks up the new customer in the StandIn class rule's store.
 * Views are found by walking the window's view tree, skipping those not shown.
 */
package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.rallemex.ui.auth.widget.LoginComponent
import com.rallemex.rallemex.ui.auth.widget.RegisterComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Sign-in and sign-up from the Account tab, through the app's own screens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthScreensTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /**
     * The last launched activity must be a ContainerActivity or the cast throws.
     */
    private fun container() = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity

    private fun accountTab(activity: ContainerActivity): List<String> {
        // Setting selectedItemId selects the tab as a tap would, running the bottom navigation's
        // listener.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu)!!.selectedItemId = R.id.bottomBarAccount
        idle()
        return texts(activity)
    }

    /** The shown form of the given kind (the auth screen's login or sign-up page). */
    private fun <T : AuthComponent> form(v: View, type: Class<T>): T? {
        // A view that is not shown hides all its descendants too, since isShown checks every
        // ancestor, so the whole subtree is skipped. If both forms are in the tree, only the
        // visible one is returned.
        if (!v.isShown) return null
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) form(v.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun submit(form: AuthComponent, activity: ContainerActivity): List<String> {
        Thread.sleep(1000) // the app's clicks are debounced by a second of wall-clock time
        // Both forms expose their submit button as loginButton; the register test checks that it
        // shows the register text.
        form.content.loginButton.performClick()
        idle()
        return texts(activity)
    }

    @Test
    fun loginRowSignsInThroughTheLoginScreenAndAWrongPasswordShowsTheError() {
        val activity = container()
        accountTab(activity)
        click(activity, activity.getString(R.string.login))
        assertEquals(R.id.auth, destination(activity))

        val login = checkNotNull(form(activity.window.decorView, LoginComponent::class.java))
        assertEquals(activity.getString(R.string.login), login.content.loginButton.text.toString())
        login.content.email.setText("demo@shop.example")
        login.content.password.setText("wrong")
        // The error text must appear and the screen must stay on auth, so the same form object is
        // reused for the right password.
        assertTrue(submit(login, activity).contains("The e-mail address or password is wrong."))
        assertEquals(R.id.auth, destination(activity))

        login.content.password.setText("demo1234")
        val account = submit(login, activity)
        assertEquals(R.id.accountFragment, destination(activity))
        // The Login text disappearing from the account texts is what marks the customer as signed
        // in.
        assertFalse(account.contains(activity.getString(R.string.login)))
        assertTrue(account.contains(activity.getString(R.string.my_account)))
    }

    @Test
    fun registerRowCreatesTheCustomerInTheStandInAndSignsIn() {
        val activity = container()
        accountTab(activity)
        click(activity, activity.getString(R.string.register))
        assertEquals(R.id.auth, destination(activity))

        val register = checkNotNull(form(activity.window.decorView, RegisterComponent::class.java))
        assertEquals(activity.getString(R.string.register), register.content.loginButton.text.toString())
        register.content.email.setText("new.customer@shop.example")
        register.content.name.setText("New Customer")
        register.content.password.setText("secret99")
        submit(register, activity)
        // The store must hold one user carrying both the e-mail and the name entered.
        assertTrue(server.store.users.any { it.email == "new.customer@shop.example" && it.name == "New Customer" })
        assertEquals(R.id.accountFragment, destination(activity))
        idle() // after sign-up the app loads the new customer's account, cart and favourites
        val account = texts(activity)
        assertTrue(account.toString(), account.contains(activity.getString(R.string.my_account)))
    }

    @Test
    fun backFromTheLoginScreenReturnsToTheAccountTabStillSignedOut() {
        val activity = container()
        accountTab(activity)
        click(activity, activity.getString(R.string.login))
        assertEquals(R.id.auth, destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.accountFragment, destination(activity))
        // The Login row still shown means Back left the customer signed out.
        assertTrue(texts(activity).contains(activity.getString(R.string.login)))
    }

    @Test
    fun loginAndRegisterPagesShowTheStandInsInfoMessages() {
        val activity = container()
        accountTab(activity)
        val messages = listOf("Sign in to follow your orders and keep your favourites and wallet.",
            "New here? Welcome 10%: use the code WELCOME10 on your first basket.")
        // Both pages must show both messages; each page is opened from the account tab, with Back
        // between them.
        val login = click(activity, activity.getString(R.string.login))
        shot(activity.window.decorView, "login-messages")
        assertTrue(login.toString(), login.containsAll(messages))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val register = click(activity, activity.getString(R.string.register))
        shot(activity.window.decorView, "register-messages")
        assertTrue(register.toString(), register.containsAll(messages))
    }

    /** Clicks the row showing [text] (the first clickable view holding it) and returns the texts. */
    private fun click(activity: ContainerActivity, text: String): List<String> {
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // checkNotNull fails, naming the text, when no shown TextView holds exactly that string;
        // matching is whole-string and case-sensitive.
        var v: View? = checkNotNull(find(activity.window.decorView)) { "no view shows $text" }
        // Climbs from the text to the nearest ancestor with a click listener. The root's parent is
        // not a View, so the climb ends at null and the next check fails.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "nothing handles a click on $text" }.performClick()
        idle()
        return texts(activity)
    }
}
