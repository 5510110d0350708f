/*
 * Keeps the gallery picker's shared state and exposes it as flows: the folder list, the paged
 * media, the current selection, the loading indicator and the upload results. Each toggle request
 * emitted on toggleEvents is handled by onToggleCollectLatest. It rewrites the selection first,
 * then re-marks the media and folder states so their checked flags and counts match the selection.
 * Folders load whenever folderFlow is collected, and media pages load through fetchMedias.
 * onUpload and onDocumentResult copy the chosen items into the cache and emit a
 * SelectionSideEffects value on uploadFinished.
 */
package com.rallemex.library.gallery.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallemex.library.extension.collectLatest
import com.rallemex.library.extension.copyUriToCache
import app.flow.BucketMedia
import app.flow.FolderItem
import app.flow.PageResult
import app.gallery.GalleryRepositoryHolder
import app.flow.PhotoSelection
import app.flow.TimingDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadingState
import loading.LoadingStatus
import progress.LoadingController
import viewstate.FolderViewState
import viewstate.MaxSelectionEvent
import viewstate.SelectionViewState

class GallerySharedViewModel : ViewModel() {
    /**
     * Passed as the second argument to repository.medias in fetchMedias. Nothing in this class
     * assigns it, so callers set it before fetching.
     */
    var currentPage: Long = 0

    private val repository by lazy { GalleryRepositoryHolder.getRepository() }

    val appContext by lazy { GalleryRepositoryHolder.applicationContext }

    /**
     * Starts as a single Idle status, and loadingController is built on this same flow that
     * loadingState exposes.
     */
    private val _loading = MutableStateFlow(LoadingState(listOf(LoadingStatus.Idle)))
    val loadingController = LoadingController(_loading)
    val loadingState: SharedFlow<LoadingState> = _loading.asSharedFlow()

    // Marks each media item according to the current selection.
    private val mediaSelectionMapper: (Any?) -> Any? = { item ->
        if (item is BucketMedia) {
            // Reads the selection at call time, so this gives correct flags only after
            // _selectionState has been updated.
            item.copy(isChecked = getSelectedMedias().any { it.mediaId == item.mediaId })
        } else {
            item
        }
    }

    // Updates each folder with the number of selected medias it contains.
    private val folderSelectionMapper: (FolderItem) -> FolderItem = { folder ->
        folder.copy(selectedMediaCount = getSelectedMedias().count { it.bucketId == folder.folderId })
    }

    /**
     * With replay = 5 the flow has buffer room, so tryEmit from removeSelection can queue a few
     * toggles while an earlier one is still being handled.
     */
    val toggleEvents = MutableSharedFlow<BucketMedia>(replay = 5)

    init {
        // Subscribes for the ViewModel's lifetime, so every toggle, including removals, goes
        // through onToggleCollectLatest.
        toggleEvents.collectLatest(viewModelScope, ::onToggleCollectLatest)
    }

    private val _folderState = MutableStateFlow(FolderViewState(emptyList()))
    /**
     * Each new collector triggers fetchFolders(), which restarts the repository collection in
     * viewModelScope.
     */
    val folderFlow: Flow<FolderViewState> = _folderState.asStateFlow().onStart { fetchFolders() }

    /**
     * Kept so that fetchFolders can cancel the previous repository collection, which leaves one
     * active folder collector even if folderFlow is collected again.
     */
    private var folderJob: Job? = null

    /**
     * Page 0 with hasMore = true is the empty starting state, and fetchMedias restores it when
     * page 1 is requested.
     */
    private val _mediaState = MutableStateFlow(PageResult(emptyList(), page = 0, hasMore = true))
    val mediaView: StateFlow<PageResult> = _mediaState.asStateFlow()

    /**
     * maxSelection falls back to 0 when DEFAULT is not a PhotoSelection. In that case every
     * attempt to add a media emits MaxSelectionEvent.
     */
    private val _selectionState = MutableStateFlow(
        SelectionViewState((TimingDefaults.DEFAULT as? PhotoSelection)?.maxSelection ?: 0, emptyList())
    )
    val selectionView: StateFlow<SelectionViewState> = _selectionState.asStateFlow()

    val maxSelection = MutableSharedFlow<MaxSelectionEvent>(replay = 5)
    val maxSelectionResult: SharedFlow<MaxSelectionEvent> = maxSelection.asSharedFlow()

    val uploadFinished = MutableSharedFlow<Any>(replay = 5)
    val uploadResultsView: SharedFlow<Any> = uploadFinished.asSharedFlow()

    // Removes the media when it is already selected, otherwise adds it unless the maximum selection is reached.
    private fun onToggleCollectLatest(media: BucketMedia) {
        // Example with a maximum of 3 and three items selected: toggling a selected item removes
        // it, while toggling a fourth item emits MaxSelectionEvent and returns before any state
        // changes.
        val selectedItems = if (getSelectedMedias().any { it.mediaId == media.mediaId }) {
            getSelectedMedias().filter { it.mediaId != media.mediaId }
        } else {
            val max = (TimingDefaults.DEFAULT as? PhotoSelection)?.maxSelection ?: 0
            if (getSelectedMedias().size >= max) {
                maxSelection.tryEmit(MaxSelectionEvent)
                return
            }
            getSelectedMedias() + media
        }
        // The selection is updated before the two mappers run because both of them read
        // getSelectedMedias(); possibleSelectionAmount is carried over from the previous state.
        _selectionState.update { SelectionViewState(it.possibleSelectionAmount, selectedItems) }
        _mediaState.update { it.copy(data = it.data.map(mediaSelectionMapper)) }
        _folderState.update { FolderViewState(it.folders.map(folderSelectionMapper)) }
    }

    private fun fetchFolders() {
        folderJob?.cancel()
        folderJob = viewModelScope.launch {
            repository.folders()
                .map { folders -> FolderViewState(folders) }
                .map { state -> FolderViewState(state.folders.map(folderSelectionMapper)) }
                .collect {
                    _folderState.value = it
                }
        }
    }

    fun fetchMedias(page: Int) {
        // Clears the old list on page 1 so the new first page does not show stale items.
        if (page == 1) _mediaState.value = PageResult(emptyList(), page = 0, hasMore = true)
        // Each emission is re-marked on Dispatchers.Default and then replaces _mediaState as a
        // whole. distinctUntilChanged skips consecutive equal results.
        repository.medias(page, currentPage)
            .distinctUntilChanged()
            .map { state -> state.copy(data = state.data.map(mediaSelectionMapper)) }
            .flowOn(Dispatchers.Default)
            .collectLatest(viewModelScope, (_mediaState::value)::set)
    }

    fun getSelectedMedias(): List<BucketMedia> = _selectionState.value.selected

    fun onUpload() {
        viewModelScope.launch {
            loadingController.show()
            // mapNotNull drops any item for which copyUriToCache returns null, so paths can be
            // shorter than the selection.
            val paths = getSelectedMedias().mapNotNull {
                copyUriToCache(appContext, it.realPath)
            }
            // Emits the result before hiding the loader.
            uploadFinished.tryEmit(SelectionSideEffects.PhotosSelected(paths))
            loadingController.hide()
        }
    }

    fun onDocumentResult(uris: ArrayList<Uri>) {
        viewModelScope.launch {
            val paths = uris.mapNotNull {
                copyUriToCache(appContext, it.toString())
            }
            // Hides the loader before emitting, which is the reverse of onUpload's order.
            loadingController.hide()
            uploadFinished.tryEmit(SelectionSideEffects.DocumentsSelected(paths))
        }
    }

    /**
     * Removes a media from the selection; it is always selected, so the toggle takes it out.
     */
    fun removeSelection(media: BucketMedia) {
        toggleEvents.tryEmit(media)
    }

    /**
     * What the gallery hands back once the picked files are copied: photo paths or document
     * paths.
     */
    sealed interface SelectionSideEffects {
        data class PhotosSelected(val photos: List<String>) : SelectionSideEffects
        data class DocumentsSelected(val documents: List<String>) : SelectionSideEffects
    }
}
