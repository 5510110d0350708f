/*
 * Feeds CouponSegmentUseCase the two list requests the coupons screen can make, Home and Account,
 * and reads the segment model from the first emission. In the Home case, typed lists come before
 * the plain coupons, which are labelled Category, and a list of unknown type is dropped. In the
 * Account case, coupons with a method are left out, page 0 gives no page number and the section
 * becomes each coupon's status.
 */
package coupon.segment

import app.model6.CouponListModel
import app.model6.SegmentData
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.CouponsSections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coupon list's segment "vouchers viewed" model, as the coupons screen builds it. */
@RunWith(RobolectricTestRunner::class)
class CouponSegmentUseCaseTest {

    private val useCase = CouponSegmentUseCase()

    /**
     * Coupons differ only by voucher id and optional method, so the assertions can follow them by
     * id.
     */
    private fun coupon(voucherId: String, method: String? = null) =
        CouponModel(segmentData = SegmentData(voucherId = voucherId), discountValue = 10.0, couponMethod = method)

    @Test
    fun homeListsTypedListsFirstThenThePlainCouponsAsCategory() {
        val request = CouponSegmentUseCase.ListRequest.Home(
            page = 2,
            coupons = listOf(coupon("c1")),
            couponModelList = listOf(
                CouponListModel("Popular", 1, listOf(coupon("p1"))),
                // A type no sub type has is skipped.
                CouponListModel("Unknown", 9, listOf(coupon("x1"))),
            ),
        )

        val model = useCase.execute(request).blockingFirst().segmentModel

        assertEquals("Homepage", model.listType)
        assertEquals(2, model.pageNumber)
        // Popular's p1 comes first, then the plain c1; x1 from the type-9 list is absent.
        assertEquals(listOf("p1", "c1"), model.coupons.map { it.voucherId })
        assertEquals(listOf("Popular", "Category"), model.coupons.map { it.listSubType })
    }

    @Test
    fun accountSkipsCouponsWithAMethodAndSendsNoPageForPageZero() {
        val request = CouponSegmentUseCase.ListRequest.Account(
            page = 0,
            coupons = listOf(coupon("a1"), coupon("a2", method = "code")),
            section = CouponsSections.Active,
        )

        val model = useCase.execute(request).blockingFirst().segmentModel

        assertNull(model.pageNumber)
        assertEquals(listOf("a1"), model.coupons.map { it.voucherId })
        // CouponsSections.Active arrives as the lowercase status string active.
        assertEquals("active", model.coupons.single().status)
    }
}
