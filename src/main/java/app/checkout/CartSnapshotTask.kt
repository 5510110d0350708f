/*
 * Produces one of two request-related objects when called, with the kind choosing which. Kind 0
 * snapshots the session filter, together with adverts visited within the last day, into the
 * positional AddShoppingCartUseCase.Request. Any other kind turns the voucher segment request into
 * a result whose coupon is created with the request's place type description and a store-specific
 * flag. The session holder is created on demand, and everything runs on the calling thread.
 */
package app.checkout

import com.rallemex.rallemex.ShoppingCartViewModel
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.data.local.LocalKeys
import app.text2.DateUtils
import app.component.FilterState
import app.model6.VisitedAdvertProducts
import coupon.create
import session.SessionHolder
import java.util.Date
import java.util.concurrent.Callable

/**
 * Kind 0 builds AddShoppingCartUseCase.Request from the session filter. Any other kind processes
 * voucher segment params.
 */
class CartSnapshotTask(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val viewModel = source as ShoppingCartViewModel
                // rangeId starts at 0. minute reads this initial value before rangeId is
                // reassigned below.
                var rangeId: Int? = 0
                if (SessionHolder.instance == null) {
                    SessionHolder.instance = SessionHolder(1)
                }
                val session = SessionHolder.instance!!
                val filter: FilterState? = session.getFilter()
                val currentTimeMillis = System.currentTimeMillis()
                @Suppress("UNCHECKED_CAST")
                val visited = viewModel.localRepo.getList(VisitedAdvertProducts::class.java, LocalKeys.CS_VISITED_ADVERT_PRODUCT) as List<VisitedAdvertProducts>?
                // Only adverts visited within the last 24 hours are matched; otherwise the filter's weblink is used
                val weblink: String? = visited?.filter {
                    // For example, an advert stored 23 hours ago is kept, while one stored 25
                    // hours ago is dropped.
                    item -> currentTimeMillis - item.storedTime <= 86400000
                }?.firstOrNull {
                    // With no filter, nothing matches, and the weblink ends up null.
                    item -> filter != null && item.productId == filter.productId
                }?.weblink ?: filter?.weblink
                val pageIndex = filter?.pageIndex
                val categoryId = filter?.categoryId()
                val attributes = filter?.attributes
                val sortOrder = filter?.sortOrder
                val dateRange = filter?.dateRange
                val date = dateRange?.date as Date?
                val formattedDate: String? = if (date == null) null else DateUtils.ISO_DATE_FORMAT.format(date)
                val allDay = dateRange?.quickOrder ?: false
                // A deliveryTimeId of -1 maps to a null hour.
                val hour = when {
                    dateRange != null && dateRange.deliveryTimeId != -1 -> dateRange.deliveryTimeId
                    else -> null
                }
                val minute = when {
                    // Because rangeId has not been reassigned yet, a specialHour of -1 always
                    // yields 0 here.
                    dateRange != null && dateRange.specialHour == -1 -> rangeId
                    dateRange != null -> dateRange.specialHour
                    else -> null
                }
                // A range id of -1 keeps the default of 0
                if (dateRange == null || dateRange.specialMinute != -1) {
                    // When there is no date range at all, rangeId becomes null rather than 0.
                    rangeId = dateRange?.specialMinute
                }
                val extras = filter?.image
                // These flags are compared with true, so a missing filter or a null field gives
                // false.
                val pendingAdd = filter?.pendingAdd == true
                val variety = filter?.sameDay == true
                // A missing query is sent as an empty string.
                val name = filter?.query ?: ""
                val flag = filter?.isOnlyCargo == true
                val hasMessage = filter?.isCargo == true
                val hasCardMessage = filter?.isService == true
                // Arguments are positional, so their order must match the Request constructor.
                return AddShoppingCartUseCase.Request(
                    1,
                    sortOrder,
                    categoryId,
                    formattedDate,
                    rangeId,
                    minute,
                    allDay,
                    variety,
                    hasMessage,
                    hasCardMessage,
                    hour,
                    attributes,
                    extras,
                    flag,
                    weblink,
                    pendingAdd,
                    name,
                    pageIndex,
                )
            }
            else -> {
                // The coupon is always created as store-specific, whatever the request holds.
                val params = source as VouchersCollectedSegmentUseCase.Request
                return VouchersCollectedSegmentUseCase.Result(
                    params.coupon.create(placeType = params.placeType.desc, isForSpecificStore = true)
                )
            }
        }
    }
}
