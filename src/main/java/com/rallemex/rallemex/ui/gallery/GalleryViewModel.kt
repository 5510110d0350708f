/*
 * Loads albums and date-grouped media pages either from device storage through
 * LocalMediaPageLoader or from a remote photo use case, chosen by args.config.provider, and tracks
 * a capped multi-selection. initialize must run first, then loadMedia to publish albums, then
 * selectBucket once per page. Paging state (bucketId, pageNumber, afterToken, hasMore, lastDate)
 * carries over between pages until reset. Selection maps are guarded by lock.
 * downloadSelectedMedia turns the selection into local file paths.
 */
package com.rallemex.rallemex.ui.gallery

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.helper.FacebookGraphApi
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.Photos
import com.rallemex.rallemex.network.usecases.customer.GetMetaPhotosUseCase
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.isNull
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.take
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.ui.CSViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.LocalMediaPageLoader
import java.io.File
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import unnamed.AlbumItem
import session.LocaleProvider as AppLocale
import unnamed.GalleryFragmentArgs
import unnamed.GalleryItem
import unnamed.ImageDownloader
import unnamed.SelectableMedia

class GalleryViewModel(
    private val mediaLoader: LocalMediaPageLoader,
    private val resources: Resources,
    private val metaPhotosUseCase: GetMetaPhotosUseCase,
    private val imageDownloader : ImageDownloader,
    private val facebookGraphApi: FacebookGraphApi,
    private val appBehaviour: AppBehaviour,
    private val apiHandler: ApiHandler
) : CSViewModel() {

    /**
     * Snapshot of the selection UI. The defaults describe an empty selection, and bottomList
     * carries the selected media in selection order.
     */
    data class UIModel(
        val isFullCapacity: Boolean = false,
        val isEmpty: Boolean = true,
        val maxCount: Int = 0,
        val currentCount: Int = 0,
        val bottomList: List<Any> = emptyList()
    )

    /**
     * Set by initialize. loadMedia and selectBucket read it, so calling them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: GalleryFragmentArgs
    /**
     * Bucket whose pages are loaded. Zero after reset, and remote requests send it only when it is
     * greater than zero.
     */
    private var bucketId: Long = 0
    /**
     * Remote paging cursor from the last response. Null requests the first page.
     */
    private var afterToken: String? = null
    /**
     * Date of the last header added. It survives across pages, so a page that continues the same
     * day adds no duplicate header.
     */
    private var lastDate: LocalDate? = null
    private var maxSelection: Int = 0

    private val titleFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", AppLocale.locale)
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX", AppLocale.locale)

    private val lock = Any()
    /**
     * mutableMapOf keeps insertion order, so bottomList follows the order in which items were
     * selected.
     */
    private val selectedMedia: MutableMap<Long, SelectableMedia> = mutableMapOf()
    /**
     * Per-bucket selected counts, changed by +1 or -1 on each successful toggle.
     */
    private val selectedCounts: MutableMap<Long?, Int> = mutableMapOf()

    private var hasMore = true
    private var pageNumber = 1

    private val albumsLiveData = MutableLiveData<List<AlbumItem>>()
    val albumsEvent = albumsLiveData.toSingleEvent()

    private val mediaListLiveData = MutableLiveData<List<GalleryItem>>()
    val mediaListEvent = mediaListLiveData.toSingleEvent()

    private val uiModelLiveData = MutableLiveData<UIModel>()
    val uiModelState = uiModelLiveData.toLiveData()

    private val tokenLiveData = MutableLiveData<Boolean>()
    val tokenEvent = tokenLiveData.toSingleEvent()

    private val selectionErrorLiveData = MutableLiveData<Any>()
    val selectionErrorEvent = selectionErrorLiveData.toSingleEvent()

    fun initialize(args: GalleryFragmentArgs) {
        this.args = args
        maxSelection = args.config.maxSelection
        // Publishes only the cap until the first selection change builds a full model.
        uiModelLiveData.setThreadingValue(UIModel(maxCount = maxSelection))
    }

    fun isSelected(mediaId: Long) = selectedMedia.containsKey(mediaId)

    fun isSelectionEmpty() = selectedMedia.isEmpty()

    /**
     * Facebook forwards each emitted permission value into tokenLiveData. Any other provider
     * clears the stored Instagram token and reports true.
     */
    fun connectProvider(provider: GalleryType) {
        if (provider.isFacebook) {
            facebookGraphApi
                .fetchPermissions()
                .onEach(tokenLiveData::setThreadingValue)
                .launchIn(viewModelScope)
        } else {
            appBehaviour.instagramToken.accept(Optional.empty())
            tokenLiveData.postValue(true)
        }
    }

    /**
     * Clearing lastDate makes the next item start with a header. Publishing an empty list makes
     * the next page build a fresh list instead of appending to the old bucket.
     */
    fun reset() {
        pageNumber = 1
        bucketId = 0
        hasMore = true
        lastDate = null
        afterToken = null
        mediaListLiveData.setThreadingValue(emptyList())
    }

    /**
     * TakePicture and Document throw IllegalStateException through error.
     */
    fun loadMedia() {
        when (val type = args.config.provider) {
            is GalleryType.Facebook -> loadMetaAlbums(type.token, type.type)
            is GalleryType.Instagram -> loadMetaAlbums(type.token, type.type)
            is GalleryType.Local -> loadLocalAlbums()
            is GalleryType.TakePicture -> error("Take Picture will not be covered here.")
            GalleryType.Document -> error("Documents will not be covered here.")
        }
    }

    /**
     * Calling again with the same bucket loads its next page, and once hasMore is false it loads
     * nothing. Example: select 5 loads page 1, select 5 again loads page 2, select 7 resets and
     * loads page 1 of bucket 7.
     */
    fun selectBucket(bucketId: Long) {
        if (this.bucketId != bucketId) reset()
        if (!hasMore) return
        this.bucketId = bucketId

        when (val type = args.config.provider) {
            is GalleryType.Facebook -> loadMetaPhotos(type.token, type.type, bucketId, afterToken)
            is GalleryType.Instagram -> loadMetaPhotos(type.token, type.type, bucketId, afterToken)
            is GalleryType.Local -> loadLocalMedia(bucketId)
            is GalleryType.TakePicture -> error("Take Picture will not be covered here.")
            GalleryType.Document -> error("Documents will not be covered here.")
        }
    }

    private fun loadLocalAlbums() {
        mediaLoader.loadAllAlbum { onAllAlbumsLoaded(it) }
    }

    private fun onAllAlbumsLoaded(albums: List<LocalMediaFolder>) {
        viewModelScope.launch(Dispatchers.Main) {
            val albumItems = albums.map {
                // Bucket -1 is shown with the gallery_all_media string rather than its folderName.
                val name = (it.bucketId == -1L).take(
                    resources.getString(R.string.gallery_all_media),
                    it.folderName
                )
                AlbumItem(
                    it.bucketId,
                    name,
                    it.firstImagePath,
                    it.firstImagePath,
                    it.folderTotalNum
                )
            }
            // Albums are mapped and published inside a Main-dispatched coroutine, not on the
            // loader callback directly.
            albumsLiveData.setThreadingValue(albumItems)
        }
    }

    private fun loadMetaAlbums(id: String, count: Int) {
        val request = GetMetaPhotosUseCase.Request(id, count)
        attach(metaPhotosUseCase.execute(request) { this.onAlbumsLoaded(it) })
    }

    private fun onAlbumsLoaded(it: GetMetaPhotosUseCase.Result) {
        viewModelScope.launch(Dispatchers.Main) {
            val albumItems =
                it.result.albums.orEmpty().map {
                    AlbumItem(
                        it.id,
                        it.name,
                        it.coverPhoto.source,
                        it.coverPhoto.source,
                        it.count
                    )
                }
            albumsLiveData.setThreadingValue(albumItems)
        }
    }

    private fun loadLocalMedia(albumId: Long) {
        // Requests page pageNumber with a page size of 200.
        mediaLoader.loadPageMediaData(
            albumId,
            pageNumber,
            200,
            object : OnQueryDataResultListener<LocalMedia> {
                override fun onComplete(result: ArrayList<LocalMedia>, isHasNext: Boolean) {
                    // Paging advances before the empty check below, so even an empty result moves
                    // pageNumber and updates hasMore.
                    pageNumber += 1
                    hasMore = isHasNext
                    viewModelScope.launch(Dispatchers.Main) {
                        // Appends to the list already published for this bucket.
                        val list = mediaListLiveData.value?.toMutableList() ?: mutableListOf()
                        if (result.isEmpty()) return@launch

                        result.forEachIndexed { index, localMedia ->
                            val localDate = localMedia.dateAddedTime.toLocalDateValue()

                            // A header is added whenever an item's date differs from the previous
                            // item's. Example: items dated 3 Mar, 3 Mar, 2 Mar give Header(3 Mar),
                            // m1, m2, Header(2 Mar), m3.
                            if (lastDate.isNull() || !lastDate!!.isEqual(localDate)) {
                                lastDate = localDate
                                list.add(GalleryItem.Header(localDate.format(titleFormatter), localDate))
                            }

                            list.add(localMedia.toLocalMediaItemWithIndex(index))
                        }
                        mediaListLiveData.setThreadingValue(list)
                    }
                }
            })
    }

    private fun loadMetaPhotos(
        albumId: String,
        count: Int,
        bucketId: Long,
        afterToken: String? = null
    ) {
        // Bucket ids of zero or less are sent as null.
        val request = GetMetaPhotosUseCase.Request(
            albumId,
            count,
            afterToken,
            bucketId.takeIf { it > 0 }
        )
        attach(metaPhotosUseCase.execute(request) { this.onPhotosLoaded(bucketId, it) })
    }

    private fun onPhotosLoaded(bucketId: Long, it: GetMetaPhotosUseCase.Result) {
        viewModelScope.launch(Dispatchers.Main) {
            val list = mediaListLiveData.value?.toMutableList() ?: mutableListOf()
            afterToken = it.result.afterToken
            // A null or empty cursor marks the last page, so the next selectBucket for this bucket
            // returns early.
            hasMore = it.result.afterToken.isNullOrEmpty().not()
            // The cursor is already stored, but an empty photo page publishes nothing.
            val photos = it.result.photos.orEmpty().takeIf { it.isNotEmpty() } ?: return@launch

            photos.forEach {
                // A createdTime that cannot be parsed makes parse return null, and that photo is
                // skipped. Date.time is milliseconds, 13 digits, so it is not multiplied.
                val localDate = isoDateFormat.parse(it.createdTime, ParsePosition(0))?.time?.toLocalDateValue()
                    ?: return@forEach
                if (lastDate.isNull() || !lastDate!!.isEqual(localDate)) {
                    lastDate = localDate
                    list.add(GalleryItem.Header(localDate.format(titleFormatter), localDate))
                }
                list.add(it.toPhotoItemWithBucket(bucketId))
            }
            mediaListLiveData.setThreadingValue(list)
        }
    }

    // Values with at most 10 digits are taken as epoch seconds, longer ones as epoch millis.
    private fun Long.toLocalDateValue(): LocalDate = (toString()
        .takeUnless { it.length <= 10 }
        ?.toLong()
        ?: (this * 1000))
        .let { Instant.ofEpochMilli(it) }.atZone(ZoneId.systemDefault()).toLocalDate()


    private fun Photos.toPhotoItemWithBucket(bucketId: Long) = GalleryItem.Media(id, bucketId, image)


    private fun LocalMedia.toLocalMediaItemWithIndex(index: Int) =
        GalleryItem.Media(
            id,
            bucketId,
            realPath
        )


    /**
     * An absent item is added only while fewer than maxSelection are selected, and a present item
     * is removed. With maxSelection 3 and three selected, a new item returns false and fires
     * selectionErrorEvent.
     */
    fun toggleSelection(media: SelectableMedia): Boolean {
        var isSucceed: Boolean
        synchronized(lock) {
            val selectMode = !selectedMedia.containsKey(media.id)
            isSucceed = if (selectMode && selectedMedia.size < maxSelection) {
                selectedMedia[media.id] = media
                true
            } else if (!selectMode) {
                selectedMedia.remove(media.id).isNotNull()
            } else {
                false
            }
            if (isSucceed) {
                // A bucket with no entry starts at 0 before the +1 or -1 is applied.
                val count = selectedCounts.getOrPut(media.bucketId) { 0 }
                selectedCounts[media.bucketId] = count + selectMode.take(1, -1)
                updateUiModel()
            } else {
                // Notifies that the selection could not be changed.
                selectionErrorLiveData.postValue(Any())
            }
        }
        return isSucceed
    }

    /**
     * Buckets with no recorded selection report 0.
     */
    fun getSelectionCount(bucketId: Long) = selectedCounts[bucketId] ?: 0

    /**
     * Runs inside the lock held by toggleSelection. isFullCapacity is true exactly when the size
     * equals maxSelection.
     */
    private fun updateUiModel() {
        val currentCount = selectedMedia.size
        uiModelLiveData.setThreadingValue(
            UIModel(
                isFullCapacity = currentCount == maxSelection,
                isEmpty = currentCount == 0,
                maxCount = maxSelection,
                currentCount = currentCount,
                bottomList = selectedMedia.values.toList()
            )
        )
    }


    /**
     * Runs on Dispatchers.IO between loading start and finish signals, and returns the paths of
     * the selection that remains.
     */
    suspend fun downloadSelectedMedia(): List<String> {
        val result = withContext(Dispatchers.IO) {
            apiHandler.emitLoadingStarted()
            val invalidMediaList = mutableListOf<SelectableMedia>()
           // A snapshot is taken under the lock so downloads run without holding it.
           synchronized(lock) { selectedMedia.values.toList() }.forEach {
                // Only items whose path is not an existing file are downloaded, named after the
                // current time in milliseconds.
                if (File(it.path).exists().not()) {

                    val result = imageDownloader.download(System.currentTimeMillis().toString(),it.path)

                    if (result?.path.isNullOrEmpty()) {
                        invalidMediaList.add(it)
                        return@forEach
                    }
                    // The new local path is written onto the same object stored in selectedMedia.
                    it.path = result?.path.orEmpty()
                }
            }
            // These items are still selected, so each toggle removes them, lowers their bucket
            // count and republishes the UI model.
            invalidMediaList.forEach { toggleSelection(it) }
            apiHandler.emitLoadingFinished()

            synchronized(lock) { selectedMedia.values.map { it.path } }
        }
        return result
    }

    companion object
}
