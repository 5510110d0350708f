package app.checkout2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.model6.AdditionalProductRequest
import app.model6.SegmentAdditionalModel
import app.model6.ShoppingCartDetailViewModel
import app.singleevent.SingleLiveEvent
import app.ui3.unwrapOrNull
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsPostUseCase
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsResult
import java.util.Optional

/**
 * The additional products step: the products offered for the cart's lines, the quantities the
 * user picks, and posting them to the cart. A cart with several lines shows every line's products
 * (getLiveData); a single line shows its one model (postLiveData).
 */
class AdditionalProductsViewModel(
    val appBehaviour: AppBehaviour,
    val additionalProductsGetUseCase: AdditionalProductsGetUseCase,
    val additionalProductsPostUseCase: AdditionalProductsPostUseCase,
    val segmentManager: SegmentManager,
) : DisposableViewModel() {

    /** Set once the products-viewed event was sent, so it is sent at most once. */
    @JvmField
    var loading = false

    /** The products of every cart line (several lines). */
    @JvmField
    val getLiveData = MutableLiveData<List<AdditionalProductsModel>>()

    /** The one line's products (a single-line cart). */
    @JvmField
    val postLiveData = MutableLiveData<AdditionalProductsModel>()

    private val getState = MediatorLiveData<LoadState<List<AdditionalProductsModel>>>().apply {
        addSource(getLiveData) { value = LoadState.Success(it) }
        // A single line's model is the list's one group.
        addSource(postLiveData) { value = LoadState.Success(listOf(it)) }
    }
    val getFlow: LiveData<LoadState<List<AdditionalProductsModel>>> = getState

    /** A single event: a view rebuilt on Back does not take the last post's result again. */
    private val postState = SingleLiveEvent<LoadState<AdditionalProductsModel?>>()
    val postFlow: LiveData<LoadState<AdditionalProductsModel?>> = postState

    private val pendingProducts = MutableLiveData<List<AdditionalProductRequest>?>()
    val pendingFlow: LiveData<List<AdditionalProductRequest>?> = pendingProducts

    private val pendingResult = MutableLiveData<AdditionalProductsResult>(AdditionalProductsResult.Init)
    val pendingLiveData: LiveData<AdditionalProductsResult> = pendingResult

    /** The products shown now, whose quantities the user changes. */
    private var products: List<AdditionalProductModel> = emptyList()

    /** The offered products with whether the cart has several lines. */
    fun mapProducts(
        pair: Pair<Optional<ShoppingCartDetailViewModel>, List<AdditionalProductsModel>>
    ): Pair<List<AdditionalProductsModel>, Boolean> =
        pair.second to (pair.first.unwrapOrNull()?.hasMultipleItems() ?: false)

    fun onProductsLoaded(result: Pair<List<AdditionalProductsModel>, Boolean>) {
        ProductsPairHandler(this, 0).invoke(result)
        ProductsPairHandler(this, 1).invoke(result)
    }

    /** Shows one cart line's products, as the single-line screen does. */
    fun postProducts(model: AdditionalProductsModel) {
        postLiveData.value = model
    }

    fun updateProducts(products: List<AdditionalProductModel>) {
        this.products = products
    }

    /** The count shown for a product is its initialQuantity; quantity stays what the cart holds. */
    fun modifyProductsState(product: AdditionalProductModel, newCount: Int) {
        // Read before it is set: the first read captures the cart's quantity, so a set before it
        // would be overwritten.
        if (product.initialQuantity != newCount) product.initialQuantity = newCount
    }

    /** Sends the products-viewed event; positions count from 1, products without a segment are left out. */
    fun trackProductsViewed(model: AdditionalProductsModel) {
        val segments = model.additionalProducts.mapIndexedNotNull { index, product ->
            val segment = product.segment ?: return@mapIndexedNotNull null
            SegmentAdditionalModel(product.code, segment.vendorId, segment.vendorType, segment.regionId, index + 1, segment.productId)
        }
        segmentManager.additionalProductListViewed(segments)
    }

    /** The changed products of each cart line, as the last postAdditionalPage found them. */
    private var pendingByLine: List<Pair<AdditionalProductsModel, List<AdditionalProductRequest>>> = emptyList()

    /**
     * The products whose shown count differs from the cart's quantity become the pending post; with
     * none the page is done as it stands (postFlow's Success without a post).
     */
    fun postAdditionalPage() {
        val models = getLiveData.value ?: listOfNotNull(postLiveData.value)
        pendingByLine = models.map { model ->
            model to model.additionalProducts
                .filter { it.initialQuantity != it.quantity }
                .map { AdditionalProductRequest(it.id, it.initialQuantity) }
        }.filter { it.second.isNotEmpty() }
        if (pendingByLine.isEmpty()) postState.value = LoadState.Success(null)
        else pendingProducts.value = pendingByLine.flatMap { it.second }
    }

    /** Posts every product of the line with the count picked for it (the sheet's go on). */
    fun addToCart(model: AdditionalProductsModel) {
        postLiveData.value = model
        postAdditionalProducts(model.additionalProducts.map { AdditionalProductRequest(it.id, it.initialQuantity) })
    }

    /**
     * Posts the picked products, one request per cart line; once every line answered, the sheet is
     * closed with the last line's products.
     */
    fun postAdditionalProducts(skuProducts: List<AdditionalProductRequest>) {
        val lines = pendingByLine.ifEmpty {
            val model = postLiveData.value ?: getLiveData.value?.firstOrNull() ?: return
            listOf(model to skuProducts)
        }
        pendingByLine = emptyList()
        postState.value = LoadState.Loading
        var remaining = lines.size
        lines.forEach { (model, requests) ->
            trackDisposable(
                additionalProductsPostUseCase.execute(
                    AdditionalProductsPostUseCase.Request(model.shoppingCartItemIdentifier, requests)
                ).subscribe({
                    remaining--
                    // The line now holds the posted counts.
                    requests.forEach { r -> model.additionalProducts.filter { it.id == r.productId }.forEach { it.quantity = r.quantity } }
                    if (remaining == 0) {
                        pendingProducts.value = null
                        postState.value = LoadState.Success(model)
                        pendingResult.value = AdditionalProductsResult.UpdateProducts(model)
                    }
                }, {
                    postState.value = LoadState.Error(it)
                    pendingResult.value = AdditionalProductsResult.Error(it)
                })
            )
        }
    }
}
