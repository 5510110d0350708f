package com.rallemex.rallemex.ui.gallery.model

import app.flow.PhotoSelection
import app.flow.TimedParcelable

/**
 * What the gallery may pick for a screen choosing from [type]: up to [maxSelection] photos.
 */
internal class GalleryTypeProvider(val maxSelection: Int, val type: GalleryType) : () -> TimedParcelable {
    override fun invoke(): TimedParcelable = PhotoSelection(maxSelection)
}
