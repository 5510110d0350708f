package app.component

import app.helper.DateHolder
import app.text2.DateUtils
import app.ui3.intOrZero
import app.model6.CityItemArrivalResponse
import app.model6.PersonalizedImage
import app.model6.ProductDetailCustomizationModel
import app.model6.ProductDetailSelectionRequest
import app.model6.ProductDetailVariantModel
import app.model6.ProductSalesDetail
import java.util.ArrayList
import com.rallemex.data.models.KeyValue
import android.graphics.Bitmap
import android.os.Parcelable

/**
 * Mutable filter state; toRequest copies only sortOrder, categoryId, sameDay and the dateRange
 * fields.
 */
class FilterState {
    var sortOrder: Int = 0
    var categoryName: String? = null
    var cityName: String? = null
    var productDetails: ArrayList<ProductDetailCustomizationModel>? = null
    var variantModel: ProductDetailVariantModel? = null
    var dateRange: DateHolder? = null
    var image: PersonalizedImage? = null
    var query: String? = null
    var selectedOnly: Boolean = false
    var freeShippingOnly: Boolean = false
    var onlyDiscounted: Boolean = false
    var onlyAvailable: Boolean = false
    var maxStock: Int? = null
    var searchText: String? = null
    var sellerFilter: String? = null
    var sameDay: Boolean? = null
    var salesDetail: ProductSalesDetail? = null
    var enabled: Boolean = false
    var sortBy: String? = null
    var pageIndex: Int? = null

    // What a basket add sends besides the selection: the product and the advert link it came
    // from, the dynamic values, and the cargo/service flags; pendingAdd marks an add in progress.
    var productId: Int? = null
    var weblink: String? = null
    var attributes: List<KeyValue>? = null
    var isCargo: Boolean = false
    var isService: Boolean = false
    var isOnlyCargo: Boolean = false
    var pendingAdd: Boolean = false
    var selectedDetails: ArrayList<ProductDetailCustomizationModel>? = null

    // The product customization in progress: what the customize screen opens with, and the
    // canvas drawn so far (dropped before the canvas opens again).
    var customizationList: List<Parcelable?>? = null
    var productName: String? = null
    var cachedCanvas: Bitmap? = null
    var citySkippable: Boolean = false
    var dateEnabled: Boolean? = null
    var needsCustomization: Boolean = false

    /** The server's clock, once an answer has told it; the date picker starts from its day. */
    val serverTime = androidx.lifecycle.MutableLiveData<java.util.Date?>()

    /** Whether a card message goes with this order (the date picker's toggle). */
    var cardMessageEnabled: Boolean = false

    /** The city search's answer on whether the product arrives in the chosen city. */
    var cityArrival: CityItemArrivalResponse? = null

    /** A request that waits for the city check to pass. */
    var pendingRequest: ProductDetailSelectionRequest? = null

    /**
     * Clears the date selection in place and sets the indices to -1; does nothing when dateRange
     * is null.
     */
    fun reset() {
        val holder = dateRange ?: return
        holder.date = null
        holder.quickOrder = false
        holder.label = null
        holder.deliveryTimeId = -1
        holder.dayIndex = -1
        holder.slotIndex = -1
    }

    fun toRequest(): ProductDetailSelectionRequest {
        val request = ProductDetailSelectionRequest(sortOrder, categoryId())
        // A null sameDay counts as false.
        request.isSameDay = sameDay == true

        val holder = dateRange
        if (holder != null) {
            request.quickOrder = holder.quickOrder
            request.deliveryTimeId = holder.deliveryTimeId
            val date = holder.date
            if (date != null) {
                // deliveryDate stays unset when no date is chosen.
                val str = DateUtils.ISO_DATE_FORMAT.format(date)
                request.deliveryDate = str
            }
        }
        return request
    }

    /**
     * Delegates to intOrZero when there is no variant model or category.
     */
    fun categoryId(): Int = variantModel?.categoryId.intOrZero()

    /**
     * Looks only at the first detail; returns false for a null or empty list or a missing value,
     * and true only when its kind is 6.
     */
    fun hasCompletedStatus(): Boolean {
        val first = productDetails?.getOrNull(0)
        val detail = first?.detail
        return detail?.kind == 6
    }
}
