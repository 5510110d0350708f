/*
 * Drives ContainerActivity under Robolectric against the server held by the class-level StandIn
 * rule. Each test signs in through the rule, launches the app with Launcher, switches the bottom
 * bar to the Account tab and opens My account. It then works one screen and checks the server's
 * user store. The server lives for the whole class, so a test that changes a user puts back what
 * the other test relies on. Clicks find a view by its exact text and climb to the nearest ancestor
 * with a click listener.
 */
package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import api.ApiService
import app.component.SingletonComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The signed-in account's own screens, from the Account tab, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountInfoScreensTest {
    companion object {
        /**
         * As a ClassRule, StandIn runs once around the whole class, so both tests share one server
         * and its store.
         */
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /** Signs in as the app's login leaves it (PostLoginUseCase: the token, then the account), then opens My account. */
    private fun myAccount(): ContainerActivity {
        standIn.signIn()

        // Launcher.launch returns a list, and the test drives the activity of its last element.
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu)!!.selectedItemId = R.id.bottomBarAccount
        idle()
        click(activity, activity.getString(R.string.my_account))
        return activity
    }

    @Test
    fun myInfoShowsTheStandInsCustomerAndSaveChangesItsName() {
        val activity = myAccount()
        click(activity, activity.getString(R.string.left_my_info))
        assertEquals(R.id.userInfoFragment, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)

        val name = activity.findViewById<EditText>(R.id.userinfoEtName)!!
        assertEquals("Demo", name.text.toString())
        name.setText("Demo Renamed")
        Thread.sleep(1000) // the app's clicks are debounced by a second of wall-clock time
        activity.findViewById<View>(R.id.userinfoBtnSave)!!.performClick()
        idle()
        // The save reached the server: the store's user now holds the new name.
        assertEquals("Demo Renamed", server.store.users.first { it.email == "demo@shop.example" }.name)
    }

    @Test
    fun changePasswordSendsTheNewPasswordToTheStandIn() {
        val activity = myAccount()
        click(activity, activity.getString(R.string.toolbar_changepassword))
        assertEquals(R.id.changePassword, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)

        activity.findViewById<EditText>(R.id.oldPassword)!!.setText("demo1234")
        activity.findViewById<EditText>(R.id.newPassword)!!.setText("newpass99")
        activity.findViewById<EditText>(R.id.newPasswordConfirm)!!.setText("newpass99")
        activity.findViewById<View>(R.id.send)!!.performClick()
        idle()
        val demo = server.store.users.first { it.email == "demo@shop.example" }
        assertEquals("newpass99", demo.password)
        demo.password = "demo1234" // the other test signs in with the seed's password
    }

    /** Clicks the row showing [text] (the first clickable view holding it). */
    private fun click(activity: ContainerActivity, text: String) {
        // Depth-first search of the view tree. Only a shown TextView whose whole text equals the
        // target matches, so partial matches and hidden copies are skipped.
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = checkNotNull(find(activity.window.decorView)) { "no view shows $text" }
        // A label usually sits inside a clickable row, so the loop walks up the parents until one
        // has a click listener. Reaching the root without one fails on the next line.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "nothing handles a click on $text" }.performClick()
        // Waits out the one-second debounce so that the test's next click is not ignored.
        Thread.sleep(1000)
        idle()
    }
}
