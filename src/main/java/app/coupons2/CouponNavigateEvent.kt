/*
 * An event carrying a link and an optional campaign id; equals compares both. The hash is the link
 * hash times 31 plus the campaign hash, or plus 0 when the id is null.
 */
package app.coupons2

class CouponNavigateEvent(
    val link: String,
    val campaignId: String?
) : CouponEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponNavigateEvent) return false
        if (link != other.link) return false
        if (campaignId != other.campaignId) return false
        return true
    }

    override fun hashCode(): Int = link.hashCode() * 31 + (campaignId?.hashCode() ?: 0)

    override fun toString(): String = "OnNavigate(link=$link, campaignId=$campaignId)"
}
