/*
 * A dock list entry; isNewVersion picks the update layout, and storeUrl feeds the store link.
 */
package dock.menu

import dock.DockItem

data class Version(
  val storeVersion: String,
  val isNewVersion: Boolean,
  val storeUrl: String
) : DockItem
