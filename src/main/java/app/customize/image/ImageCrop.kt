package app.customize.image

/** Asks to re-crop the image whose item id is [targetId]. */
data class ImageCrop(@JvmField val targetId: Long) : ImageAction()

/** The adapter order changed: the view model's list takes it over. */
object ImageRefresh : ImageAction() {
    override fun toString() = "ImageRefresh"
}

/** A drag was refused because the images may not be moved. */
object ImageMoveBlocked : ImageAction() {
    override fun toString() = "ImageMoveBlocked"
}
