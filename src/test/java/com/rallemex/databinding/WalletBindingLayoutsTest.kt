package com.rallemex.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.binding.FragmentMyCouponsItemBinding
import app.binding.LoyaltyInfoViewBinding
import bindings.MergedItemBinding
import databinding.CreditDetailFragmentBinding
import databinding.FragmentCouponsBinding
import databinding.FragmentIvrBinding
import databinding.SheetWalletSummaryBinding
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
            "FragmentChangePasswordBinding" to { FragmentChangePasswordBinding.inflate(inflater, parent, false) },
            "FragmentCouponsTermsOfUseBinding" to { FragmentCouponsTermsOfUseBinding.inflate(inflater, parent, false) },
            "FragmentWalletCreateBinding" to { FragmentWalletCreateBinding.inflate(inflater, parent, false) },
            "CreditFragmentBinding" to { CreditFragmentBinding.inflate(inflater, parent, false) },
            "SheetForgotPasswordBinding" to { SheetForgotPasswordBinding.inflate(inflater, parent, false) },
            "SheetUserEmailVerifyBinding" to { SheetUserEmailVerifyBinding.inflate(inflater, parent, false) },
            "SheetLoyaltyOrderDetailBinding" to { SheetLoyaltyOrderDetailBinding.inflate(inflater, parent, false) },
            "LayoutLoyaltyHeaderBinding" to { LayoutLoyaltyHeaderBinding.inflate(inflater, parent, false) },
            "ItemLoyaltyTabChipBinding" to { ItemLoyaltyTabChipBinding.inflate(inflater, parent, false) },
            "FragmentMyCouponsItemBinding" to { FragmentMyCouponsItemBinding.inflate(inflater, parent, false) },
            "CreditDetailFragmentBinding" to { CreditDetailFragmentBinding.inflate(inflater, parent, false) },
            "FragmentCouponsBinding" to { FragmentCouponsBinding.inflate(inflater, parent, false) },
            "FragmentIvrBinding" to { FragmentIvrBinding.inflate(inflater, parent, false) },
            "SheetWalletSummaryBinding" to { SheetWalletSummaryBinding.inflate(inflater, parent, false) },
            "MergedItemBinding" to { MergedItemBinding.inflate(inflater, parent) },
        )
        for ((name, inflate) in bindings) {
            assertNotNull(name, inflate().root)
        }
    }
}
