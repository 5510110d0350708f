/*
 * Backs a delegated property whose change hooks switch on lambdaId. ObservableProperty calls
 * beforeChange first and, only if it returns true, stores the value and then calls afterChange.
 * Ids 1 to 5 treat the old and new values as Booleans and act only when they differ, refreshing an
 * adapter or reloading coupons. Id 0 acts only in beforeChange, and every unmatched id falls back
 * to the base hooks, which accept each write and do nothing after it.
 */
package app.functions

import app.common.markers.SearchAdapter
import app.coupons2.LoadCoupons
import app.home.adapters.RecommendedSectionAdapter
import com.rallemex.rallemex.coupon.coupons.CouponsFragment
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsItemFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheet
import com.rallemex.rallemex.ui.search.SearchFragment
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl

/**
 * lambdaId selects how a change is handled, and lambdaBody must be the type that id expects. Id 0
 * guards writes to a DescriptorRendererOptionsImpl, and ids 1..5 refresh a screen.
 */
class PropertyBinding(
    val lambdaId: Int, initialValue: Any?, val lambdaBody: Any?
) : ObservableProperty<Any?>(initialValue) {

    /**
     * Runs after the new value is stored, so the screens read the new flag when they rebind; ids
     * 1..5 cast both values to Boolean, so a null or non-Boolean value throws.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {

        when (lambdaId) {
            1 -> {
                if (oldValue as Boolean != newValue as Boolean) {

                    // Marks every current row from 0 to itemCount as changed with the payload
                    // string, which RecyclerView hands to the adapter's payload-aware bind for
                    // each row.
                    val adapter = (lambdaBody as MyCouponsItemFragment).adapter
                    adapter.notifyItemRangeChanged(
                        0, adapter.itemCount, "PayloadLegalPermission"
                    )
                }
            }

            2 -> {
                if (oldValue as Boolean != newValue as Boolean) {
                    val productListFragment = this.lambdaBody as ProductListFragment

                    productListFragment.productsAdapter.value

                    // The ads adapter must be a RecommendedSectionAdapter or the cast throws.
                    val recommendedSectionAdapter =
                        productListFragment.adsAdapter.value as RecommendedSectionAdapter

                    // The range end here is items.size rather than itemCount.
                    recommendedSectionAdapter.notifyItemRangeChanged(
                        0,
                        recommendedSectionAdapter.items.size,
                        "PayloadLegalPermission"
                    )
                }
            }

            3 -> {
                // The sheet's products adapter does its own refresh through
                // notifyLegalPermissionChanged.
                if (oldValue as Boolean != newValue as Boolean) {
                    (this.lambdaBody as ReminderProductsSheet).productsAdapter.value.notifyLegalPermissionChanged()
                }
            }

            4 -> {
                if (oldValue as Boolean != newValue as Boolean) {

                    val searchFragment = this.lambdaBody as SearchFragment

                    // The cast throws if searchAdapter holds another type.
                    val searchAdapter =
                        searchFragment.searchAdapter as SearchAdapter

                    searchAdapter.notifyItemRangeChanged(
                        0,
                        searchAdapter.itemCount,
                        "PayloadLegalPermission"
                    )
                }
            }

            5 -> {
                // Unlike the other ids, this reloads data by sending LoadCoupons to the view model
                // instead of notifying an adapter.
                if (oldValue as Boolean != newValue as Boolean) {
                    (this.lambdaBody as CouponsFragment).viewModel.handleAction(LoadCoupons)
                }
            }

            else -> super.afterChange(property, oldValue, newValue)
        }
    }

    /**
     * Runs before the store: returning true lets ObservableProperty write the value, and throwing
     * leaves the old value in place.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {

        return when (lambdaId) {
            0 -> {
                // Once the options object is locked, every write through an id 0 delegate throws,
                // so such options can change only before locking.
                if ((this.lambdaBody as DescriptorRendererOptionsImpl).isLocked) {
                    throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
                }
                true
            }

            else -> super.beforeChange(property, oldValue, newValue)
        }
    }
}
