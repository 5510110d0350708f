package com.rallemex.library.gallery.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallemex.library.extension.collectLatest
import com.rallemex.library.extension.copyUriToCache
import com.rallemex.library.extension.copyUriToCacheIo
import com.rallemex.library.gallery.model.Folder
import com.rallemex.library.gallery.model.GroupedMedia
import com.rallemex.library.gallery.model.MediaListState
import app.flow.PhotoSelection
import app.flow.TimingDefaults
import com.rallemex.library.gallery.repository.GalleryRepository
import kotlinx.coroutines.Dispatchers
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
import viewstate.DocumentResults
import viewstate.FolderViewState
import viewstate.MaxSelectionEvent
import viewstate.SelectionViewState
import viewstate.UploadResults

class GallerySharedViewModel : ViewModel() {
    var currentPage: Long = 0

    private val repository by lazy { GalleryRepository() }

    val appContext by lazy { AppLib.getContext() }

    private val _loading = MutableStateFlow(LoadingState(listOf(LoadingStatus.Idle)))
    val loadingController = LoadingController(_loading)
    val loading: SharedFlow<LoadingState> = _loading.asSharedFlow()

    // Marks each media item according to the current selection.
    private val mediaSelectionMapper: (GroupedMedia) -> GroupedMedia = { item ->
        if (item is GroupedMedia.Media) {
            item.copy(isSelected = getSelectedMedias().any { it.mediaId == item.mediaId })
        } else {
            item
        }
    }

    // Updates each folder with the number of selected medias it contains.
    private val folderSelectionMapper: (Folder) -> Folder = { folder ->
        folder.copy(selectedCount = getSelectedMedias().count { it.folderId == folder.id })
    }

    /**
     * Up to five toggles are replayed to a collector that subscribes late.
     */
    val toggle = MutableSharedFlow<GroupedMedia.Media>(replay = 5)

    init {
        toggle.collectLatest(viewModelScope, ::onToggleCollectLatest)
    }

    private val _folderState = MutableStateFlow(FolderViewState(emptyList()))
    /**
     * Each new collector triggers fetchFolders(), which starts another repository collection in
     * viewModelScope.
     */
    val folderViewState: Flow<FolderViewState> = _folderState.asStateFlow().onStart { fetchFolders() }

    private val _mediaState = MutableStateFlow(MediaListState(emptyList(), true, 0))
    val medias: StateFlow<MediaListState> = _mediaState.asStateFlow()

    private val _selectionState = MutableStateFlow(
        SelectionViewState((TimingDefaults.DEFAULT as? PhotoSelection)?.maxSelection ?: 0, emptyList())
    )
    val selection: StateFlow<SelectionViewState> = _selectionState.asStateFlow()

    val maxSelection = MutableSharedFlow<MaxSelectionEvent>(replay = 5)
    val maxSelectionResult: SharedFlow<MaxSelectionEvent> = maxSelection.asSharedFlow()

    val uploadFinished = MutableSharedFlow<Any>(replay = 5)
    val result: SharedFlow<Any> = uploadFinished.asSharedFlow()

    // Removes the media when it is already selected, otherwise adds it unless the maximum selection is reached.
    private fun onToggleCollectLatest(media: GroupedMedia.Media) {
        // Membership is matched by mediaId, so toggling an already selected item removes it.
        val selectedItems = if (getSelectedMedias().any { it.mediaId == media.mediaId }) {
            getSelectedMedias().filter { it.mediaId != media.mediaId }
        } else {
            val max = (TimingDefaults.DEFAULT as? PhotoSelection)?.maxSelection ?: 0
            // When DEFAULT is not a PhotoSelection, max is 0, so every add is rejected and only
            // removals succeed.
            if (getSelectedMedias().size >= max) {
                maxSelection.tryEmit(MaxSelectionEvent)
                // Reaching the limit leaves selection, media and folder state unchanged.
                return
            }
            getSelectedMedias() + media
        }
        // The selection is written first because the media and folder mappers below read it
        // through getSelectedMedias().
        _selectionState.update { SelectionViewState(it.maxSelection, selectedItems) }
        _mediaState.update { it.copy(items = it.items.map(mediaSelectionMapper)) }
        _folderState.update { FolderViewState(it.items.map(folderSelectionMapper)) }
    }

    private fun fetchFolders() {
        repository.folders()
            .map { folders -> FolderViewState(folders) }
            .map { state -> FolderViewState(state.items.map(folderSelectionMapper)) }
            .collectLatest(viewModelScope) {
                _folderState.value = it
            }
    }

    fun fetchMedias(index: Int) {
        // Page 1 resets the list to empty with the loading flag set before new results arrive.
        if (index == 1) _mediaState.value = MediaListState(emptyList(), true, 0)
        repository.medias(index, currentPage)
            .distinctUntilChanged()
            .map { state -> state.copy(items = state.items.map(mediaSelectionMapper)) }
            .flowOn(Dispatchers.Default)
            .collectLatest(viewModelScope, (_mediaState::value)::set)
    }

    fun getSelectedMedias(): List<GroupedMedia.Media> = _selectionState.value.items

    fun onUpload() {
        viewModelScope.launch {
            loadingController.show()
            // Items that copyUriToCache returns null for are dropped, so paths can be shorter than
            // the selection.
            val paths = getSelectedMedias().mapNotNull {
                appContext.copyUriToCache(it.realPath)
            }
            uploadFinished.tryEmit(UploadResults(paths))
            loadingController.hide()
        }
    }

    fun onDocumentResult(uris: ArrayList<Uri>) {
        viewModelScope.launch {
            val paths = uris.mapNotNull {
                it.copyUriToCacheIo(appContext)
            }
            loadingController.hide()
            uploadFinished.tryEmit(DocumentResults(paths))
        }
    }
}
