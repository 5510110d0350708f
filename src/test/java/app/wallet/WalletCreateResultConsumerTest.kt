/*
 * Builds a WalletCreateViewModel2 from the app's singleton component, with use cases sharing one
 * ApiHandler, and feeds answers straight into WalletCreateResultConsumer without any network call.
 * The consumer is built with the view model and an integer: 0 for wallet create results and 1 for
 * contract models in these tests. Each accept call is expected to set, or leave empty, the view
 * model's resultLiveData. Wallet status 1 maps to SmsSent, status 2 to WalletAlreadyExists, and a
 * missing status to ShowError with the server's message.
 */
package app.wallet

import api.ApiService
import app.component.SingletonComponent
import app.local.LocalStorage
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.CsContractModel
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.WalletCreateResponse
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase
import com.seltavel.codex.models.PopUp
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LocalRepository

/** The wallet create sheet's answer: the server's wallet status picks what the sheet is told. */
@RunWith(RobolectricTestRunner::class)
class WalletCreateResultConsumerTest {
    private lateinit var viewModel: WalletCreateViewModel2

    @Before fun setUp() {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val apiHandler = ApiHandler()
        val storage = component.localStorage() as LocalStorage
        // Gives LocalRepository its own preferences file, named for this test.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallet-create-test", 0)
        val appBehaviour = component.appBehaviour.get() as AppBehaviour
        viewModel = WalletCreateViewModel2(
            WalletCreateUseCase(api, apiHandler),
            CustomerContractUseCase(api, apiHandler),
            CustomerInfoUseCase(api as CSApi, apiHandler, LocalRepository(storage, prefs), appBehaviour),
            appBehaviour,
            storage
        )
    }

    /**
     * Only the status and message vary. The other response fields are fixed, and the popup has
     * null fields.
     */
    private fun answer(status: Int?, message: String? = "msg") =
        WalletCreateUseCase.Result(WalletCreateResponse(6, 120, message, "5551234567", status, null, PopUp(null, null)))

    @Test fun eachWalletStatusLeadsToItsOwnResult() {
        WalletCreateResultConsumer(viewModel, 0).accept(answer(1))
        assertTrue(viewModel.resultLiveData.value is SmsSent)

        WalletCreateResultConsumer(viewModel, 0).accept(answer(2))
        assertTrue(viewModel.resultLiveData.value is WalletAlreadyExists)

        WalletCreateResultConsumer(viewModel, 0).accept(answer(null, "Accept the wallet contract."))
        assertEquals(ShowError("Accept the wallet contract."), viewModel.resultLiveData.value)
    }

    /**
     * Only the last field, the wallet contract text, varies. The others are empty.
     */
    private fun contract(wallet: String?) = CsContractModel("", "", "", "", "", "", "", wallet)

    @Test fun anEmptyContractIsNotShown() {
        // An empty contract text posts nothing, so resultLiveData stays null.
        WalletCreateResultConsumer(viewModel, 1).accept(contract(""))
        assertNull(viewModel.resultLiveData.value)

        WalletCreateResultConsumer(viewModel, 1).accept(contract("Terms"))
        assertEquals(ShowContract("Terms"), viewModel.resultLiveData.value)
    }
}
