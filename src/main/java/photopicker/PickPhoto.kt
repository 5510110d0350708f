package photopicker

/** Asks to pick a photo for the row at [position]. */
data class PickPhoto(val position: Int)
