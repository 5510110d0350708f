/*
 * A function object that builds one value for CouponsFragment per call, chosen by index. It
 * returns layout managers, a pagination listener, a scroll sync listener, or the parts that
 * listener needs. Each invoke creates or fetches the value again. Any index other than 0 to 6
 * returns the view model's category state.
 */
package app.coupons2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.coupon.coupons.CouponsFragment
import extensions.createHorizontalLayoutManager
import extensions.createLinearLayoutManager

/**
 * Lazy initializers for [CouponsFragment]; [index] selects which value is created.
 */
class CouponsLazyProvider(
    val fragment: CouponsFragment,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        0 -> fragment.createLinearLayoutManager()
        1 -> fragment.createHorizontalLayoutManager(true)
        // This throws if the coupons layout manager is not a LinearLayoutManager.
        2 -> CouponsPaginationListener(
            fragment,
            fragment.getCouponsLayoutManager() as LinearLayoutManager
        )
        // Passes four providers with indexes 4 to 7, so the two category lists, the layout manager
        // and the category state are fetched when the providers are called, not here.
        3 -> RecyclerSyncListener(
            CouponsLazyProvider(fragment, 4),
            CouponsLazyProvider(fragment, 5),
            CouponsLazyProvider(fragment, 6),
            CouponsLazyProvider(fragment, 7)
        )
        4 -> {
            val holder = fragment.couponCategoriesController.couponCategoriesHolder
            holder.couponCategoryRecyclerView as RecyclerView
        }
        5 -> fragment.getBinding().categoriesContainer.rvCouponCategories
        6 -> fragment.getCouponsLayoutManager() as LinearLayoutManager
        else -> fragment.getViewModel().categoryState()
    }
}
