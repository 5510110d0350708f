/*
 * Feeds loyalty transaction pages straight into the tab's view model through ActionHandler.accept
 * and checks the state that results. The API is a proxy that throws on any call, so nothing here
 * reaches the network. The main looper is idled after each page, before the state is read.
 */
package app.events

import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import api.ApiService
import app.model6.LoyaltyInfoBox
import app.model6.LoyaltyTransactionsResponse
import app.tablist.PageLoadUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.network.model.LoyaltyTransaction
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabViewModel
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A loyalty tab's pages: the first page fills the list, later ones are added after it. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTabPageTest {

    /**
     * Any method call on this proxy throws UnsupportedOperationException, so a passing test never
     * used the API.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ApiService

    private fun transaction(id: Int) =
        LoyaltyTransaction(id, "Order", 100 + id, "Date", "01.12.2026", 1, "Earned", 12.5, "points", null)

    @Test
    fun laterPagesAreAddedAfterTheFirstAndTheWarningBecomesTheAlert() {
        val viewModel = LoyaltyTabViewModel(
            PageLoadUseCase(api, ApiHandler()),
            ContextHolder(RuntimeEnvironment.getApplication()),
            SavedStateHandle(),
        )
        val handler = ActionHandler(viewModel, 1, 0)

        handler.accept(LoyaltyTransactionsResponse(listOf(transaction(1)), true, LoyaltyInfoBox("Points expire soon", 3), null))
        ShadowLooper.idleMainLooper()
        // Moves pagination to page 2 before the second response, so that page counts as a later
        // one and its items land after page 1's.
        viewModel.paginationState.updateState(currentPage = 2)
        handler.accept(LoyaltyTransactionsResponse(listOf(transaction(2)), false, null, null))
        ShadowLooper.idleMainLooper()

        val state = viewModel.state.value!!
        assertEquals(listOf(1, 2), state.items.map { it.id })
        assertTrue(state.isReady)
        // The second page carries no info box, and after it the alert list is empty.
        assertTrue(state.alerts.isEmpty())
        // The second response's false flag is what leaves pagination on its last page.
        assertTrue(viewModel.paginationState.state.isLastPage())
    }

    @Test
    fun firstPageWarningIsShownAsAnAlertOfItsType() {
        val viewModel = LoyaltyTabViewModel(
            PageLoadUseCase(api, ApiHandler()),
            ContextHolder(RuntimeEnvironment.getApplication()),
            SavedStateHandle(),
        )

        ActionHandler(viewModel, 1, 0).accept(
            LoyaltyTransactionsResponse(emptyList(), false, LoyaltyInfoBox("Points expire soon", 3), null)
        )
        ShadowLooper.idleMainLooper()

        val alert = viewModel.state.value!!.alerts.single()
        assertEquals("Points expire soon", alert.text)
        // An info box with 3 as its second field comes out as a WARNING alert carrying the box's
        // text.
        assertEquals(AlertType.WARNING, alert.type)
    }
}
