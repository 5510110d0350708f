/*
 * Holds the views of the my-coupons screen, each found once by bind from the inflated root. Every
 * id is searched under that one root, including the ids grouped into ContentAppbar and EmptyView,
 * so those nested holders only group references and do not narrow where a view is looked up.
 * Callers reach each view through the binding instead of searching for it again.
 */
package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.rallemex.R

/** View binding of layout/fragment_my_coupons: the app bar's tabs and list, the pager and the collect buttons. */
class FragmentMyCouponsBinding(
    private val rootView: View,
    val contentAppbar: ContentAppbar,
    val viewPagerCoupons: ViewPager2,
    val btnCollectCoupon: View,
    val insideBtnCollectCoupon: View,
    val emptyView: EmptyView,
) : ViewBinding {
    /**
     * Returns the view given to bind, the root under which every id was looked up.
     */
    override fun getRoot(): View = rootView

    /** The app bar part: the coupon tabs and the specific-audience coupon list. */
    class ContentAppbar(
        val root: View,
        val tabs: TabLayout,
        val specificAudienceCoupons: RecyclerView,
        val couponBanner: NetworkImageView,
        val specificAudienceTitle: TextView,
        val specificAudienceLayout: View,
        val tabsRoot: View,
        val collapsingToolbar: View,
    )

    /** The page's empty state: shown without coupons, with its title and description. */
    class EmptyView(val root: View, val title: TextView, val description: TextView)

    companion object {
        /**
         * JvmStatic lets Java callers write FragmentMyCouponsBinding.bind(view) without going
         * through Companion. Each findViewById takes its view type from the constructor parameter
         * it fills, and the lookups run in the written order, app bar group first.
         */
        @JvmStatic
        fun bind(view: View): FragmentMyCouponsBinding = FragmentMyCouponsBinding(
            view,
            ContentAppbar(
                view.findViewById(R.id.contentAppbar),
                view.findViewById(R.id.tabs),
                view.findViewById(R.id.specificAudienceCoupons),
                view.findViewById(R.id.couponBanner),
                view.findViewById(R.id.specificAudienceTitle),
                view.findViewById(R.id.specificAudienceLayout),
                view.findViewById(R.id.tabsRoot),
                view.findViewById(R.id.collapsingToolbar),
            ),
            view.findViewById(R.id.viewPagerCoupons),
            view.findViewById(R.id.btnCollectCoupon),
            view.findViewById(R.id.insideBtnCollectCoupon),
            EmptyView(
                view.findViewById(R.id.emptyView),
                view.findViewById(R.id.emptyViewTitle),
                view.findViewById(R.id.emptyViewDescription),
            ),
        )
    }
}
