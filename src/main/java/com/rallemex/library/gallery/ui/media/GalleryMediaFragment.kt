/*
 * Lists the media of one folder, chosen by the id and title passed as navigation arguments, and
 * lets the user toggle items for selection. On view creation it shows the title through the host
 * activity and attaches the adapter to the RecyclerView that is the layout root. It subscribes to
 * the shared view model's media pages and max-selection events, and only then requests the first
 * page. Taps go back to the same view model as toggle events, and each max-selection event is
 * shown as a short toast.
 */
package com.rallemex.library.gallery.ui.media

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.library.extension.collectLatest
import com.rallemex.library.extension.withResume
import com.rallemex.library.gallery.databinding.LibrariesFragmentGalleryMediaBinding
import app.flow.BucketMedia
import app.flow.PageResult
import app.flow.TimingDefaults
import app.flow.TimedValue
import app.gallery.media.MediaAdapter
import viewstate.MaxSelectionEvent
import app.flow.PhotoSelection
import com.rallemex.library.gallery.ui.GallerySharedViewModel
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity

class GalleryMediaFragment : Fragment(R.layout.libraries_fragment_gallery_media) {

    private val binding by viewBinding(
        LibrariesFragmentGalleryMediaBinding::bind,
        onViewDestroyed = {
            it.root.adapter = null
            it.root.layoutManager = null
        }
    )

    val viewModel by activityViewModels<GallerySharedViewModel>()

    private val navArgs by navArgs<GalleryMediaFragmentArgs>()

    /**
     * Built when the fragment is constructed, not lazily, so a single adapter outlives view
     * recreation and is reattached to each new RecyclerView.
     */
    val adapter = MediaAdapter(onItemClick = this::onAddClick)

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val itemDecoration by lazy {
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as GalleryControllerActivity).showMessage(navArgs.title)

        withResume {
            binding.root.layoutManager = layoutManager
            binding.root.addItemDecoration(itemDecoration)
            binding.root.adapter = adapter
        }

        viewModel.mediaView.collectLatest(viewLifecycleOwner, this::onEachMediaViewState)
        viewModel.maxSelectionResult.collectLatest(viewLifecycleOwner, this::onEachSideEffect)

        // The folder id from the arguments is stored in currentPage first, and page 1 is requested
        // only after both collectors above are registered.
        viewModel.currentPage = navArgs.id
        viewModel.fetchMedias(page = 1)
    }

    private fun onAddClick(media: BucketMedia) {

        // Selection is not changed here; the tapped media is only emitted on the shared view
        // model's toggleEvents.
        viewModel.toggleEvents.tryEmit(media)
    }

    private fun onEachMediaViewState(state: PageResult) {

        // Only TimedValue entries of the page data reach the adapter, and any other item type in
        // the page is dropped.
        adapter.submitList(state.data.filterIsInstance<TimedValue>())
    }

    private fun onEachSideEffect(state: MaxSelectionEvent) {

        // The text is read from TimingDefaults.DEFAULT only when it is a PhotoSelection; otherwise
        // the safe call yields null.
        Toast.makeText(
            requireContext(),
            (TimingDefaults.DEFAULT as? PhotoSelection)?.maxSelectionErrorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }
}
