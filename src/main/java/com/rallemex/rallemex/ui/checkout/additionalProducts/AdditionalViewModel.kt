/*
 * Runs the add-on products step of checkout. It loads offers, keeps a copied baseline of product
 * quantities, and submits the chosen quantities to the cart. With several cart items, the whole
 * offer list is emitted. With one item, only the first offer is emitted and becomes the baseline.
 * After a save, the returned cart and its identifier are stored, and updateSelection compares the
 * saved quantities with the baseline to choose which analytics call to make.
 */
package com.rallemex.rallemex.ui.checkout.additionalProducts

import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsPostUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.AdditionalProductModel
import com.seltavel.codex.models.AdditionalProductRequest
import com.seltavel.codex.models.AdditionalProductsModel
import com.seltavel.codex.models.SegmentAdditionalCheckoutModel
import com.seltavel.codex.models.SegmentAdditionalModel
import com.rallemex.data.local.LocalKeys as CacheKey
import unnamed.CartUtils
import unnamed.LiveDataHolder
import unnamed.LocalRepository
import com.base.helper.analytics.SegmentManager

class AdditionalViewModel(private val localRepo: LocalRepository, private val additionalProductsGetUseCase: AdditionalProductsGetUseCase, private val additionalProductsPostUseCase: AdditionalProductsPostUseCase, private val segmentManager: SegmentManager) : CSViewModel() {

    private val _productsData = LiveDataHolder<List<AdditionalProductsModel>>()
    private val _modelData = LiveDataHolder<AdditionalProductsModel>()
    private val _saveData = LiveDataHolder<Boolean>()

    val productsEvent = _productsData.toSingleEvent()
    val modelEvent = _modelData.toSingleEvent()
    val saveEvent = _saveData.toSingleEvent()

    /**
     * Baseline of copied products, written only by setCurrentProducts; updateSelection compares
     * incoming lists against it with ==.
     */
    private var currentProducts: List<AdditionalProductModel> = listOf()

    fun loadAdditionalProducts() {
        attach(
            additionalProductsGetUseCase.execute(AdditionalProductsGetUseCase.Request()) {
                // The branch depends on the global cart state when the response arrives, not on
                // the response itself.
                if(CartUtils.hasMultipleItems()) {
                    _productsData.setThreadingValue(it)
                } else if (it.isNotEmpty()) {
                    // Only the single-item branch reaches this, and it reads the first element
                    // of a non-empty response; an empty response shows nothing.
                    val model = it[0] as AdditionalProductsModel
                    setCurrentProducts(model.additionalProducts)
                    _modelData.setThreadingValue(model)
                    pushSegments(model)
                }
            }
        )
    }

    /**
     * Copies each product's tempQuantity into quantity in place, even for products left at zero,
     * and requests only those above zero; temp quantities 2, 0, 1 give two request entries.
     */
    fun submitAdditionalProducts(model: AdditionalProductsModel) {
        val products = model.additionalProducts.mapNotNull {
            it.quantity = it.tempQuantity
            if(it.quantity > 0) {
                AdditionalProductRequest(it.id, it.quantity)
            } else {
                null
            }
        }

        attach(
            additionalProductsPostUseCase.execute(AdditionalProductsPostUseCase.Request(model.shoppingCartItemIdentifier, products)) {
                CartUtils.setShoppingCart(it.shoppingCart)
                // A missing cart stores an empty identifier, which overwrites any earlier basket
                // token.
                val id = it.shoppingCart?.shoppingCartIdentifier ?: ""
                val editor = localRepo.preferences.edit()
                editor.putString(CacheKey.CS_BASKET_TOKEN.key, id)
                // commit writes synchronously, so the token is stored before the save event is
                // posted.
                editor.commit()

                _saveData.postValue(true)
                // Runs after quantities were committed above, so the saved quantities are compared
                // with the baseline.
                updateSelection(model.additionalProducts)
            }
        )
    }

    fun updateSelection(products: List<AdditionalProductModel>) {
        if (currentProducts == products) {
            return
        }

        // Kotlin's all is true for an empty list. Example: baseline 2,0 with incoming 0,0 tracks
        // cart quantities and keeps the baseline; baseline 0,0 with incoming 1,0 tracks checkout
        // products and replaces the baseline.
        val prevAllZero = products.all { it.quantity == 0 }
        val currentAllZero = currentProducts.all { it.quantity == 0 }

        if (prevAllZero && !currentAllZero) {
            sendCartQuantities()
        } else {
            pushCheckoutSegments(products)
            setCurrentProducts(products)
        }
    }

    /**
     * Discards unsaved edits by resetting tempQuantity to quantity, makes these products the
     * baseline, tracks them, and returns the same instance it was given.
     */
    fun syncTempQuantities(model: AdditionalProductsModel): AdditionalProductsModel? {
        model.additionalProducts.forEach { product ->
            product.tempQuantity = product.quantity
        }

        setCurrentProducts(model.additionalProducts)

        pushSegments(model)

        return model
    }

    private fun pushSegments(model: AdditionalProductsModel) {
        // Positions are 1-based list indexes taken before products without a segment are dropped,
        // so with products [no segment, segment] the tracked one gets position 2.
        val segments = model.additionalProducts.mapIndexed { index, product ->
            val segment = product.segment ?: return@mapIndexed null

            SegmentAdditionalModel(product.code, segment.vendorId, segment.vendorType, segment.regionId, index + 1, segment.productId)
        }

        segmentManager.trackAdditionalProducts(segments.filterNotNull())
    }

    private fun sendCartQuantities() {
        // One quantity per cart item in cart order, 0 when an item has no product.
        val sortedQuantities = CartUtils.getShoppingCart().shoppingCartItems.orEmpty().map {
            it.product?.quantity ?: 0
        }

        segmentManager.trackCartQuantities(CartUtils.getShoppingCart().shoppingCartIdentifier.orEmpty(), sortedQuantities)
    }

    private fun pushCheckoutSegments(products: List<AdditionalProductModel>) {
        // send segments
        val segments = products.mapIndexed { index, product ->
            val segment = product.segment ?: return@mapIndexed null
            SegmentAdditionalCheckoutModel(product.code, segment.vendorId, segment.vendorType, segment.regionId, index + 1, segment.productId, product.name, product.price.value, product.quantity)
        }

        val cartId = CartUtils.getShoppingCart().shoppingCartIdentifier ?: ""
        // Only products with quantity above zero are tracked, and they keep their positions from
        // the full list.
        val segmentsNotNull = segments.filterNotNull().filter { it.quantity > 0 }

        segmentManager.trackAdditionalCheckoutProducts(cartId, segmentsNotNull)
    }

    private fun setCurrentProducts(value: List<AdditionalProductModel>) {
        // Copies each product so in-place changes, such as submitAdditionalProducts setting
        // quantity, do not alter the baseline the next comparison uses.
        currentProducts = value.map { it.copy() }.toList()
    }
}
