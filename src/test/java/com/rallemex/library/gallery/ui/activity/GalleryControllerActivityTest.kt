/*
 * Opens GalleryControllerActivity the way a screen does. A fragment in a host activity calls
 * GalleryLauncher.request, the intent the host then starts for a result is taken from its shadow,
 * and the gallery is built from that intent. A content provider under the MediaStore authority
 * supplies the device's images. The tests check the permission gate, the folder and media lists,
 * and that a picked and uploaded photo reaches the host's callback as a file with the image's
 * bytes. The host, the callback's list and the gallery intent are kept in fields, so the result
 * can be handed back to the host at the end.
 */
package com.rallemex.library.gallery.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.File
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.gallery.GalleryLauncher
import com.rallemex.rallemex.R
import media.picker.GalleryFragmentRequirement
import media.picker.LocalProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Launcher
import java.time.Duration

/** The gallery activity as the app's GalleryLauncher opens it from a screen. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class GalleryControllerActivityTest {

    /** The device's media store in this test: two images in the "Camera" folder (bucket 7). */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Returning true marks the provider as loaded; there is nothing to set up.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // The cursor takes whatever columns the query asks for, but each row has four values,
            // so a query for any other number of columns makes addRow throw.
            val cursor = MatrixCursor(projection)
            // No selection args gets both rows, and so does a single "7". Any other single value
            // gets an empty cursor, and more than one value makes single() throw.
            if (selectionArgs == null || selectionArgs.single() == "7") {
                cursor.addRow(arrayOf<Any>(2L, 7L, "Camera", 1_700_000_100L))
                // Media 2 is listed before media 1, so it is the first photo the lists show.
                cursor.addRow(arrayOf<Any>(1L, 7L, "Camera", 1_700_000_000L))
            }
            return cursor
        }
        override fun getType(uri: Uri): String = "image/jpeg"
        /**
         * Writes do nothing: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /** A tap a second after the last one (the app's clicks are debounced app-wide for a second). */
    private fun tap(view: View) {
        // 1100 ms leaves 100 ms over the one-second debounce window.
        Thread.sleep(1100)
        view.performClick()
        // Runs the work the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the list shows items (the gallery reads off the main thread). */
    private fun awaitItems(list: RecyclerView) {
        // At most 50 rounds. If no items come, it returns quietly and the caller's assertions fail
        // instead.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ((list.adapter?.itemCount ?: 0) > 0) return
            // A short real sleep lets the background read move on between looper runs.
            Thread.sleep(20)
        }
    }

    private lateinit var host: FragmentActivity
    /**
     * Set by GalleryLauncher's callback once the host receives the gallery's result.
     */
    private var picked: List<String>? = null
    private lateinit var galleryIntent: Intent

    private fun openGallery(): GalleryControllerActivity {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, before GalleryLauncher.request uses it.
        host.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        // The requirement's arguments are 3 and LocalProvider; the picked list is kept for the
        // last test.
        GalleryLauncher.request(fragment, GalleryFragmentRequirement(3, LocalProvider)) { picked = it }
        // The intent the host started for a result is the one the gallery activity is built from.
        val intent: Intent = shadowOf(host).nextStartedActivityForResult.intent
        galleryIntent = intent
        val activity = Robolectric.buildActivity(GalleryControllerActivity::class.java, intent).setup().get()
        // Lets the gallery's first navigation settle before the caller reads the destination.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun currentDestination(activity: GalleryControllerActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.galleryFragmentContainer) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun withoutStoragePermissionTheControllerShowsItsPermissionGate() {
        val activity = openGallery()
        // Without READ_MEDIA_IMAGES the controller page stays and shows its permission container.
        assertEquals(R.id.galleryControllerFragment, currentDestination(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.permissionContainer).visibility)
        // Exactly one permission is asked for; single() fails otherwise.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // its button, with its word, opens the app's settings page
        start.shot(activity.window.decorView, "gallery-permission")
        assertEquals("Allow access to photos in settings", activity.findViewById<android.widget.TextView>(R.id.settings).text.toString())
        start.tap(activity.findViewById(R.id.settings))
        // The settings tap starts the app-details settings screen for a result.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun withStoragePermissionTheGalleryListsTheDevicesFoldersAndOpensOne() {
        // The gallery's media queries reach the provider because it is registered under
        // MediaStore's authority.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openGallery()
        assertEquals(R.id.galleryFolderFragment, currentDestination(activity))
        val folders = activity.findViewById<RecyclerView>(R.id.galleryFolderRv)
        awaitItems(folders)
        // The "all images" folder first, then the Camera folder.
        assertEquals(2, folders.adapter!!.itemCount)
        val texts = Launcher.visibleTexts(folders)
        // The list's texts are passed as the message, so a failure shows what the list did show.
        assertTrue(texts.toString(), texts.containsAll(listOf("Tümü", "Camera")))

        // Position 0 is the all-images folder, so position 1 opens Camera.
        tap(folders.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(R.id.galleryMediaFragment, currentDestination(activity))
        assertEquals("Camera", activity.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun aPhotoPickedInAFolderAndUploadedReachesTheScreenThatOpenedTheGallery() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The newest photo's bytes.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
            Uri.parse("content://media/external/images/media/2")) { ByteArrayInputStream(byteArrayOf(1, 2, 3)) }
        val activity = openGallery()
        val folders = activity.findViewById<RecyclerView>(R.id.galleryFolderRv)
        awaitItems(folders)
        tap(folders.findViewHolderForAdapterPosition(1)!!.itemView)
        // The media page's root view is its RecyclerView.
        val medias = (activity.supportFragmentManager.findFragmentById(R.id.galleryFragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
        awaitItems(medias)
        // A day's section, then the newest photo.
        tap(medias.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.card))

        // Upload, with its word, on a folder's photos goes back to the folders, where Upload sends the ticked photo on
        val upload = activity.findViewById<android.widget.TextView>(R.id.upload)
        assertEquals("Upload", upload.text.toString())
        start.tap(upload)
        // The first Upload tap on a folder's photos goes back to the folders page.
        assertEquals(R.id.galleryFolderFragment, currentDestination(activity))
        start.tap(upload)
        // Runs the looper until the activity is finishing, for at most 50 rounds. return@repeat
        // only skips a round, so once finishing no more idling is done.
        repeat(50) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Hands the gallery's result intent back as the host's result for the intent it started,
        // which runs GalleryLauncher's callback and fills picked.
        shadowOf(host).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertEquals(1, picked!!.size)
        // The single picked path is a file holding the bytes the content resolver supplied for
        // media 2, so the photo was copied to a file.
        assertEquals(listOf<Byte>(1, 2, 3), File(picked!!.single()).readBytes().toList())
    }
}
