package com.rallemex.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.binding.LoyaltyInfoViewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.ListItemCouponAppliedBranchHeaderBinding
import com.rallemex.rallemex.databinding.ListItemCouponsGenericCouponSmallFullWidthBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet part's bindings inflate their layouts and find every view they bind there. */
@RunWith(RobolectricTestRunner::class)
class WalletBindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun eachBindingInflatesItsLayoutWithTheViewsItBinds() {
        val bindings: List<Pair<String, () -> ViewBinding>> = listOf(
            "FragmentAuthBinding" to { FragmentAuthBinding.inflate(inflater, parent, false) },
            "DialogCouponErrorBinding" to { DialogCouponErrorBinding.inflate(inflater, parent, false) },
            "FragmentCardsStoredBinding" to { FragmentCardsStoredBinding.inflate(inflater, parent, false) },
            "SheetCouponsAppliedBinding" to { SheetCouponsAppliedBinding.inflate(inflater, parent, false) },
            "FragmentBankRoutingBinding" to { FragmentBankRoutingBinding.inflate(inflater, parent, false) },
            "ListItemCouponsGenericCouponSmallFullWidthBinding" to { ListItemCouponsGenericCouponSmallFullWidthBinding.inflate(inflater, parent, false) },
            "ListItemCouponAppliedBranchHeaderBinding" to { ListItemCouponAppliedBranchHeaderBinding.inflate(inflater, parent, false) },
            "LayoutCouponSmallBinding" to { LayoutCouponSmallBinding.inflate(inflater, FrameLayout(context)) },
            "LoyaltyInfoViewBinding" to { LoyaltyInfoViewBinding.inflate(inflater, NestedScrollView(context)) },
        )
        for ((name, inflate) in bindings) {
            assertNotNull(name, inflate().root)
        }
    }
}
