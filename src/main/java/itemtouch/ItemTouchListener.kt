/*
 * Declares an empty interface with no members to implement.
 */
package itemtouch

interface ItemTouchListener
