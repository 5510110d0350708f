package selection

/**
 * Told the selected rows of a selectable list (row position to item) each time the selection
 * changes.
 */
interface SelectionListener : (Any) -> Any?
