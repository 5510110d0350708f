package order.update

/**
 * A row of the order update list; OrderUpdateAdapter maps each kind to one view type.
 */
interface ListItemData
