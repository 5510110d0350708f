// Stand-in for PictureSelector's PictureFileUtils (io.github.lucksiege:pictureselector, not served by the registries here): a media address's file path, from the address itself or the media store.
package com.luck.picture.lib.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object PictureFileUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE, null -> uri.path
        ContentResolver.SCHEME_CONTENT -> context.contentResolver
            .query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        else -> null
    }
}
