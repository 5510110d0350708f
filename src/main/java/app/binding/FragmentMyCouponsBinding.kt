package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.rallemex.rallemex.R

/** View binding of layout/fragment_my_coupons: the app bar's tabs and list, the pager and the collect buttons. */
class FragmentMyCouponsBinding(
    private val rootView: View,
    val contentAppbar: ContentAppbar,
    val viewPagerCoupons: ViewPager2,
    val btnCollectCoupon: View,
    val insideBtnCollectCoupon: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The app bar part: the coupon tabs and the specific-audience coupon list. */
    class ContentAppbar(val root: View, val tabs: TabLayout, val specificAudienceCoupons: RecyclerView)

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentMyCouponsBinding = FragmentMyCouponsBinding(
            view,
            ContentAppbar(
                view.findViewById(R.id.contentAppbar),
                view.findViewById(R.id.tabs),
                view.findViewById(R.id.specificAudienceCoupons),
            ),
            view.findViewById(R.id.viewPagerCoupons),
            view.findViewById(R.id.btnCollectCoupon),
            view.findViewById(R.id.insideBtnCollectCoupon),
        )
    }
}
