package mapping

/** Maps one value to another; CameraCallbacks maps customization groups to the TorviTra state. */
interface Mapper {
    fun map(input: Any?): Any?
}
