package app.city.list

import app.model6.ImagePathModel
import com.rallemex.rallemex.network.model.CouponModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The list diffs that the coupon and review image lists use: a coupon keeps its row by campaign
 * and redraws when its collected state changes; an image row is the same only when all its paths
 * are.
 */
class CityItemDiffCallbackTest {

    @Test fun couponRowsMatchByCampaignAndRedrawOnceCollected() {
        val diff = CityItemDiffCallback(19)
        val coupon = CouponModel(campaignId = "c1", isCollected = false, description = "10 off")
        val collected = CouponModel(campaignId = "c1", isCollected = true, description = "10 off")

        assertTrue(diff.areItemsTheSame(coupon, collected))
        assertFalse(diff.areItemsTheSame(coupon, CouponModel(campaignId = "c2")))
        assertTrue(diff.areContentsTheSame(coupon, CouponModel(campaignId = "c1", isCollected = false, description = "10 off")))
        assertFalse(diff.areContentsTheSame(coupon, collected))
    }

    @Test fun imageRowsAreTheSameOnlyWhenEveryPathIs() {
        val diff = CityItemDiffCallback(18)
        val image = ImagePathModel("o.jpg", "l.jpg", "t.jpg")

        assertTrue(diff.areItemsTheSame(image, ImagePathModel("o.jpg", "l.jpg", "t.jpg")))
        assertFalse(diff.areItemsTheSame(image, ImagePathModel("o.jpg", "l.jpg", "other.jpg")))
    }
}
