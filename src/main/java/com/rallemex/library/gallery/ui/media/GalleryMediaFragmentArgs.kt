package com.rallemex.library.gallery.ui.media

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the gallery's media page: the folder's id and title ("id" and "title", as the
 * folder page puts them).
 */
data class GalleryMediaFragmentArgs(val id: Long, val title: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("id", id)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryMediaFragmentArgs =
            GalleryMediaFragmentArgs(bundle.getLong("id"), bundle.getString("title").orEmpty())
    }
}
