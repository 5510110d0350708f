package selection

/**
 * An entry that can be picked from a selection list.
 */
interface ItemSelection
