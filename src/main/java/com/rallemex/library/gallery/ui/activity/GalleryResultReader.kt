/*
 * Reads a GalleryController.Result from an Intent's extras under the key
 * "GalleryControllerActivity" and hands it to the callback.
 */
package com.rallemex.library.gallery.ui.activity

import android.content.Intent
import androidx.core.os.BundleCompat
import com.rallemex.library.gallery.GalleryController

object GalleryResultReader {
    @JvmStatic
    fun deliverResult(intent: Intent, callback: (GalleryController.Result) -> Any?) {
        val result = intent.extras?.let {
            BundleCompat.getParcelable(it, "GalleryControllerActivity", GalleryController.Result::class.java)
        }
        // If the extras or the key are missing, the callback is never called.
        if (result != null) {
            callback(result)
        }
    }
}
