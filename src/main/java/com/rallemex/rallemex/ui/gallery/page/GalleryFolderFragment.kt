/*
 * Shows gallery folders in a two-column grid inside a fragment nested two levels deep, and shares
 * its view model with that grandparent fragment. When the view is created, it turns off clipping
 * on the parent view and attaches the adapter, layout manager and spacing decoration to the
 * binding root. It then asks the view model to load folders and observes both the folder list and
 * the UI state. The binding delegate gets a cleanup callback that detaches the recycler view.
 */
package com.rallemex.rallemex.ui.gallery.page

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.gallery.GalleryViewModel
import com.rallemex.corev2.extension.attach
import com.rallemex.corev2.extension.detach
import com.rallemex.corev2.extension.dimenPx
import com.rallemex.corev2.extension.gridLayoutManager
import com.rallemex.corev2.extension.take
import unnamed.BaseFragment
import unnamed.FragmentGalleryFolderBinding
import gallery.folders.GalleryFolderAdapter
import binding.BindingDelegateFactory as ViewBindingDelegates
import unnamed.ViewModelLazies

class GalleryFolderFragment : BaseFragment(R.layout.fragment_gallery_folder) {

    val binding: FragmentGalleryFolderBinding by ViewBindingDelegates.viewBinding(this, { fragment: Fragment ->
        FragmentGalleryFolderBinding.bind(fragment.requireView())
    }, ::detachRecyclerView)

    /**
     * Resolved on first use without synchronisation, so it must be read on the main thread once
     * the fragment sits under two parent fragments.
     */
    private val parentOwner by lazy(LazyThreadSafetyMode.NONE) {
        getGrandParentFragment()
    }

    // The view model is shared with the fragment two levels up.
    private val viewModel: GalleryViewModel by ViewModelLazies.viewModelLazy(this, GalleryViewModel::class, {
        // Using the grandparent's store, extras and factory makes every child under it get the
        // same view model instance.
        parentOwner.viewModelStore
    }, {
        parentOwner.defaultViewModelCreationExtras
    }, {
        parentOwner.defaultViewModelProviderFactory
    })

    private val adapter by lazy { createAdapter() }

    private val layoutManager by lazy { createLayoutManager() }

    private val itemDecoration by lazy { createItemDecoration() }

    private fun detachRecyclerView(binding: FragmentGalleryFolderBinding) {
        with(binding) {
            galleryFolderRv.detach()
        }
    }

    private fun createAdapter(): GalleryFolderAdapter {
        return GalleryFolderAdapter(viewModel)
    }

    private fun createItemDecoration(): GridSpacingDecoration {
        return GridSpacingDecoration(this)
    }

    private fun createLayoutManager(): GridLayoutManager {
        return gridLayoutManager(false, 2)
    }

    private fun submitGalleryList(list: List<*>?) {
        adapter.submitList(list)
    }

    /**
     * The state value is ignored, so each emission refreshes the adapter as a whole.
     */
    private fun updateGallery(state: GalleryViewModel.UiState) {
        adapter.update()
    }

    /**
     * Throws if either the parent or the grandparent fragment is missing.
     */
    private fun getGrandParentFragment(): Fragment {
        return requireParentFragment().requireParentFragment()
    }

    override val resolveFitSystem: Boolean
        get() = false

    class GridSpacingDecoration(fragment: GalleryFolderFragment) :
        RecyclerView.ItemDecoration() {
        private val spacing = fragment.requireContext().dimenPx(R.dimen.grid_2)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Must match the span count of 2 given in createLayoutManager, or columns will be
            // misjudged.
            val spanCount = 2
            // Position 5 gives column 1, which is the right column. A position of -1 from a
            // detached view gives -1, which is also treated as not the left column.
            val column = position % spanCount
            val isLeftColumn = column == 0

            outRect.set(isLeftColumn.take(spacing, 0), 0, isLeftColumn.take(0, spacing), 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disabling clipping lets the grid's children draw past the parent's padding and bounds.
        val fab = view.parent as? ViewGroup
        fab?.apply {
            clipToPadding = false
            clipChildren = false
        }
        with(binding) {
            root.attach(adapter, layoutManager, itemDecoration)
        }

        with(viewModel) {
            // Loading runs on every view creation, before the observers are registered.
            loadFolders()
            getFolders().observe(viewLifecycleOwner, ::submitGalleryList)
            uiState.observe(viewLifecycleOwner, ::updateGallery)
        }
    }

    override fun screenName(): String? {
        return null
    }
}
