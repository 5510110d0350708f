/*
 * Opens the order-update screen for the single line of a newly paid order, finds the sender row by
 * scrolling the list until its title appears, and opens the sender sheet from that row's update
 * button. City, district and region drop-downs are filled in turn, with the looper idled after the
 * city and the district before the next list's items are read. The form is then sent twice, first
 * with a name the sheet refuses and then with a longer one, and the order held in the server's
 * store is read directly to see what was saved.
 */
package start

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.base.widget.DropDownTextView
import com.google.android.material.textfield.TextInputLayout
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The order update's sender box (link `update-order/<item>`) opens SenderInfoSheet with the
 * stand-in's cities; a short name shows its error and sends nothing; a full form is saved on the
 * stand-in's order and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SenderInfoSheetTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun senderBoxOpensTheSheetWhichRefusesAShortNameAndSavesTheSender() {
        val order = standIn.signInAndOrder()
        // single() fails unless the order has exactly one line.
        val link = "storefront://appUrl/update-order/${order.items.single()["orderItemId"]}"
        val activity = Launcher.launch(link, outDir = File("target/start-test")).last().activity as FragmentActivity
        Launcher.idle()
        // Re-evaluated on every call, because views appear, vanish and get rebound as the list
        // scrolls and the sheet opens.
        fun shown() = Launcher.allViews(activity).filter { it.isShown }
        val list = shown().filterIsInstance<RecyclerView>().first()
        val senderTitle = activity.getString(R.string.order_update_title_sender)
        // Scrolls to each position in turn and stops at the first one where a shown TextView
        // carries the sender title; the title is only found once its row is bound, and
        // firstNotNullOf throws if no position has it.
        val title = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            Launcher.idle()
            shown().filterIsInstance<TextView>().firstOrNull { it.text.toString() == senderTitle }
        }
        // The button is looked up inside this row, because other rows may have a button with the
        // same label.
        val row = list.findContainingItemView(title)!!
        Launcher.click(shown().filterIsInstance<Button>().first { isIn(it, row as ViewGroup) && it.text.toString() == activity.getString(R.string.update) })
        fun field(id: Int) = shown().first { it.id == id }
        // The name arrives prefilled from the signed-in account; only its first four characters
        // are compared.
        assertEquals("Demo", (field(R.id.senderInfoEtName) as EditText).text.toString().take(4))
        val city = field(R.id.city) as DropDownTextView
        city.selectModel(city.getItems()!!.first { it.value == "Northport" }, true)
        Launcher.idle()
        val district = field(R.id.district) as DropDownTextView
        district.selectModel(district.getItems()!!.first(), true)
        Launcher.idle()
        val region = field(R.id.region) as DropDownTextView
        region.selectModel(region.getItems()!!.first(), false)
        (field(R.id.senderInfoEtName) as EditText).setText("Ann")
        (field(R.id.senderInfoEtPhone) as EditText).setText("5551234567")
        (field(R.id.senderInfoEtMap) as EditText).setText("12 Harbour Street, Northport")
        (field(R.id.senderInfoEtSenderCompany) as EditText).setText("Demo Ltd")
        (field(R.id.senderInfoEtSenderTax) as EditText).setText("Northport Office")
        (field(R.id.senderInfoEtSenderTaxNo) as EditText).setText("1234567890")
        shot(field(R.id.senderInfoBtnSave).rootView, "sender-sheet")
        tap(field(R.id.senderInfoBtnSave))
        // "Ann" is too short, and the error is set on the TextInputLayout two parents above the
        // EditText.
        assertTrue((field(R.id.senderInfoEtName).parent.parent as TextInputLayout).error != null)
        // The company is still null on the stored order, so the refused form reached the server
        // with nothing.
        assertEquals(null, order.sender["company"])
        (field(R.id.senderInfoEtName) as EditText).setText("Ann Sender")
        tap(field(R.id.senderInfoBtnSave))
        assertEquals("Ann Sender", order.sender["name"])
        assertEquals("Demo Ltd", order.sender["company"])
        // Once the sender is saved the sheet has closed, so its save button is no longer shown.
        assertTrue(shown().none { it.id == R.id.senderInfoBtnSave })
    }

    /**
     * Walks up the parent chain comparing by identity and returns false once it passes the top
     * view, whose parent is null.
     */
    private fun isIn(v: View, group: ViewGroup): Boolean {
        var p = v.parent
        while (p != null) { if (p === group) return true; p = p.parent }
        return false
    }
}
