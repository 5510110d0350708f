package selection

/**
 * Told which entry of a selection list was picked, and at which position.
 */
interface OnItemSelectedListener {
    fun onItemSelected(item: ItemSelection, position: Int)
}
