/*
 * Exercises WalletRefundViewModel built on ApiClient.create with an OkHttp client that sends the
 * demo user's token from the rule's server store. withDrawInfo fills without any explicit load
 * call. submitWithDraw then posts either to withDrawResult or to errors, and awaitValue waits for
 * each. The tests depend on the seeded balance of 25.0: withdrawing 10.0 leaves 15.0 for a newly
 * created view model, and asking for 100.0 yields the server's message.
 */
package com.rallemex.rallemex.wallet

import android.os.Looper
import androidx.lifecycle.LiveData
import com.rallemex.rallemex.wallet.refund.WalletRefundViewModel
import com.seltavel.codex.apis.ApiClient
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopserver.ShopServerRule

/** The wallet's withdraw screen model, through the older service's client, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletRefundTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server

    private fun viewModel(): WalletRefundViewModel {
        val token = server.store.users.first { it.email == "demo@shop.example" }.token
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        return WalletRefundViewModel(ApiClient.create(client))
    }

    /**
     * Returns as soon as the LiveData holds any value, even one set before the call. After 10
     * seconds it returns null, and the callers' !! then fail the test.
     */
    private fun <T> LiveData<T>.awaitValue(): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value
    }

    @Test fun aWithdrawalLowersTheBalanceTheNextInfoShows() {
        val vm = viewModel()
        assertEquals(25.0, vm.withDrawInfo.awaitValue()!!.balance, 0.001)

        vm.submitWithDraw(10.0)
        assertEquals("Your withdrawal was requested.", vm.withDrawResult.awaitValue()!!.successMessage)

        // a screen opened afterwards loads the lowered balance
        assertEquals(15.0, viewModel().withDrawInfo.awaitValue()!!.balance, 0.001)
    }

    @Test fun aWithdrawalAboveTheBalanceShowsTheServersMessage() {
        val vm = viewModel()
        // Waiting for the info first makes sure the initial load has finished before the
        // withdrawal is sent.
        vm.withDrawInfo.awaitValue()

        vm.submitWithDraw(100.0)
        // The refusal must arrive on errors while withDrawResult stays null, as checked next.
        val error = vm.errors.awaitValue()!!
        assertEquals("Your wallet holds 25.00.", error.message)
        assertEquals(null, vm.withDrawResult.value)
    }
}
