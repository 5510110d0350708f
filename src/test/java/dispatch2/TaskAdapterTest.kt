/*
 * Hands TaskAdapter a page result for a view model whose shown state already holds two rows on
 * page 1, then checks the rows the view model publishes. accept is called directly with a built
 * result, so the check does not wait on any network answer.
 */
package dispatch2

import androidx.lifecycle.SavedStateHandle
import apifactory.ApiServiceFactory
import app.demands.DemandsUiState
import app.demands.DemandsViewModel
import app.model6.DemandChat
import app.model6.DemandsResponse
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.customer.DemandsGetUseCase
import mapping.DemandsMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The demands list's page results (kind 1) as the view model publishes them. */
@RunWith(RobolectricTestRunner::class)
class TaskAdapterTest {
    /**
     * Each row's orderNo comes from the chat's orderItemId, so the ids 1 to 3 double as the order
     * numbers checked below.
     */
    private fun chat(id: Int) = DemandChat(id = id, orderItemId = id)

    @Test fun aLaterPageGoesBelowTheRowsAlreadyShown() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val viewModel = DemandsViewModel(DemandsGetUseCase(api, ApiHandler()), RuntimeEnvironment.getApplication().resources, SavedStateHandle())
        val shown = DemandsUiState(DemandsMapper.toItems(listOf(chat(1), chat(2))), currentPage = 1)

        TaskAdapter(viewModel, shown, 2, 1).accept(DemandsGetUseCase.Result(DemandsResponse(null, listOf(chat(3)), false)))

        // The expected order shows the new page appended after the shown rows, not replacing them.
        assertEquals(listOf("1", "2", "3"), viewModel.state.value!!.demands.map { it.state.orderNo })
    }
}
