package unnamed

import org.threeten.bp.LocalDate

/** A row of the in-app gallery's media list: a day's header or a photo. */
sealed class GalleryItem {
    data class Header(val title: String, val date: LocalDate) : GalleryItem()

    data class Media(override val id: Long, override val bucketId: Long?, override var path: String) :
        GalleryItem(), SelectableMedia
}
