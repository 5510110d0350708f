/*
 * Combines three reactive values into one product-detail view model, and the index picks the
 * combination. Index 0 pairs the lifecycle state with the sales detail to show, index 1 builds the
 * header slider and favorite data, and any other index builds the purchase footer. apply and c
 * give the same result: apply serves RxJava's three-argument combine and c overrides callbacks.Q.
 * Indexes 1 and above read the current product from viewModel.productSubject rather than from
 * their arguments, so that subject must hold a result first. Each branch casts its arguments to
 * the types it expects, and a mismatch throws ClassCastException.
 */
package productdetail.ui

import androidx.lifecycle.Lifecycle
import app.filter.AddToCartUseCase
import app.model6.FavoriteProduct
import app.model6.ProductDetailVariantModel
import app.model6.ProductSalesDetail
import app.ui3.ifElse
import app.ui3.toOptional
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.network.model.SliderAdapterView
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import java.util.Optional

class ProductDetailCombiner(
	@JvmField val viewModel: ProductDetailViewModel,
	@JvmField val index: Int,
) : callbacks.Q, io.reactivex.functions.Function3<Any, Any, Any, Any> {

	/**
	 * The !! only passes the result through, because every branch of c builds a non-null value.
	 */
	override fun apply(t1: Any, t2: Any, t3: Any): Any = c(t1, t2, t3)!!

	@Suppress("UNCHECKED_CAST")
	override fun c(
		t1: Any?,
		t2: Any?,
		t3: Any?,
	): Any? {
		return when (index) {
			0 -> {
				val detail = t1 as AddToCartUseCase.Result
				val uiState = t2 as Lifecycle.State
				// the third stream is the chosen city: a chosen city asks the service for its own sales detail
				val requiredApiCall = (t3 as Optional<*>).isPresent
				// Example: with no cached sales detail, the response's own selection is used even
				// when a city is chosen. With a cached detail and a chosen city, the result is
				// empty. With a cached detail and no city, the cached detail is returned.
				val selectionOpt: Optional<ProductSalesDetail> = when {
					viewModel.cacheSession?.productSalesDetail == null -> detail.response.selection.toOptional()
					requiredApiCall -> Optional.empty()
					else -> viewModel.cacheSession?.productSalesDetail.toOptional()
				}
				uiState to selectionOpt
			}

			1 -> {
				val optVariant = t1 as Optional<ProductDetailVariantModel>
				// The state and the Long are cast only to check their types, and their values do
				// not enter the result.
				t2 as Lifecycle.State
				t3 as Long
				// Casting throws if productSubject holds no value yet or holds a different type.
				val product = (viewModel.productSubject.value as AddToCartUseCase.Result).response
				val session = viewModel.cacheSession
				val legalPermissionRequired = viewModel.shouldShowLegalPermission(product.product)
				// The full header is built when a variant is chosen or the product is inactive. An
				// active product with no variant shows only the base product images, with no
				// badges and no favorite data.
				if (optVariant.isPresent || !product.product.isActive) {
					val selectedVariant: ProductDetailVariantModel? = optVariant.unwrapOrNull()
					val segmentProductViewModel = product.segmentProductViewModel

					val videoItems = selectedVariant?.videos
						.orEmpty()
						.filter { it.url.isNotEmpty() }
						.map {
							// A video without its own thumbnail borrows the variant's first image,
							// or an empty string when the variant has no images.
							val videoThumbnail = it.thumbnail.ifEmpty {
								selectedVariant?.images?.getOrNull(0).orEmpty()
							}
							SliderAdapterView.Video(
								url = it.url,
								thumbnail = videoThumbnail,
								legalPermissionRequired = legalPermissionRequired,
								productId = product.product.code.toString(),
								category0 = segmentProductViewModel?.category0.orEmpty(),
								category1 = segmentProductViewModel?.category1,
								isPersonalized = segmentProductViewModel?.isPersonalized ?: false,
							)
						}

					val imageItems = selectedVariant?.images
						.orEmpty()
						.map {
							SliderAdapterView.Image(
								url = it,
								legalPermissionRequired = legalPermissionRequired,
							)
						}

					val items = mutableListOf<SliderAdapterView>().also { items ->
						items += imageItems
						if (videoItems.isNotEmpty()) {
							// Videos go right after the first image, or at the start when there
							// are no images, because inserting at index 1 into an empty list would
							// throw. With images A and B and videos V1 and V2, the slider reads A,
							// V1, V2, B.
							items.addAll(ifElse(imageItems.isEmpty(), 0, 1), videoItems)
						}
					}

					// This flag is constant false, so the preview images never replace the slider items.
					val usePreviewImages = if (session != null) false else null
					if (usePreviewImages == true && session?.personalizedImage?.previewImages.orEmpty().isNotEmpty()) {
						items.clear()
						val previewImages = session?.personalizedImage
							?.previewImages
							.orEmpty()
							.map {
								SliderAdapterView.Image(
									url = it.url,
									legalPermissionRequired = false,
								)
							}
						items.addAll(previewImages)
					}

					// An empty slider falls back to the base product images, for example a variant
					// with no images and no videos with a URL.
					if (items.isEmpty()) {
						val baseProductImages = product.product.images
							.map {
								SliderAdapterView.Image(
									url = it,
									legalPermissionRequired = legalPermissionRequired,
								)
							}
						items.addAll(baseProductImages)
					}

					// showFavorite needs both the product and the chosen variant to be active.
					// discountAvailable is false whenever no variant is chosen.
					HeaderUIModel(
						slider = items,
						badges = product.customBadgeViewModel.orEmpty(),
						discountAvailable = selectedVariant?.isDiscountAvailable == true,
						favoriteModel = FavoriteProduct(
							productId = product.product.id,
							productCode = selectedVariant?.code,
							productName = product.product.name,
							productCategory = product.product.marketingCategory,
							productTotalPrice = selectedVariant?.price?.total,
							productCurrencyCode = selectedVariant?.price?.currencyCode,
						),
						showFavorite = product.product.isActive &&
							selectedVariant?.isActive == true,
						energyClass = product.energyClass,
					)
				} else {
					HeaderUIModel(
						slider = product.product.images.map {
							SliderAdapterView.Image(
								url = it,
								legalPermissionRequired = legalPermissionRequired,
							)
						},
						badges = null,
						discountAvailable = false,
						favoriteModel = null,
						showFavorite = true,
						energyClass = product.energyClass,
					)
				}
			}

			else -> {
				val optVariant = t1 as Optional<ProductDetailVariantModel>
				val optSelection = t2 as Optional<ProductSalesDetail>
				t3 as Long
				val product = (viewModel.productSubject.value as AddToCartUseCase.Result).response
				val active = product.product.isActive
				val addToCartText = viewModel.getAddToCartLabel(
					productVariant = optVariant.unwrapOrNull(),
					product = product,
				)
				// An active product with no variant gets a footer that shows only the add-to-cart
				// label, with the delivery bar, price and date-based block hidden.
				if (!optVariant.isPresent && active) {
					FooterUIModel(
						purchaseButtonText = addToCartText,
						barText = null,
						barVisible = false,
						price = null,
						dateBasedDiscount = null,
						dateBasedVisible = false,
						similarLink = null,
						isActive = active,
						image = "",
						name = "",
					)
				} else {
					val selectedVariant: ProductDetailVariantModel? = optVariant.unwrapOrNull()

					// A sales detail from the second stream takes precedence over the one in the
					// product response.
					val selection = (
						optSelection.unwrapOrNull()
							?: product.selection
						)

					val deliveryText = selection?.variantSalesInfo
						?.find { it.variantId == selectedVariant?.id }
						?.deliveryText

					val isDateBasedDiscountActive = selectedVariant?.dateBasedDiscount?.isCountdownActive() == true

					// Delivery text shows only for an active product without a running countdown.
					// When isCountdownActive is true, the date-based block shows instead of the
					// delivery bar.
					val isADDVisible = active && !deliveryText.isNullOrEmpty() && !isDateBasedDiscountActive

					FooterUIModel(
						purchaseButtonText = addToCartText,
						barText = deliveryText,
						barVisible = isADDVisible,
						price = selectedVariant?.price,
						dateBasedDiscount = selectedVariant?.dateBasedDiscount,
						dateBasedVisible = isDateBasedDiscountActive,
						similarLink = product.breadCrumbs?.firstOrNull()?.link,
						isActive = active,
						image = selectedVariant?.images?.firstOrNull().orEmpty(),
						name = product.product.name,
					)
				}
			}
		}
	}
}
