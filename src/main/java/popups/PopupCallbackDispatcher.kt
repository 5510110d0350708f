package popups

/** Hands the position chosen in a popup list to [callback]; [kind] tells which popup. */
class PopupCallbackDispatcher(val callback: (Any?) -> Unit, val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        callback(position)
    }
}
