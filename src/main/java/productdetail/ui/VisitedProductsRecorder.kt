/*
 * Feeds product detail results, activity times and update actions into a ProductDetailViewModel,
 * with type choosing the branch in accept. For a loaded product it updates the view model's state
 * first. It then emits the delivery info, the result and the variant on the view model's relays.
 * Finally, it records visits that came from an advert in local storage.
 */
package productdetail.ui

import action.ProductDetailAction
import app.model6.VisitedAdvertProducts
import app.util.toOptional
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import com.rallemex.data.local.LocalKeys
import io.reactivex.functions.Consumer
import usecase.ProductGetUseCase

/**
 * Consumers that push product detail results into [viewModel], selected by [type].
 */
class VisitedProductsRecorder(
    @JvmField val viewModel: ProductDetailViewModel,
    @JvmField val type: Int
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        when (type) {
            0 -> {
                val result = o as ProductGetUseCase.Result
                val viewModel = this.viewModel
                val state = viewModel.state
                if (state != null) {
                    // A selection is made only for products with variants and only when none
                    // exists yet; a preselected id takes priority over the product's own id.
                    if (result.detail.hasVariants && state.selectedProductId == null) {
                        state.selectedProductId = viewModel.preselectedProductId.value ?: result.product.productId
                    }
                    // Any pending variant is cleared on each new result.
                    state.pendingVariant = null
                    state.deliveryInfo = result.detail.deliveryInfo
                }
                viewModel.deliveryInfoRelay.accept(result.detail.deliveryInfo.toOptional())
                viewModel.productResultRelay.accept(result)
                viewModel.variantRelay.accept(result.variant.toOptional())
                val advertToken = state?.advertToken
                // A visit is recorded only when the state holds a non-empty advert token and the
                // view model has an advert source.
                if (!advertToken.isNullOrEmpty() && viewModel.advertSource != null) {
                    val productId = result.detail.product.productId
                    val token = state?.advertToken!!
                    val localStorage = viewModel.localStorage
                    val visited = localStorage.getList(VisitedAdvertProducts::class.java, LocalKeys.CS_VISITED_ADVERT_PRODUCT)
                        ?: emptyList()
                    val now = System.currentTimeMillis()
                    // keep visits from the last day (in milliseconds), without the current product
                    val recent = visited.filter { now - it.visitedAt <= 86_400_000L && productId != it.productId }
                    // Keeping at most nine older entries and prepending the current visit caps the
                    // list at ten, newest first, with no duplicate of this product. For example,
                    // twelve stored visits inside the window, one of them this product, leave
                    // eleven; nine survive, and the new entry makes ten.
                    val updated = recent.take(9).toMutableList()
                    updated.add(0, VisitedAdvertProducts(productId, token, now))
                    localStorage.putList(VisitedAdvertProducts::class.java, LocalKeys.CS_VISITED_ADVERT_PRODUCT, updated.toList())
                }
            }
            // The argument is ignored; only the time of the event is emitted.
            1 -> viewModel.lastActiveTimeRelay.accept(System.currentTimeMillis())
            else -> {
                val action = o as ProductDetailAction.Update
                // All other types expect a ProductDetailAction.Update and pass its value to the
                // action handler.
                viewModel.actionHandler.handle(action.value)
            }
        }
    }
}
