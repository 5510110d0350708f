/*
 * Shows the gallery's folders in a vertical, divided list and opens a folder's media screen when
 * one is tapped. Folder lists come from the shared view model's folderFlow, and each emission is
 * handed to the adapter whole. The adapter, layout manager and divider are each created lazily
 * once per fragment and reattached to every new RecyclerView inside withResume.
 */
package com.rallemex.library.gallery.ui.folder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.library.extension.withResume
import com.rallemex.library.gallery.databinding.LibrariesFragmentGalleryFolderBinding
import com.rallemex.library.gallery.ui.GallerySharedViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import gallery.folders.GalleryFolderAdapter
import viewstate.FolderViewState

class GalleryFolderFragment : Fragment(R.layout.libraries_fragment_gallery_folder) {

    /**
     * Clearing the adapter and the layout manager lets the destroyed RecyclerView be released,
     * because both live on with the fragment across view recreation (a layout manager serves one
     * RecyclerView at a time).
     */
    private val binding by viewBinding(
        LibrariesFragmentGalleryFolderBinding::bind,
        onViewDestroyed = { it.galleryFolderRv.adapter = null; it.galleryFolderRv.layoutManager = null }
    )

    private val adapter by lazy {
        // The folder id and name go under the keys "id" and "title", which GalleryMediaFragment
        // reads back through its navArgs, so renaming either side breaks the hand-off.
        GalleryFolderAdapter { folder ->

            val args = Bundle().apply {
                putLong("id", folder.folderId)
                putString("title", folder.name)
            }

            findNavController().navigate(R.id.galleryMediaFragment, args)
        }
    }

    val layoutManager by lazy {
        // Lazy because requireContext throws before the fragment is attached; the first read
        // happens in onViewCreated.
        LinearLayoutManager(requireContext())
    }

    private val itemDecoration by lazy {
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    }

    /**
     * Scoped to the activity, so this screen and the media screen share one view model and its
     * state.
     */
    private val viewModel by activityViewModels<GallerySharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withResume {
            binding.galleryFolderRv.layoutManager = layoutManager
            binding.galleryFolderRv.addItemDecoration(itemDecoration)
            binding.galleryFolderRv.adapter = adapter
        }

        // flowWithLifecycle pauses collection below STARTED and resumes it on return; launching in
        // the view's scope cancels it when the view is destroyed, so each recreated view starts
        // its own collector.
        viewModel.folderFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::observeViewState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeViewState(state: FolderViewState) {

        adapter.submitList(state.folders)
    }
}
