package widgets

/** A host of [ButtonItem] rows: a tapped button reports its type to [onItemClick]. */
interface ButtonAdapter {
    val onItemClick: (String?) -> Unit

    fun onButtonClicked(item: ButtonItem)
}
