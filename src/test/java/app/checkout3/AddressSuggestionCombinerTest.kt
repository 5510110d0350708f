/*
 * Checks AddressSuggestionCombiner, a function object invoked with three values: whether text is
 * typed, a list, and a pair of typed text and server suggestions. Its second constructor flag
 * decides whether the sign-in row may appear. The CitySearchViewModel it is given is built with
 * real use cases over one ApiHandler. No request is made here.
 */
package app.checkout3

import android.util.Range
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.model6.AddressSuggestItem
import app.network.CallAdapterFactory
import app.network.fetch.PaymentLoader
import com.base.helper.analytics.SegmentManager
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import com.rallemex.rallemex.network.usecases.address.AddressSuggestUseCase
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase
import com.rallemex.rallemex.network.usecases.checkout.ChangeRegionUseCase
import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The city search list: typed text shows only the shop's suggestions, each with the typed part
 * highlighted whatever its accents, or a no-result row; with nothing typed and no saved address
 * the sign-in row shows when the screen asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class AddressSuggestionCombinerTest {

    /**
     * The use cases share one handler, which is also passed to the view model itself.
     */
    private fun viewModel(): CitySearchViewModel {
        val context = RuntimeEnvironment.getApplication()
        val storage = LocalRepoImp(context, Moshi.Builder().build())
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val handler = ApiHandler()
        return CitySearchViewModel(
            handler, AddressGetUseCase(api, handler), AddressSuggestUseCase(api, handler),
            AddressVerifyUseCase(api, handler), ChangeRegionUseCase(api, handler), AppBehaviour(storage),
            SegmentManager(PaymentLoader(api), storage, com.segment.analytics.kotlin.android.Analytics(context) { })
        )
    }

    @Test fun typedTextListsTheSuggestionsWithTheirMatchOrANoResultRow() {
        // The flag is true here, but with text typed the sign-in row does not appear anyway.
        val combiner = AddressSuggestionCombiner(viewModel(), true)
        val cankaya = AddressSuggestItem("Çankaya", "Ankara")

        // "can" matches the start of "Çankaya" although the first letters differ, giving the range
        // 0 to 3 over the first three characters.
        val found = combiner(true, emptyList(), "can" to listOf(cankaya))
        assertEquals(listOf(SuggestModel(cankaya, Range(0, 3))), found)

        // No suggestions for typed text gives exactly one no-result row.
        val none = combiner(true, emptyList(), "xyz" to emptyList())
        assertEquals(1, none.size)
        assertTrue(none.single() is NoDataModel)
    }

    @Test fun nothingTypedAndNoSavedAddressShowsTheSignInRowOnlyWhenAsked() {
        val vm = viewModel()
        // Nothing typed, an empty list and empty text: with the flag on, only the sign-in row
        // shows, built with false.
        val shown = AddressSuggestionCombiner(vm, true)(false, emptyList(), "" to emptyList())
        assertEquals(listOf(AuthModel(false)), shown)
        // The same input with the flag off gives an empty list.
        assertTrue(AddressSuggestionCombiner(vm, false)(false, emptyList(), "" to emptyList()).isEmpty())
    }
}
