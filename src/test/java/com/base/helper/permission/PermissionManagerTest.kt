/*
 * Checks PermissionManager with a headless fragment attached to a Robolectric activity. For a
 * permission already granted, the callback runs before requestPermissions returns. For a denied
 * one, the system request is made for just that permission, and the callback has not run.
 */
package com.base.helper.permission

import android.Manifest
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {

    @Test
    fun grantedPermissionsRunTheCallbackAtOnceAMissingOneIsAskedForFirst() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it has an activity when the manager uses it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "permissions").commitNow()
        val manager = PermissionManager(WeakReference(fragment))

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var ran = false
        manager.requestPermissions(arrayOf(Manifest.permission.CAMERA)) { ran = true }
        assertTrue(ran)

        shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        var asked = false
        manager.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) { asked = true }
        // Idling the looper lets any posted work run before checking that the callback still has
        // not fired.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(asked)
        assertArrayEquals(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
    }
}
