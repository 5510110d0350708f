/*
 * Bottom sheet that shows the coupons passed in its navigation arguments as a vertical list, with
 * a drawable spacing between items. On each view creation, the argument array is copied into a
 * list and submitted to the adapter. The RecyclerView is then wired with the lazily built adapter,
 * layout manager and decoration, which live as long as the sheet does.
 */
package com.rallemex.rallemex.coupon.sheets

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.BaseSheet
import app.recycler.DefaultItemDecoration
import app.ui3.setupWithDecorators
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.databinding.SheetCouponsAppliedBinding
import coupons.CouponAdapter
import app.city.list.CityItemDiffCallback
import coupons.CouponsAppliedSheetArgs
import kotlin.reflect.KProperty

class CouponsAppliedSheet : BaseSheet(4) {

    private val viewModelDelegate = navArgs<CouponsAppliedSheetArgs>()

    /**
     * Detaching on view destruction stops the lazy fields from holding the destroyed RecyclerView,
     * and frees the kept layout manager so it can join the next view's list.
     */
    private val binding by viewBinding(
        SheetCouponsAppliedBinding::bind,
        onViewDestroyed = {
            it.rvCoupons.adapter = null
            it.rvCoupons.layoutManager = null
        }
    )

    private val couponAdapter by lazy { CouponAdapter(CityItemDiffCallback(19)) }

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private val itemDecoration by lazy {
        DefaultItemDecoration(requireContext(), R.drawable.coupons_list_item_decoration_white_5dp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        couponAdapter.submitList(viewModelDelegate.value.coupons.toList())

        binding.rvCoupons.setupWithDecorators(
            adapter = couponAdapter,
            layoutManager = layoutManager,
            decorators = listOf(itemDecoration),
        )
    }

    override fun getScreenName(): String = "Redeemed Voucher Cart List"

    companion object {
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf()
    }
}
