/*
 * A CollectionAction carrying one Collection2; equality compares that collection.
 */
package app.collection.list

import app.model6.Collection2

data class OnAddProduct(val collection:Collection2) : CollectionAction
