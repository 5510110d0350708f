/*
 * Packs many small callbacks into one Function1 whose behaviour is fixed by an integer code.
 * invoke casts the untyped input to the type that code expects. It then releases a view binding
 * (clearing recycler views, detaching listeners or destroying a web view), prints or reports a
 * throwable, tests an image model, sets a navigation pop option, or hands a response to a static
 * mapping method of a use case. An input of the wrong type throws ClassCastException, and any code
 * not listed, negatives included, reaches the final branch, which expects an OrderRefundResponse.
 */
package order.update

import androidx.navigation.PopUpToBuilder
import app.binding.CytaLiaFilterBinding
import app.binding.CitySearchBinding
import app.binding.CollectionBinding
import app.binding.CollectionTabBinding
import app.binding.ContentBinding
import app.binding.FrameRecyclerBinding2
import app.binding.ImageCropBinding
import app.binding.LinearRecyclerListBinding
import app.binding.NotificationsBinding
import com.rallemex.databinding.FragmentReminderListBinding as ReminderListBinding
import databinding.FragmentUnreviewedReviewsBinding as UnreviewedReviewsBinding
import reporting.ErrorReporter
import app.ui3.clearRecyclerView
import api.retry.ApiResponseLoader
import api.retry.AvailabilityCheck
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import api.retry.CustomerReminderProductUseCase
import api.retry.ProductUseCase
import app.model6.AccountInfoResponse
import app.model6.DemandsPostResponse
import app.model6.FavoriteVariantCodes
import app.model6.LegalPermissionConfirmedResponse
import app.model6.MessageViewModel
import app.model6.OrderRefundResponse
import app.model6.ReminderProductResponseModel
import app.torvitra.TorviTraImageModel
import coupon.segment.CouponSegmentUseCase
import kotlin.jvm.functions.Function1
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerLegalPermissionPostUseCase
import com.rallemex.rallemex.network.usecases.customer.DemandDetailGetUseCase
import com.rallemex.rallemex.network.usecases.customer.DemandsPostUseCase
import com.rallemex.rallemex.network.usecases.customer.FavoriteProductVariantCodeUseCase
import com.rallemex.corev2.data.ApiResponse
import segment.SegmentVouchersViewed

/**
 * actionCode is set once at construction and never checked, so an instance runs the same branch on
 * every call.
 */
class ActionHandler(val actionCode: Int) : Function1<Any?, Any?> {

    /**
     * The return value is whatever the chosen branch yields; teardown branches written with run
     * give back the result of their last call.
     */
    override fun invoke(input: Any?): Any? = when (actionCode) {
        0 -> (input as LinearRecyclerListBinding).recyclerView.clearRecyclerView()
        1 -> (input as CytaLiaFilterBinding).filters.clearRecyclerView()
        2 -> (input as ImageCropBinding).imageSlider.clearRecyclerView()
        3 -> (input as UnreviewedReviewsBinding).reviews.clearRecyclerView()
        4 -> CouponSegmentUseCase.toResult(input as SegmentVouchersViewed)
        5 -> (input as FrameRecyclerBinding2).recyclerView.clearRecyclerView()
        // Codes 6 and 7 behave the same: the throwable is printed to standard error and nothing
        // else happens.
        6 -> (input as Throwable).printStackTrace()
        7 -> (input as Throwable).printStackTrace()
        // True only when imageUrl is non-null; its content is not inspected.
        8 -> (input as TorviTraImageModel).imageUrl != null
        9 -> (input as TorviTraImageModel).moveable
        10 -> (input as CitySearchBinding).run {
            searchInput.setEndIconOnClickListener(null)
            list.clearRecyclerView()
        }

        // Assignment is not an expression in Kotlin, so the block ends with Unit to give the when
        // a value; code 16 needs the same for the same reason.
        11 -> {
            (input as CollectionBinding).recyclerView.adapter = null
            Unit
        }

        12 -> (input as CollectionTabBinding).run {
            rvCollectionTab.clearRecyclerView()
            searchView.setOnQueryTextListener(null)
            searchView.setOnQueryTextFocusChangeListener(null)
        }

        13 -> ErrorReporter.get().report(input as Throwable)
        14 -> (input as NotificationsBinding).notificationRv.clearRecyclerView()
        15 -> (input as ReminderListBinding).listRv.clearRecyclerView()
        // Setting inclusive pops the popUpTo destination itself as well, not only the entries
        // above it.
        16 -> {
            (input as PopUpToBuilder).inclusive = true
            Unit
        }

        // Loading is stopped and child views are removed before destroy, since the WebView must
        // not be used once it is destroyed.
        17 -> (input as ContentBinding).webView.run {
            stopLoading()
            removeAllViews()
            destroy()
        }

        18 -> ContactPermissionsGetUseCase.extractResult(input as ApiResponse)
        19 -> CustomerInfoUseCase.mapResponse(input as AccountInfoResponse)
        20 -> CustomerLegalPermissionPostUseCase.mapResponse(input as LegalPermissionConfirmedResponse)
        21 -> CustomerReminderProductUseCase.productOptional(input as ReminderProductResponseModel)
        22 -> CustomerReminderProductUseCase.logThrowable(input as Throwable)
        // Codes 23 and 24 pass the Boolean straight to two polling-ticker factories and return
        // what they build.
        23 -> DemandDetailGetUseCase.createPollingTickerStatic(input as Boolean)
        24 -> DemandDetailGetUseCase.createPollingTickerStaticAlt(input as Boolean)
        25 -> DemandsPostUseCase.wrapResponse(input as DemandsPostResponse)
        // For codes 26 and 27 the call's own result is dropped, and true is returned in every
        // case.
        26 -> {
            ProductUseCase.ignoreResult(input as MessageViewModel)
            true
        }

        27 -> {
            AvailabilityCheck.consume(input as MessageViewModel)
            true
        }

        28 -> FavoriteProductVariantCodeUseCase.unwrapItems(input as FavoriteVariantCodes)

        else -> ApiResponseLoader.mapResponse(input as OrderRefundResponse)
    }
}
