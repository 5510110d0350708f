/*
 * Navigation step to the dalveVo screen, carrying only a link. The Bundle also always holds
 * trackingToken as null and sourceType as 0. The custom hashCode depends only on link: for
 * example, link "a" has hash 97, giving 97 × 961 + 0 = 93217.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

data class DalveVoAction(
    val link: String?
) : BasketItem {
    override val actionId: Int get() = R.id.action_global_dalveVoFragment
    override val arguments: Bundle get() = Bundle().apply {
        putString("link", link)
        // These two values are constants, so no instance of this action can supply a tracking
        // token or a different sourceType.
        putString("trackingToken", null)
        putInt("sourceType",0)
    }

    // trackingToken (always null) and sourceType (always 0) still take part in the hash
    override fun hashCode(): Int = (link?.hashCode() ?: 0) * 961 + 0.hashCode()

    override fun toString(): String =
        "ActionGlobalDalveVoFragment(link=$link, trackingToken=null, sourceType=0)"

}
