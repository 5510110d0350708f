package listener

/**
 * Told by the crop views whether the crop frame currently covers at least the minimum image size
 * (false also while no crop frame is shown).
 */
fun interface CropListener {
    fun setCropOverlayVisible(visible: Boolean)
}
