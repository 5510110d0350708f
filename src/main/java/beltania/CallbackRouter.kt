/*
 * Turns one value into a result for whichever of thirty behaviours kind selects: mapping network
 * responses and lists, styling text, logging errors, or releasing views held by bindings. Each
 * branch casts its argument to the type it expects, so a mismatched value throws
 * ClassCastException. Branches that only have side effects return Unit, and mapping branches
 * return the converted value.
 */
package beltania

import android.text.format.DateFormat
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.databinding.DatepickerFragmentBinding
import app.binding.BeltaNiaBinding
import com.rallemex.databinding.FragmentLoyaltyBinding
import com.rallemex.databinding.FragmentProductImagePreviewBinding
import app.filter.FilterListUseCase
import app.filter.FilterParamsBuilder
import app.filter.LoadingRequestFetcher
import app.filter.SafetyInfoRepository
import app.filter.VariantProgressLoader
import app.flow.BucketMedia
import app.flow.DateSection
import app.flow.MediaEntry
import app.model6.AdvertProduct
import app.model6.GeneralSettingsModel
import app.model6.ProductRelations
import app.model6.ProductListOrderFilterResponse
import app.model6.ProductViewModel
import app.model6.ProductSafetyInfoResponse
import app.model6.RealtimeViewModel
import app.model6.RecoverPasswordResponse
import app.model6.ReviewResponseModel
import app.spans.TextItem
import app.alerter.LegalPermissionUtils
import app.callbacks4.TextConfig
import app.ui3.clearRecyclerView
import app.ui3.intOrZero
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RecoverOrChangePasswordUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase
import com.rallemex.rallemex.network.usecases.products.ProductGetOrderFilterUseCase
import com.rallemex.rallemex.network.usecases.products.ProductListUseCase
import com.rallemex.rallemex.network.usecases.products.SimilarProductsAndCommentsGetUseCase
import com.rallemex.rallemex.ui.imageconfirmation.BeltaNiaSheet
import com.rallemex.rallemex.ui.loyalty.LoyaltyFragment
import com.rallemex.rallemex.ui.productdetail.imagepreview.SyriNoFragment
import com.rallemex.corev2.data.ApiResponse
import java.util.Date

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class CallbackRouter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val binding = value as BeltaNiaBinding
                val companion = BeltaNiaSheet.Companion
                binding.reasonSelector.clearFocus()
                return Unit
            }
            1 -> {
                val config = value as TextConfig
                // Kinds 1 and 2 do the same thing: both set the text colour to the value resolved
                // for R.color.blue_0.
                config.textColor = LegalPermissionUtils.resolveResource(R.color.blue_0)
                return Unit
            }
            2 -> {
                val config = value as TextConfig
                config.textColor = LegalPermissionUtils.resolveResource(R.color.blue_0)
                return Unit
            }
            3 -> return LoginUseCase.toSyncResult(value as PostLoginUseCase.Result)
            4 -> return RecoverOrChangePasswordUseCase.toPasswordResult(value as RecoverPasswordResponse)
            5 -> return ProductListUseCase.responseProducts(value as com.rallemex.rallemex.network.model.AdvertProduct)
            6 -> {
                val e = value as Throwable
                return Unit
            }
            7 -> {
                // The error is only logged; the callback itself returns Unit rather than
                // rethrowing.
                LoadingRequestFetcher.logError(value as Throwable)
                return Unit
            }
            8 -> return ProductDetailAdvertUseCase.extractAdverts(value as AdvertProduct)
            9 -> {
                ProductDetailAdvertUseCase.reportError(value as Throwable)
                return Unit
            }
            // Reads the recommended product count from the settings and converts it to an Int
            // through intOrZero.
            10 -> return (value as GeneralSettingsModel).settings.recommendedProductCount.intOrZero()
            11 -> {
                val list = value as List<*>
                // Each product is tagged in place and the same list is returned, so anyone holding
                // the list sees the new tag. An element that is not a ProductViewModel throws
                // ClassCastException.
                for (product in list) (product as ProductViewModel).trackingTag = "PreviouslyPurchased"
                return list
            }
            // Only sortItems from the response's result is carried into the use case result.
            12 -> return ProductGetOrderFilterUseCase.Result(sortItems = (value as ApiResponse<ProductListOrderFilterResponse>).result.sortItems)
            13 -> return (value as ProductRelations).relations
            14 -> {
                (value as Throwable).printStackTrace()
                return Unit
            }
            // Kinds 15 to 18 delegate to FilterParamsBuilder: 15 and 16 give the mark state and
            // label of a filter, and 17 and 18 do the same for a category.
            15 -> return FilterParamsBuilder.isFilterMarked(value as FilterItem)
            16 -> return FilterParamsBuilder.getFilterLabel(value as FilterItem)
            17 -> return FilterParamsBuilder.isCategoryMarked(value as FilterItem)
            18 -> return FilterParamsBuilder.getCategoryLabel(value as FilterItem)
            19 -> return SafetyInfoRepository.mapResponseToSafetyInfo(value as ProductSafetyInfoResponse)
            20 -> return VariantProgressLoader.toProgress(value as RealtimeViewModel)
            21 -> return VariantProgressLoader.emptyFromError(value as Throwable)
            22 -> return SimilarProductsAndCommentsGetUseCase.extractProducts(value as ReviewResponseModel)
            23 -> {
                val binding = value as FragmentLoyaltyBinding
                return Unit
            }
            24 -> {
                val item = value as TextItem
                item.isBold = true
                return Unit
            }
            25 -> {
                val item = value as TextItem
                item.isBold = true
                return Unit
            }
            26 -> {
                val binding = value as FragmentProductImagePreviewBinding
                val recyclerView: RecyclerView = binding.productImagesRv
                clearRecyclerView(recyclerView)
                return Unit
            }
            27 -> {
                val list = value as List<*>?
                return list?.contains(2) ?: false
            }
            28 -> {
                // Groups the entries by the day they were added; each group is preceded by its date section.
                val list = value as List<MediaEntry>
                // LinkedHashMap keeps days in the order in which each day's first entry appears,
                // so sections follow input order and are not sorted by date.
                val map = LinkedHashMap<String, MutableList<MediaEntry>>()
                for (entry in list) {
                    val d = entry.addedTimeLong
                    // Entries whose timestamps fall on the same calendar day in the device's time
                    // zone share one key and one group; month names follow the default locale.
                    val dateKey = DateFormat.format("dd MMMM yyyy", Date(d)).toString()
                    val group = map.getOrPut(dateKey) { ArrayList() }
                    group.add(entry)
                }
                val result = ArrayList<Any>()
                for ((key, items) in map) {
                    val collection = listOf(DateSection(key))
                    val groupItems = items
                    val mapped = ArrayList<BucketMedia>(groupItems.size)
                    for (mediaEntry in groupItems) {
                        // Every entry is copied into a BucketMedia with its id, folderId and path,
                        // and the last argument is always false.
                        mapped.add(BucketMedia(mediaEntry.id, mediaEntry.folderId, mediaEntry.path, false))
                    }
                    // Each day's section header comes before its media.
                    result.addAll(collection + mapped)
                }
                // Example: entries A and B on one day and C on the next give [DateSection(day1),
                // A, B, DateSection(day2), C] with the media as BucketMedia; an empty input gives
                // an empty list.
                return result
            }
            else -> {
                val binding = value as DatepickerFragmentBinding
                // Any other kind treats the value as the date picker binding: it removes the
                // switch's listener and clears both recycler views.
                binding.sameDaySwitch.setOnCheckedChangeListener(null)
                val datePickerHeader: RecyclerView = binding.datePickerHeader
                clearRecyclerView(datePickerHeader)
                val times: RecyclerView = binding.times
                clearRecyclerView(times)
                return Unit
            }
        }
    }
}
