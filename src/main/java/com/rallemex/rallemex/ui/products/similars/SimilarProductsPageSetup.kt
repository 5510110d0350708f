/*
 * Builds the similar-products pager once the sheet's data arrives, acting as a function that takes
 * similar products and optional look-alike tabs. It stores a new adapter on the sheet and wires it
 * into the ViewPager2. Tabs are attached only when look-alike tabs exist; otherwise a single
 * header title is set. It resumes the postponed transition last.
 */
package com.rallemex.rallemex.ui.products.similars

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.rallemex.rallemex.R
import com.google.android.material.tabs.TabLayoutMediator
import app.similarproducts.SimilarProductsAdapter

class SimilarProductsPageSetup(private val sheet: SimilarProductsSheet) :
    (
        Pair<List<SimilarProducts>, List<SimilarProductsTabItem>?>
        ) -> Unit {
    override fun invoke(pair: Pair<List<SimilarProducts>, List<SimilarProductsTabItem>?>) {
        val (similars, lookLikes) = pair

        sheet.similarPagerAdapter = SimilarProductsAdapter(
            items = similars,
            lookLikeTabItems = lookLikes,
            onClick = sheet::navigateProductDetail,
            onProductToBasket = sheet::navigateProductDetailToBasket
        )

        sheet.binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = sheet.similarPagerAdapter

            if (lookLikes?.isNotEmpty() == true) {
                sheet.binding.tabLayout.visibility = View.VISIBLE

                // The mediator is kept on the sheet as disposable. Its empty configuration
                // callback leaves each tab without text or icon from here.
                sheet.disposable = TabLayoutMediator(
                    sheet.binding.tabLayout,
                    this
                ) { _, _ -> }
                
                sheet.disposable?.attach()
            }
        }

        // This covers both null and empty look-alike lists. In those cases the tab bar keeps its
        // current visibility.
        if (lookLikes.isNullOrEmpty()) {
            sheet.setHeaderTitle(sheet.getString(R.string.similarproducts_products_tab))
        }

        // This is called after the pager has its adapter, so the postponed enter transition starts
        // with content in place.
        sheet.startPostponedEnterTransition()
    }
}
