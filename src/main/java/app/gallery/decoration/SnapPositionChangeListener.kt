package app.gallery.decoration

/** Hears the position a snapping list settled on (-1: none). */
fun interface SnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
