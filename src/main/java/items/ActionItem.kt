package items

/** An item whose click runs [onClick]. */
interface ActionItem {
    val onClick: () -> Unit
}
