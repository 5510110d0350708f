package com.rallemex.rallemex.ui.categories

import app.ui.actions.DeferredAction
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragmentBase
import viewbinding.viewBindingFragmentWithCallbacks
import androidx.lifecycle.Observer
import app.categories.CategoriesFragmentCallback
import app.categories.CategoryCallbacks
import com.google.android.material.internal.ViewUtils
import app.categories.CategoriesSupplier
import app.categories.CategoriesViewModel
import categories.CategoryAdapter
import categories.CategoryTreeAdapter
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.R
import databinding.CategoriesBinding
import app.ui.sheet.DeepLinkRouter
import javax.inject.Inject
import menu.MenuCallbacks
import app.model6.GarvaDexBanner
import navigation.NavigationHelper
import app.local.LocalStorage
import app.ui3.clearRecyclerView
import app.ui3.setAdapterAndLayoutManager
import app.ui3.setClickAndDisable
import app.ui3.setDebouncedClick
import app.ui3.setupWithDecorators

class CategoriesFragment : HomeFragmentBase(2),
    MenuCallbacks {

    val viewModel: CategoriesViewModel by viewModels()

    // When the view goes, both lists let go of their adapters and layout managers, which this
    // fragment keeps for the next view: ProductListActionInvoker's kind 24, written out here (that
    // merged class stays out of the build).
    val binding: CategoriesBinding by viewBindingFragmentWithCallbacks(CategoriesBinding::bind) {
        clearRecyclerView(it.categoriesRv)
        clearRecyclerView(it.subCategoriesRv)
    }

    /**
     * Each lazy property gives CategoriesSupplier a different index and is built on first access,
     * not when the fragment is constructed.
     */
    val linearLayoutManager: LinearLayoutManager by lazy { CategoriesSupplier(this, 2).invoke() as LinearLayoutManager }

    val gridLayoutManager: GridLayoutManager by lazy { CategoriesSupplier(this, 3).invoke() as GridLayoutManager }

    val subCategoryAdapter: CategoryTreeAdapter by lazy { CategoriesSupplier(this, 4).invoke() as CategoryTreeAdapter }

    private val itemDecoration: RecyclerView.ItemDecoration by lazy { CategoriesSupplier(this, 0).invoke() as RecyclerView.ItemDecoration }

    val categoryAdapter: CategoryAdapter by lazy { CategoriesSupplier(this, 1).invoke() as CategoryAdapter }

    @Inject
    lateinit var segmentManager: SegmentManager

    @Inject
    lateinit var helper: LocalStorage

    override fun getScreenName(): String {
        return "Category List"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.doOnApplyWindowInsets(binding.root, CategoryCallbacks(0))
        binding.categoriesRv.setAdapterAndLayoutManager(categoryAdapter, linearLayoutManager)
        // Zero the sub-category item animator durations
        binding.subCategoriesRv.itemAnimator?.apply {
            changeDuration = 0L
            moveDuration = 0L
            removeDuration = 0L
        }
        binding.subCategoriesRv.setupWithDecorators(
            subCategoryAdapter,
            gridLayoutManager,
            listOf(itemDecoration)
        )
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not registered twice when the view is recreated.
        // The callback's kinds: 2 main categories, 3 sub-categories, 4 their title, 5 store switch tabs.
        viewModel.getCategoryItemsFlow().observe(viewLifecycleOwner, Observer { CategoriesFragmentCallback(this, 2)(it) })
        viewModel.getFilterItemsFlow().observe(viewLifecycleOwner, Observer { CategoriesFragmentCallback(this, 5)(it) })
        viewModel.getChildCategoriesLive().observe(viewLifecycleOwner, Observer { CategoriesFragmentCallback(this, 3)(it) })
        viewModel.getSelectedLevelLive().observe(viewLifecycleOwner, Observer { CategoriesFragmentCallback(this, 4)(it) })

        // Each breadcrumbsLive value arrives as a GarvaDexBanner.
        viewModel.getBreadcrumbsLive().observe(viewLifecycleOwner) { observeGarvaDexBanner(it as GarvaDexBanner) }

        binding.dummySearch.searchView.setClickAndDisable { CategoriesFragmentCallback(this, 6)(it) }
    }

    private fun observeGarvaDexBanner(banner: GarvaDexBanner) {
        // The header is made visible only once a banner value arrives. The aspect ratio is set
        // before the image loads.
        binding.headerImg.apply {
            visibility = View.VISIBLE
            aspectRatio = banner.ratio.toFloat()
            loadImage(banner.image)
            // The deferred action holds this fragment and the current banner, so each new banner
            // replaces the click target.
            setDebouncedClick(this) { DeferredAction(27, this@CategoriesFragment, banner).invoke() }
        }
    }

    override fun onMenuItemClick(item: MenuItem) {
        // Inside apply, this is the Int returned by gridLayoutManager.findFirstCompletelyVisibleItemPosition(), not the layout
        // manager.
        gridLayoutManager.findFirstCompletelyVisibleItemPosition().apply {
            val goToSearchView: () -> Unit = {
                NavigationHelper.getCurrentEntry(this@CategoriesFragment).navigate(
                    DeepLinkRouter.createFragmentDestination(destinationId = R.id.searchFragment)
                )
            }
            // Search opens only when both lists show their first item whole. Otherwise both lists
            // scroll back to the top and no navigation happens.
            if (this == 0 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                goToSearchView()
            } else {
                binding.categoriesRv.smoothScrollToPosition(0)
                binding.subCategoriesRv.smoothScrollToPosition(0)
            }
        }
    }
}
