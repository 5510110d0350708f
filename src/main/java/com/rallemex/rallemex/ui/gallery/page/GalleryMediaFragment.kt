package com.rallemex.rallemex.ui.gallery.page

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.gallery.GalleryViewModel
import com.rallemex.corev2.extension.attach
import com.rallemex.corev2.extension.detach
import com.rallemex.corev2.extension.gridLayoutManager
import com.rallemex.corev2.util.NewEndlessScrollListener
import com.rallemex.databinding.FragmentGalleryFolderBinding
import unnamed.BaseFragment
import app.gallery.ui.GalleryMediaAdapter
import unnamed.GalleryMediaFragmentArgs

class GalleryMediaFragment : BaseFragment(R.layout.fragment_gallery_media) {

    /**
     * The teardown callback calls detach on the RecyclerView when the binding is released with the
     * view, undoing the attach made in onViewCreated.
     */
    private val binding by viewBinding(FragmentGalleryFolderBinding::bind) {
        it.galleryFolderRv.detach()
    }

    private val mediaViewModel: GalleryMediaFragmentArgs by navArgs()

    /**
     * Built once per fragment instance, so the same adapter is reused if the view is recreated.
     */
    private val adapter by lazy { GalleryMediaAdapter(galleryViewModel) }
    private val layoutManager by lazy {
        // The grid has three columns, and the lookup decides how many of them each row item takes.
        gridLayoutManager(false, SPAN_COUNT).apply { spanSizeLookup = GalleryMediaSpanSizeLookup() }
    }
    /**
     * Shares the same layoutManager instance that is attached to the RecyclerView below.
     */
    private val endlessScrollListener by lazy { GalleryMediaEndlessScrollListener(layoutManager) }

    // The view model is shared through the fragment two levels up the hierarchy.
    private val galleryViewModel: GalleryViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    override fun onDestroyView() {
        // Tells the shared view model that this page is leaving before the fragment's own view
        // teardown runs.
        galleryViewModel.onMediaPageDestroyed()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as? ViewGroup)?.apply {
            clipToPadding = false
            clipChildren = false
        }

        layoutManager.apply {
            isSmoothScrollbarEnabled = false
            d0(true)
        }
        layoutManager.isSmoothScrollbarEnabled = false

        binding.root.setHasFixedSize(true)
        binding.root.attach(adapter, layoutManager, endlessScrollListener)

        // Starts loading the folder from the navigation arguments; onLoadMore repeats this same
        // call for later pages.
        galleryViewModel.loadMedia(mediaViewModel.folder.bucketId)

        // Each emitted list is submitted whole to the adapter, replacing what it showed.
        galleryViewModel.mediaList().observe(viewLifecycleOwner) { mediaList ->
            adapter.submitList(mediaList)
        }

        // Any uiState emission refreshes the adapter, whatever its value.
        galleryViewModel.uiState.observe(viewLifecycleOwner) {
            adapter.update()
        }
    }

    override val resolveFitSystem: Boolean
        get() = false

    override fun screenName(): String? {
        return null
    }

    inner class GalleryMediaSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A media item takes 1 of 3 spans, so three fit per row; any other view type takes all
            // 3 and fills a row alone.
            return if (adapter.getItemViewType(position) == R.layout.list_item_gallery_media) 1
            else SPAN_COUNT
        }
    }

    inner class GalleryMediaEndlessScrollListener(
        manager: GridLayoutManager
    ) : NewEndlessScrollListener(
        manager,
        LOADING_THRESHOLD
    ) {
        override fun onLoadMore(page: Int) {
            // The page number is not passed on, so only the bucket id reaches loadMedia.
            galleryViewModel.loadMedia(mediaViewModel.folder.bucketId)
        }
    }

    private companion object {
        private const val SPAN_COUNT = 3
        private const val LOADING_THRESHOLD = 50
    }

}
