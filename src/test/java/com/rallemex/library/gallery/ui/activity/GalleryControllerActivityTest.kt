package com.rallemex.library.gallery.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.gallery.GalleryLauncher
import com.rallemex.rallemex.R
import media.picker.GalleryFragmentRequirement
import media.picker.LocalProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gallery activity as the app's GalleryLauncher opens it from a screen. */
@RunWith(RobolectricTestRunner::class)
class GalleryControllerActivityTest {

    private fun openGallery(): GalleryControllerActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        GalleryLauncher.request(fragment, GalleryFragmentRequirement(3, LocalProvider)) { }
        val intent: Intent = shadowOf(host).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(GalleryControllerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun currentDestination(activity: GalleryControllerActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.galleryFragmentContainer) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun withoutStoragePermissionTheControllerShowsItsPermissionGate() {
        val activity = openGallery()
        assertEquals(R.id.galleryControllerFragment, currentDestination(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.permissionContainer).visibility)
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun withStoragePermissionTheGalleryOpensOnItsFolders() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openGallery()
        assertEquals(R.id.galleryFolderFragment, currentDestination(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.galleryFolderRv).visibility)
    }
}
