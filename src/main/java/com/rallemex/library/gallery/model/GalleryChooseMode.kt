/*
 * Describes the Parcelable choice modes given to the gallery: photos with a selection limit and
 * error text, or documents filtered by type patterns, with an option for multiple selection.
 */
package com.rallemex.library.gallery.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface GalleryChooseMode: Parcelable {

    @Parcelize
    data class Photo(
        val maxSelection: Int = 1,
        val maxSelectionErrorMessage: String = "You can select up to $maxSelection items",
    ) : GalleryChooseMode

    @Parcelize
    data class Documents(
        val modeTypes: List<String> = listOf("application/*", "text/*"),
        val isMultipleSelection: Boolean = false,
    ) : GalleryChooseMode
}
