/*
 * Adapts one stored target to four RxJava callback interfaces, so the same object can be handed to
 * subscribe, map, a two-value consumer or a five-source combiner. The method Rx calls decides the
 * path. The two-value accept and the five-argument apply ignore kind, while the one-value apply
 * and accept switch on kind to choose how target is cast and invoked. Each caller must pair a kind
 * with a target of the matching type, because a mismatch only fails as a ClassCastException when a
 * value arrives.
 */
package app.marker2

import androidx.lifecycle.MutableLiveData
import app.analytics4.ActionDispatcher
import api.request2.LambdaDispatcher
import callbacks.Function52
import dock.menu.AccountItemsSource
import app.inject.CombineLambda
import app.model3.PopupUIState
import app.model3.VideoCardCreateViewModel
import app.model4.DefaultAction
import app.model6.ReceiverArMessageModel
import app.payment.cardinfo.CardInfoSender
import app.upload.TokenRequestLoader
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerChatInfoUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertRatingUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadFilesNamesUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.BanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessageOrderGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagesGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.RemoveShoppingCartPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.SalesContractGetUseCase
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function5

// Shared Rx callback; kind selects which wrapped target handles the value
class RxCallback(private val kind: Int, private val target: Any?) : Consumer<Any?>, Function<Any?, Any?>, BiConsumer<Any?, Any?>, Function5<Any, Any, Any, Any, Any, AccountItemsSource> {

    /**
     * Kind is not checked here: the target is always treated as a CombineLambda and given both
     * values in order.
     */
    override fun accept(t1: Any?, t2: Any?) {
        (target as CombineLambda).invoke(t1, t2)
    }

    /**
     * Kinds 1, 2, 12, 14, 16, 18 and 19 call a plain function, kinds 3, 4, 6 and 8 call a
     * LambdaDispatcher, and kind 27 or any unlisted kind calls an ActionDispatcher; the target's
     * return value becomes the mapped result.
     */
    override fun apply(t1: Any): Any? = when (kind) {
        1 -> (target as (Any?) -> Any?).invoke(t1)
        2 -> (target as (Any?) -> Any?).invoke(t1)
        3 -> (target as LambdaDispatcher).invoke(t1)
        4 -> (target as LambdaDispatcher).invoke(t1)
        6 -> (target as LambdaDispatcher).invoke(t1)
        8 -> (target as LambdaDispatcher).invoke(t1)
        12 -> (target as (Any?) -> Any?).invoke(t1)
        14 -> (target as (Any?) -> Any?).invoke(t1)
        16 -> (target as (Any?) -> Any?).invoke(t1)
        18 -> (target as (Any?) -> Any?).invoke(t1)
        19 -> (target as (Any?) -> Any?).invoke(t1)
        27 -> (target as ActionDispatcher).invoke(t1)
        else -> (target as ActionDispatcher).invoke(t1)
    }

    /**
     * Kind is ignored; the five values are merged in order and the result is cast to
     * AccountItemsSource.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): AccountItemsSource = (target as Function52).merge5(t1, t2, t3, t4, t5) as AccountItemsSource

    override fun accept(t: Any?) {
        // VideoCardHandler passes kind 0 with the view model's events MutableLiveData. The result goes through
        // k.
        when (kind) {
            // LiveData setValue must run on the main thread, so the stream feeding kind 0 has to
            // deliver there.
            0 -> (target as MutableLiveData<ReceiverArMessageModel?>).setValue(t as ReceiverArMessageModel?)
            7 -> (target as LambdaDispatcher).invoke(t)
            9 -> {
                val viewModel = target as VideoCardCreateViewModel
                val response = t as TokenRequestLoader.Response
                // The response message is wrapped in a PopupUIState with DefaultAction and pushed to
                // popupEvents.
                viewModel.popupEvents.setValue(PopupUIState(response.message, DefaultAction))
            }
            22 -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as ActionDispatcher).invoke(t)
        }
    }
}
