/*
 * Marks the view as loading, tells the fragment, builds the helper's items from the given list and
 * then passes every built item, in the helper's order, to action.
 */
package com.rallemex.library.crop.view

import androidx.core.util.valueIterator
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import app.crop3.CropFragmentAction
import com.rallemex.library.crop.model.CropItem
import cropui.ImageCropListener

internal suspend fun CSCropView.setImagesAndNotify(
    cropViewItems: List<CropItem>,
    action: CropFragmentAction
) {
    loading = true
    cropListener?.let {
        ((it as ImageCropListener).delegate as ImageCropFragment).showLoading()
    }
    cropHelper.initCropViewItems(cropViewItems)
    action.invoke(cropHelper.cropItems.valueIterator().asSequence().toList())
}
