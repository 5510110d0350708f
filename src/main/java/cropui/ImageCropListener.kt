package cropui

import listener.CropListener

/**
 * The crop screen's listener on its crop view: [delegate] is the screen (it shows loading while an
 * image decodes), [onSizeValid] hears whether the crop covers the minimum size.
 */
class ImageCropListener(
    val delegate: Any,
    private val onSizeValid: (Boolean) -> Unit,
) : CropListener {
    override fun setCropOverlayVisible(visible: Boolean) = onSizeValid(visible)
}
