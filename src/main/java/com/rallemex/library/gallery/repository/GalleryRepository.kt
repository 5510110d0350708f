package com.rallemex.library.gallery.repository

import app.datasource.GalleryDataSource
import app.dispatchers.DispatcherType
import app.flow.DateSection
import app.flow.FolderItem
import app.flow.PageResult
import app.flow.TimedValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The gallery's folders and media as flows, read off the main thread. Media come grouped by day:
 * a DateSection before the first image of each day.
 */
class GalleryRepository(private val dataSource: GalleryDataSource, private val dispatcher: DispatcherType) {

    private val dayFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    fun folders(): Flow<List<FolderItem>> = flow { emit(dataSource.loadFolders()) }.flowOn(dispatcher.io)

    /**
     * Pages 1 to page of the folder, so each emission holds every item shown so far.
     */
    fun medias(page: Int, folderId: Long): Flow<PageResult> = flow {
        val (rows, hasMore) = dataSource.loadMedias(folderId, page)
        val items = ArrayList<TimedValue>()
        var lastDay: String? = null
        for (row in rows) {
            val day = synchronized(dayFormat) { dayFormat.format(Date(row.addedSeconds * 1000L)) }
            if (day != lastDay) {
                items.add(DateSection(day))
                lastDay = day
            }
            items.add(row.media)
        }
        emit(PageResult(items, page, hasMore))
    }.flowOn(dispatcher.io)
}
