/*
 * Gathers many unrelated one-argument callbacks behind a single Function1, with behaviour picked
 * by the actionId fixed at construction. Each branch casts the untyped argument to the type it
 * expects, so a mismatched argument throws ClassCastException. Some branches act for a side effect
 * (driving an ExoPlayer, emptying a binding's recycler views, destroying a web view, disposing a
 * subscription) and end with Unit; others map a response to a value and return it directly. Any
 * actionId outside 0 to 28 takes the else branch, which expects an ApiResponse holding upload
 * URLs.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import app.binding.AddressListBinding
import com.rallemex.databinding.FragmentAdditionalProductsBinding as AdditionalProductsBinding
import com.rallemex.databinding.SheetAdditionalProductsBinding as AdditionalProductsSheetBinding
import com.rallemex.databinding.CustomizeImageFragmentBinding as CustomizeImageBinding
import databinding.CustomizeTextFragmentBinding as CustomizeTextBinding
import com.rallemex.databinding.FragmentDemandsBinding as DemandsBinding
import app.binding.DualRecyclerListBinding
import com.rallemex.databinding.SheetHtmlContentBinding as HtmlContentBinding
import com.rallemex.databinding.FragmentProductMessagesBinding as ProductMessagesBinding
import com.rallemex.databinding.FragmentDockAccountBinding
import com.rallemex.databinding.CustomizeTemplateFragmentBinding
import app.binding.SingleFrameBinding
import app.model6.ApiResponse2
import app.model6.CheckRegisterCardResponse
import app.model6.CreateAdjustLinkResponse
import app.model6.Installment
import model.PaymentTypes
import app.model6.SavedCreditCards
import app.model6.SegmentAdditionalCheckoutModel
import app.model6.Stories
import app.ui3.clearRecyclerView
import app.model6.UploadUrlsResponse
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypesGetUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionListUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionProductDeleteUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.RegisterCardMessageGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase
import com.rallemex.rallemex.network.usecases.tune.CreateAdjustLinkUseCase
import com.rallemex.rallemex.network.usecases.videcard.StoriesGetUseCase
import com.rallemex.corev2.data.ApiResponse
import io.reactivex.disposables.Disposable
import reporting.ErrorReporter
import result.OperationResult

class PlayerActions(private val actionId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (actionId) {
            // Ids 0 and 1 play or pause without checking or recording the player's state.
            0 -> {
                val player = p1 as ExoPlayer
                player.play()
            }

            1 -> {
                val player = p1 as ExoPlayer
                player.pause()
            }

            // Ids 2 to 5 and the later binding cases pass each named recycler view of the given
            // binding to clearRecyclerView and return Unit.
            2 -> {
                val binding = p1 as CustomizeImageBinding
                with(binding) {
                    clearRecyclerView(rvImages)
                }
            }

            3 -> {
                val binding = p1 as CustomizeTemplateFragmentBinding
                with(binding) {
                    clearRecyclerView(customizeTemplate)
                }
            }

            4 -> {
                val binding = p1 as CustomizeTextBinding
                with(binding) {
                    clearRecyclerView(fonts)
                    clearRecyclerView(colors)
                }
            }

            5 -> {
                val binding = p1 as FragmentDockAccountBinding
                with(binding) {
                    clearRecyclerView(accountRecyclerView)
                }
            }

            // Keeps an already selected installment option selected, otherwise selects the first
            // one; a null or empty list leaves the object unchanged. Example: options [A, B
            // selected] stay as they are, while [A, B] with none selected becomes A selected. The
            // same object is returned.
            6 -> {
                val installment = p1 as Installment
                (installment.installments?.firstOrNull { it.selected }
                    ?: installment.installments?.getOrNull(0))
                    ?.selected = true
                return installment
            }

            7 -> {
                // Returns only the inner paymentTypes property, not the PaymentTypes wrapper.
                return (p1 as PaymentTypes).paymentTypes
            }

            8 -> {
                // Copies the wrapper's hasSubscription and systemName onto every card, then
                // selects the first card; a null card list counts as empty and nothing is
                // selected, and other cards keep their existing selected value.
                val savedCard = p1 as SavedCreditCards
                savedCard.creditCards.orEmpty().forEach {
                    it.hasSubscription = savedCard.hasSubscription
                    it.systemName = savedCard.systemName
                }
                savedCard.creditCards?.firstOrNull()?.selected = true
                return savedCard
            }

            9 -> {
                // Ids 9 and 10 take the same response type: 9 returns just its messageValue, 10
                // wraps the whole response in a successful SaveCardResult.
                val message = p1 as CheckRegisterCardResponse
                return message.messageValue
            }

            10 -> {
                val message = p1 as CheckRegisterCardResponse
                return SaveCardPostUseCase.SaveCardResult.Success(message)
            }

            11 -> {
                val binding = p1 as AddressListBinding
                with(binding) {
                    clearRecyclerView(listRv)
                }
            }

            12 -> {
                // Returns true for an empty list, whatever its element type.
                val list = p1 as List<*>
                return list.isEmpty()
            }

            13 -> {
                val binding = p1 as ProductMessagesBinding
                with(binding) {
                    clearRecyclerView(productMessages)
                }
            }

            14 -> {
                // A null argument fails at the cast, before ofNullable is reached.
                val adjustLink = p1 as CreateAdjustLinkResponse
                return java.util.Optional.ofNullable(adjustLink)
            }

            15 -> {
                val binding = p1 as AdditionalProductsBinding
                with(binding) {
                    clearRecyclerView(rv)
                }
            }

            16 -> {
                val binding = p1 as AdditionalProductsSheetBinding
                with(binding) {
                    clearRecyclerView(rv)
                }
            }

            17 -> {
                // Ids 17 and 18 both take an IndexedValue wrapping an AdditionalProductModel: 17
                // answers a yes or no test on the item, 18 builds a SegmentAdditionalCheckoutModel
                // from it. Example for 17: quantity 2 with a segment gives true, quantity 0 or a
                // null segment gives false.
                val item = p1 as IndexedValue<*>
                val data = item.value as AdditionalProductModel
                // A product qualifies only with a positive quantity and non-null segment.
                return data.quantity > 0 && data.segment != null
            }

            18 -> {
                val item = p1 as IndexedValue<*>
                val index = item.index
                val data = item.value as AdditionalProductModel
                // Throws NullPointerException when segment is null, the same condition case 17
                // tests.
                val segment = data.segment!!
                // position is one-based: the item at index 0 becomes position 1.
                return SegmentAdditionalCheckoutModel(data.code, segment.vendorId, segment.vendorType, segment.regionId, index + 1, segment.productId, data.name, data.price.current, data.quantity)
            }

            19 -> {
                val binding = p1 as DemandsBinding
                with(binding) {
                    clearRecyclerView(rv)
                }
            }

            20 -> {
                val binding = p1 as DualRecyclerListBinding
                with(binding) {
                    // Only rightBottomImage is cleared; any other list in the binding is left as
                    // it is.
                    clearRecyclerView(rightBottomImage)
                }
            }

            21 -> {
                val binding = p1 as HtmlContentBinding
                with(binding) {
                    // Destroys the web view itself while the binding remains, so the web view must
                    // not be called again afterwards.
                    webView.destroy()
                }
            }

            22 -> {
                val disposable = p1 as Disposable
                // Disposes the given subscription and returns Unit.
                disposable.dispose()
            }

            23 -> {

            }

            24 -> {
                val binding = p1 as SingleFrameBinding
                with(binding) {
                    // Removing child views runs inside runCatching, so a failure goes to
                    // ErrorReporter rather than propagating to the caller.
                    runCatching { root.removeAllViews() }
                        .onFailure {
                            ErrorReporter.getInstance().recordException(it)
                        }
                }
            }

            25 -> {
                val message = p1 as ApiResponse2
                // Ids 25 and 26 both yield an OperationResult: 25 copies the response's success
                // flag and message and wraps them in CollectionDeleteUseCase.Result, 26 turns an
                // error into a failed result carrying its message, or an empty string when it has
                // none.
                return CollectionDeleteUseCase.Result(OperationResult(message.success, message.message))
            }

            26 -> {
                val throwable = p1 as Throwable
                return OperationResult(false, throwable.message.orEmpty())
            }

            27 -> {
                val result = p1 as CollectionGetUseCase.Result
                // Conversion is delegated to CollectionListUseCase.buildListResult.
                return CollectionListUseCase.buildListResult(result)
            }

            28 -> {
                val response = p1 as Stories
                // Throws NullPointerException when the response has no storyItems.
                return response.storyItems!!
            }

            else -> {
                // Any result other than an UploadUrlsResponse throws ClassCastException.
                val response = p1 as ApiResponse<*>
                // The first upload URL; an empty or absent list throws NoSuchElementException.
                return (response.result as UploadUrlsResponse).uploadUrls.orEmpty().first()
            }
        }
        // Side-effect branches end here with Unit; mapping branches have already returned.
        return Unit
    }
}
