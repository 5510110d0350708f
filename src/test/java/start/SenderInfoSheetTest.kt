package start

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.model6.OrderUpdateModel
import app.navigation.directions.ActionGlobalSenderInfoFragment
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer
import java.io.File
import java.time.Duration

/**
 * The sender-info action the order-update screen takes (action_global_senderInfoFragment with its
 * "fragmentArgs") opens SenderInfoSheet, filled from the arguments, with the stand-in's cities.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SenderInfoSheetTest {
    companion object {
        private var server: ShopServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val s = ShopServer.start()
            server = s
            System.setProperty(Launcher.BASE_URL_PROPERTY, s.url)
            System.setProperty("ani.endpoint", s.url + "ani/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.shutdown()
        }
    }

    @Test
    fun senderInfoActionOpensTheSheetWithTheStandInsCities() {
        val container = Launcher.launch(null, outDir = File("target/start-test")).last().activity
        fun row(value: String) = OrderUpdateModel.UpdatableRowItem("", value, true)
        val box = OrderUpdateModel.SenderInvoiceAddressBox(
            row("12 Harbour Street, Northport"), null, row("Demo Ltd"), null, true, 1, row("Demo Sender"),
            row("5551234567"), null, row("1234567890"), row("Northport Office"), "", "", null
        )
        val args = SenderInfoArguments("c1", "o1", box, "h1", null, "Save", false, 1)
        Navigation.findNavController(container, R.id.fragmentContainer).navigate(ActionGlobalSenderInfoFragment(args))
        val looper = shadowOf(Looper.getMainLooper())
        val host = (container as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        var sheet: SenderInfoSheet? = null
        for (i in 0 until 50) {
            looper.idleFor(Duration.ofMillis(100))
            sheet = host.childFragmentManager.fragments.filterIsInstance<SenderInfoSheet>().firstOrNull()
            if (!sheet?.view?.findViewById<DropDownTextView>(R.id.city)?.getItems().isNullOrEmpty()) break
            Thread.sleep(20)
        }
        val view = checkNotNull(sheet?.view) { "SenderInfoSheet did not open" }
        assertEquals("Demo Sender", view.findViewById<TextView>(R.id.senderInfoEtName).text.toString())
        val cities = view.findViewById<DropDownTextView>(R.id.city).getItems().orEmpty().map { it.value }
        assertTrue("cities: $cities", cities.contains("Northport"))
    }
}
