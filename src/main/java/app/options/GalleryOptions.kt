package app.options

/**
 * Query options of the device gallery: at most maxItems media a page.
 */
class GalleryOptions {
    var maxItems: Int = 20
}
