/*
 * Turns a (position, type) click into the item at that position in the holder's current list,
 * passed to onItemSelected; typePos is ignored.
 */
package com.rallemex.rallemex.ui.collection.collectiondetail

import holder.ValueHolder

class CollectionItemClickHandler(
    val onItemSelected: (Any?) -> Unit,
    val itemsHolder: ValueHolder<ArrayList<Any?>>,
) : (Int, String) -> Unit {
    override fun invoke(position: Int, typePos: String) {
        val item = itemsHolder.value[position]
        onItemSelected.invoke(item)
    }
}
