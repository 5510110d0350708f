/*
 * Checks that a withdrawal from the wallet summary lowers the demo customer's balance on this
 * class's StandIn server. The test logs in through the app's own ApiService and saves the token,
 * then the account, through LocalDataBridge. It opens the wallet link and walks from the balance
 * to the summary sheet, then to Withdraw and the refund form, where it enters 10. Each screen is
 * awaited by polling the nav host's child fragments before it is tapped.
 */
package start

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import api.ApiService
import api.LocalDataBridge
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import com.rallemex.rallemex.R
import com.rallemex.rallemex.wallet.mywallet.WalletFragment
import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet
import com.rallemex.rallemex.wallet.refund.WalletRefundFragment
import global.Factory
import mapper.ResponseMapper
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The wallet summary's withdraw, signed in, against the shop's stand-in server (its own, as it lowers the balance). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletWithdrawTest {
    companion object {
        /**
         * A ClassRule, so the one test here runs against its own StandIn instance.
         */
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /**
     * Polls through settle until a fragment of the type with a view exists among the nav host's
     * children, then reads the lookup once more because the lambda keeps no result; when still
     * absent it throws an AssertionError with the type's name.
     */
    private fun <T : Fragment> await(activity: FragmentActivity, type: Class<T>): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val found = { host.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.takeIf { it.view != null } }
        settle(50) { found() != null }
        found()?.let { return it }
        throw AssertionError("${type.simpleName} did not open")
    }

    @Test
    fun withdrawFromTheWalletSummaryLowersTheStandInsBalance() {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val bridge = component.localDataBridge.get() as LocalDataBridge
        // The token is saved before customerInfoGet runs, so that call runs after the login result
        // is stored; the !! fails on a missing auth or customer value.
        bridge.saveToken(api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token)
        bridge.saveAccount(api.customerInfoGet(null).map(ResponseMapper()).blockingFirst().customerValue!!)
        val activity = Launcher.launch("storefront://appUrl/wallet", outDir = File("target/start-test")).last().activity as FragmentActivity

        Thread.sleep(1100) // the app's click debounce
        await(activity, WalletFragment::class.java).requireView().findViewById<View>(R.id.tvBalance).performClick()
        // The summary sheet is searched for in the nav host's child manager, the same as the
        // screens.
        await(activity, WalletSummarySheet::class.java).requireView().findViewById<View>(R.id.tvWithdraw).performClick()
        val refund = await(activity, WalletRefundFragment::class.java).requireView()
        refund.findViewById<EditText>(R.id.amountEditText).setText("10")
        refund.findViewById<View>(R.id.withdrawButton).performClick()
        // Idling lets the withdrawal finish before the balance is read: the seeded 25 minus 10
        // gives 15, compared as a Double within 0.001.
        Launcher.idle()

        // seed: the demo customer's wallet holds 25
        assertEquals(15.0, server!!.store.users.first { it.email == "demo@shop.example" }.walletBalance, 0.001)
    }
}
