/*
 * Produces one of five objects for the product-detail view model, chosen by index on each invoke
 * call. The objects are a text paint, the saved base product id, a grey text annotation, a grey
 * bullet span, or the screen's navigation arguments rebuilt from saved state. Nothing is cached
 * here, so each call builds a fresh object from viewModel's context, resources and
 * savedStateHandle.
 */
package productdetail.ui

import android.os.Parcelable
import android.text.TextPaint
import android.text.style.BulletSpan
import com.base.extensions.FontType
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdsModel
import com.rallemex.rallemex.productdetail.ProductDetailNextDirection
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import androidx.core.content.res.ResourcesCompat
import app.text2.AnnotationBuilder
import app.ui3.getColor as getColorCompat
import android.util.TypedValue
import app.ui3.toHexColor
import java.io.Serializable

class ProductDetailSupplier2(
	@JvmField val viewModel: ProductDetailViewModel,
	@JvmField val index: Int,
) : () -> Any? {

	override fun invoke(): Any? {
		return when (index) {
			0 -> {
				TextPaint().apply {
					typeface = ResourcesCompat.getFont(
						viewModel.context,
						R.font.open_sans_semibold,
					)
					// Converts 13sp to pixels with the display metrics, so the size follows the
					// user's font scale. At a scaled density of 2.0 it becomes 26 pixels.
					textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, viewModel.context.resources.displayMetrics)
				}
			}

			1 -> {
				// Returns null when baseProductId was never stored.
				viewModel.savedStateHandle.get<Int>("baseProductId")
			}

			2 -> {
				AnnotationBuilder(
					viewModel.context.getColorCompat(R.color.grey_0).toHexColor(),
					FontType.REGULAR,
				).toAnnotation()
			}

			3 -> {
				// The first argument is the gap between the bullet and the text in pixels, taken
				// from the grid_1 dimension.
				BulletSpan(
					viewModel.resources.getDimensionPixelSize(R.dimen.grid_1),
					viewModel.context.getColorCompat(R.color.grey_0),
				)
			}

			else -> {
				// Mirrors ProductDetailFragmentArgs.fromBundle against SavedStateHandle, with the
				// same keys, defaults and errors, so a change to an argument key must be made in
				// both places.
				val savedStateHandle = viewModel.savedStateHandle
				val adsModel: AdsModel?
				if (savedStateHandle.contains("adsModel")) {
					if (Parcelable::class.java.isAssignableFrom(AdsModel::class.java) || Serializable::class.java.isAssignableFrom(AdsModel::class.java)) {
						adsModel = savedStateHandle.get<AdsModel?>("adsModel")
					} else {
						throw UnsupportedOperationException(AdsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
					}
				} else {
					adsModel = null
				}
				val sourceType: String
				if (savedStateHandle.contains("sourceType")) {
					sourceType = savedStateHandle.get<String>("sourceType") ?: throw IllegalArgumentException("Argument \"sourceType\" is marked as non-null but was passed a null value")
				} else {
					sourceType = "None"
				}
				val query: String? = if (savedStateHandle.contains("query")) savedStateHandle.get<String>("query") else null
				val transitionName: String? = if (savedStateHandle.contains("transitionName")) savedStateHandle.get<String>("transitionName") else null
				val bundleLink: String
				if (savedStateHandle.contains("bundleLink")) {
					bundleLink = savedStateHandle.get<String>("bundleLink") ?: throw IllegalArgumentException("Argument \"bundleLink\" is marked as non-null but was passed a null value")
				} else {
					bundleLink = ""
				}
				val bundleDeepLink: String
				if (savedStateHandle.contains("bundleDeepLink")) {
					bundleDeepLink = savedStateHandle.get<String>("bundleDeepLink") ?: throw IllegalArgumentException("Argument \"bundleDeepLink\" is marked as non-null but was passed a null value")
				} else {
					bundleDeepLink = ""
				}
				// As in fromBundle, an absent webLink becomes an empty string, not null.
				val webLink: String? = if (savedStateHandle.contains("webLink")) savedStateHandle.get<String>("webLink") else ""
				val clickAddToBasket: Boolean
				if (savedStateHandle.contains("click_add_to_basket")) {
					// A click_add_to_basket stored as null throws here, unlike fromBundle, where
					// getBoolean yields false.
					clickAddToBasket = savedStateHandle.get<Boolean>("click_add_to_basket") ?: throw IllegalArgumentException("Argument \"click_add_to_basket\" of type boolean does not support null values")
				} else {
					clickAddToBasket = false
				}
				val argProductVariantCode: String
				if (savedStateHandle.contains("argProductVariantCode")) {
					argProductVariantCode = savedStateHandle.get<String>("argProductVariantCode") ?: throw IllegalArgumentException("Argument \"argProductVariantCode\" is marked as non-null but was passed a null value")
				} else {
					argProductVariantCode = ""
				}
				// nextDirection is checked for presence before its class is checked, so a missing
				// key reports the missing argument first.
				if (!savedStateHandle.contains("nextDirection")) {
					throw IllegalArgumentException("Required argument \"nextDirection\" is missing and does not have an android:defaultValue")
				}
				if (!Parcelable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java) && !Serializable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java)) {
					throw UnsupportedOperationException(ProductDetailNextDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				// The key can exist while holding null, and this throw handles that case
				// separately from the missing-key case.
				val nextDirection = savedStateHandle.get<ProductDetailNextDirection>("nextDirection")
					?: throw IllegalArgumentException("Argument \"nextDirection\" is marked as non-null but was passed a null value")
				ProductDetailFragmentArgs(
					nextDirection,
					adsModel,
					sourceType,
					query,
					transitionName,
					bundleLink,
					bundleDeepLink,
					webLink,
					clickAddToBasket,
					argProductVariantCode,
				)
			}
		}
	}
}
