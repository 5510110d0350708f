/*
 * Declares a gallery launcher that takes a GalleryChooseMode, and the Parcelable results it can
 * report: canceled, chosen photos or chosen documents, each as a list of strings.
 */
package com.rallemex.library.gallery

import android.os.Parcelable
import androidx.annotation.Keep
import com.rallemex.library.gallery.model.GalleryChooseMode
import kotlinx.parcelize.Parcelize

interface GalleryController {
    fun launch(mode: GalleryChooseMode)

    @Keep
    interface Result: Parcelable {
        @Parcelize
        data object Canceled: Result

        @Parcelize
        data class OnSelectedPhotos(val list: List<String>): Result

        @Parcelize
        data class OnSelectedDocument(val list: List<String>): Result
    }
}
