/*
 * Hosts the dialog for IxmeTorData under a plain Fragment in a Robolectric activity and inspects
 * the dialog's views after showing it. Each test builds a fresh host and shows the data on it. It
 * then drains the main looper and the host's child fragment manager before reading the dialog out.
 * The first test checks the texts, the hidden negative button, and that the primary action
 * receives the dialog itself. The second checks that the close action runs once and that the
 * dialog leaves the child manager.
 */
package app.ixmetor

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's message dialog: shows what its IxmeTorData says and runs the data's button actions. */
@RunWith(RobolectricTestRunner::class)
class IxmeTorFragmentTest {

    private fun host(): Fragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs the activity's creation, so the Material views
        // inflated later find a Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = Fragment()
        // commitNow attaches the host at once, so its childFragmentManager can be used as soon as
        // host() returns.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        return host
    }

    private fun shownDialog(host: Fragment): IxmeTorFragment {
        // Showing can leave work posted to the main looper and a pending child transaction, so
        // both are drained before the lookup. single() fails the test if there is no child
        // fragment or more than one.
        ShadowLooper.idleMainLooper()
        host.childFragmentManager.executePendingTransactions()
        return host.childFragmentManager.fragments.single() as IxmeTorFragment
    }

    @Test
    fun showsTheDataAndRunsThePrimaryAction() {
        val host = host()
        val clicked = mutableListOf<IxmeTorFragment>()
        IxmeTorData(
            title = "Order cancelled",
            message = "Your refund is on its way",
            primaryText = "OK",
            isSingleButton = true,
            primaryClickAction = { clicked.add(it) },
        ).show(host)

        val dialog = shownDialog(host)
        val root = dialog.requireView()
        assertEquals("Order cancelled", root.findViewById<TextView>(R.id.primaryMessage).text.toString())
        assertEquals("Your refund is on its way", root.findViewById<TextView>(R.id.secondaryMessage).text.toString())
        assertEquals(View.GONE, root.findViewById<MaterialButton>(R.id.negativeButton).visibility)

        root.findViewById<MaterialButton>(R.id.positiveButton).performClick()
        // The callback gets the dialog instance and is called exactly once.
        assertEquals(listOf(dialog), clicked)
    }

    @Test
    fun closeRunsItsActionAndDismisses() {
        val host = host()
        var closed = 0
        IxmeTorData(title = "Info", closeVisible = true, closeClickAction = { closed++ }).show(host)

        val dialog = shownDialog(host)
        dialog.requireView().findViewById<View>(R.id.closeButton).performClick()
        // Dismissal is queued like showing, so the looper and the transactions are drained again
        // before checking.
        ShadowLooper.idleMainLooper()
        host.childFragmentManager.executePendingTransactions()

        assertEquals(1, closed)
        // The lookup uses the class's simple name as the tag.
        assertNull(host.childFragmentManager.findFragmentByTag(IxmeTorFragment::class.java.simpleName))
    }
}
