package dock

/**
 * One row of the account dock menu: a menu entry or the version row.
 */
interface DockItem
