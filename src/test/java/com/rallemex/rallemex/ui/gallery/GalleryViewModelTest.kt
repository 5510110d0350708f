/*
 * Drives GalleryViewModel over two sources. The first is the device's photos, with a
 * ContentProvider registered under MediaStore's authority answering LocalMediaPageLoader's
 * queries. The second is an Instagram source, with a dynamic proxy of CSApi answering
 * customerMetaPhotos. Each test calls initialize before anything else, then reads results from the
 * view model's LiveData through await, which pumps the main looper while loading finishes off it.
 * Any CSApi call a proxy does not expect throws, so an unexpected network call fails the test.
 */
package com.rallemex.rallemex.ui.gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import app.local.LocalRepoImp
import com.base.helper.FacebookGraphApi
import com.luck.picture.lib.loader.LocalMediaPageLoader
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.MetaPhotos
import com.rallemex.rallemex.network.model.Photos
import com.rallemex.rallemex.network.usecases.customer.GetMetaPhotosUseCase
import com.rallemex.rallemex.ui.gallery.model.GalleryFragmentRequirement
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.GalleryFragmentArgs
import unnamed.GalleryItem
import unnamed.ImageDownloader

/** The in-app gallery's view model on the device's photos (the PictureSelector loader's media store). */
@RunWith(RobolectricTestRunner::class)
class GalleryViewModelTest {

    /** The device's media store: two photos of one day in the "Camera" folder (bucket 7), each a file. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Returning true reports the provider as started, so it may be queried.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // The cursor takes exactly the columns the caller asked for, in the caller's order.
            val cursor = MatrixCursor(projection)
            // Rows come back for an unfiltered query or one filtered on bucket 7. Any other single
            // argument yields an empty cursor, and more than one argument makes single() throw.
            if (selectionArgs == null || selectionArgs.single() == "7") {
                // Photo 2's DATE_ADDED is larger by 100, so a newest-first list puts it before
                // photo 1.
                for ((id, added) in listOf(2L to 1_699_963_300L, 1L to 1_699_963_200L)) {
                    // Each query rewrites the file with one byte equal to the photo's id, so
                    // reading a picked file back tells which photo it was.
                    val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo$id.jpg").apply { writeBytes(byteArrayOf(id.toByte())) }
                    val row = mapOf(MediaStore.Images.Media._ID to id, MediaStore.Images.Media.BUCKET_ID to 7L,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME to "Camera", MediaStore.Images.Media.DATE_ADDED to added,
                        MediaStore.Images.Media.DATA to file.path)
                    // Columns missing from the row map are filled with null.
                    cursor.addRow(projection!!.map { row[it] })
                }
            }
            return cursor
        }
        override fun getType(uri: Uri): String = "image/jpeg"
        /**
         * Writes are not served: insert returns no URI, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /** Runs the main looper until the live data holds a value that [done] takes (the loader reads off the main thread). */
    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean = { true }): T {
        // Holds the latest value the observer saw, and stays null until the first emission.
        var value: T? = null
        // The observer is never removed, so it stays attached for the rest of the test. A LiveData
        // that already holds a value delivers it at once.
        data.observeForever { value = it }
        // 50 rounds of 100 ms looper time each give about 5 seconds of looper time, plus a 20 ms
        // real sleep per round, before giving up.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Values that done rejects are skipped, and the wait goes on.
            value?.let { if (done(it)) return it }
            Thread.sleep(20)
        }
        error("no value")
    }

    @Test
    fun listsTheDevicesFoldersAndPhotosByDayAndHandsBackThePickedFile() {
        // Registered before the view model is made, so the loader's content resolver queries reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        val handler = ApiHandler()
        // Every CSApi call throws, since reading local photos is expected to need no network.
        val api = Proxy.newProxyInstance(CSApi::class.java.classLoader, arrayOf(CSApi::class.java)) { _, _, _ -> error("not asked") } as CSApi
        val viewModel = GalleryViewModel(LocalMediaPageLoader(app), app.resources, GetMetaPhotosUseCase(api, handler),
            ImageDownloader(app), FacebookGraphApi(handler), AppBehaviour(LocalRepoImp(app, Moshi.Builder().build())), handler)
        viewModel.initialize(GalleryFragmentArgs(GalleryFragmentRequirement(1, 1, GalleryType.Local())))

        viewModel.loadMedia()
        val albums = await(viewModel.albumsEvent)
        // Both the all-photos entry and the Camera bucket count the two rows the provider returns.
        assertEquals(listOf("All photos" to 2, "Camera" to 2), albums.map { it.name to it.count })

        // 7 matches the bucket id the provider filters on.
        viewModel.selectBucket(7)
        // Waits past any empty list posted before the bucket's photos arrive.
        val items = await(viewModel.mediaListEvent) { it.isNotEmpty() }
        // One day's header (14 November 2023, noon UTC), then the newest photo first.
        assertEquals("14 Kasım 2023", (items[0] as GalleryItem.Header).title)
        val photos = items.drop(1).map { it as GalleryItem.Media }
        assertEquals(listOf(2L, 1L), photos.map { it.id })

        // At most one photo (maxSelection 1): the second pick is refused.
        assertTrue(viewModel.toggleSelection(photos[0]))
        assertFalse(viewModel.toggleSelection(photos[1]))
        // Only the first toggle counted, so one item is selected.
        assertEquals(1, await(viewModel.uiModelState).currentCount)

        // downloadSelectedMedia suspends, so runBlocking runs it on the test thread.
        val picked = runBlocking { viewModel.downloadSelectedMedia() }
        // The single returned path holds one byte, 2, so it is photo 2's file, the one selected
        // first.
        assertEquals(listOf<Byte>(2), File(picked.single()).readBytes().toList())
    }

    @Test
    fun listsAnInstagramAlbumsPhotosWithANumericZoneAndAsksNoMorePagesAfterTheLast() {
        val app = RuntimeEnvironment.getApplication()
        val handler = ApiHandler()
        val asked = mutableListOf<String?>()
        // One page of the album, its photo dated as Instagram dates it (+0000), and no token for a next page.
        val api = Proxy.newProxyInstance(CSApi::class.java.classLoader, arrayOf(CSApi::class.java)) { _, method, args ->
            if (method.name != "customerMetaPhotos") error("not asked")
            // The call's second argument is recorded each time, showing how many requests were
            // made and with which value.
            asked.add(args[1] as String?)
            // Observable.just emits this one response and then completes.
            Observable.just(ApiResponse(MetaPhotos(null, listOf(Photos(5, "https://example.com/p5.jpg", "2023-11-14T12:00:00+0000")), null)))
        } as CSApi
        val viewModel = GalleryViewModel(LocalMediaPageLoader(app), app.resources, GetMetaPhotosUseCase(api, handler),
            ImageDownloader(app), FacebookGraphApi(handler), AppBehaviour(LocalRepoImp(app, Moshi.Builder().build())), handler)
        viewModel.initialize(GalleryFragmentArgs(GalleryFragmentRequirement(1, 1, GalleryType.Instagram("token"))))

        viewModel.selectBucket(3)
        val items = await(viewModel.mediaListEvent) { it.isNotEmpty() }
        assertEquals("14 Kasım 2023", (items[0] as GalleryItem.Header).title)
        assertEquals(listOf(5L), items.drop(1).map { (it as GalleryItem.Media).id })

        // Scrolling to the end of the last page asks the server nothing more.
        viewModel.selectBucket(3)
        // Half a second of looper time lets any further request be made before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Exactly one request was made, and it passed null as its second argument.
        assertEquals(listOf<String?>(null), asked)
    }
}
