package com.rallemex.library.gallery.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import listing.MappedResultCallback
import listing.OrderListListener
import listing.PagedResultCallback
import media.MediaProvider

/**
 * Provides Flow-based APIs to fetch media folders and media items with pagination.
 */
internal class MediaFetcher(
    private val source: MediaProvider,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Emits the list of available media folders.
     *
     * @return Flow of folders on the IO dispatcher.
     */
    fun fetchFolders(): Flow<List<MediaFolderDomain>> {
        // flowOn moves this block and the load call onto ioDispatcher.
        return callbackFlow {
            source.loadFolders(OrderListListener(this))

            // Suspends until the collector cancels or the listener closes the channel; a
            // callbackFlow block that returns without this throws IllegalStateException.
            awaitClose { }
        }.flowOn(ioDispatcher)
    }

    /**
     * Emits the paginated list of media items for the given folder.
     *
     * @param pageNumber Target page number.
     * @param categoryId Folder identifier.
     */
    fun fetchMedias(pageNumber: Int, categoryId: Long): Flow<List<MediaDomain>> {
        return callbackFlow {
            val loadCallback = MappedResultCallback(
                baseCallback = this,
                folderId = categoryId,
                pageNumber = pageNumber
            )
            val paged = PagedResultCallback(
                ordinalPageHint = 0,
                nestedCallback = loadCallback
            )
            // Each request asks for at most 20 items; the page number is passed straight through
            // as the offset.
            source.loadMedias(
                id = categoryId,
                offset = pageNumber,
                limit = 20,
                callback = paged
            )

            awaitClose { }
        }.flowOn(ioDispatcher)
    }
}
