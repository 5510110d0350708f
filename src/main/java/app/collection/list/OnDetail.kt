/*
 * A CollectionAction holding one Collection2, compared by value.
 */
package app.collection.list

import app.model6.Collection2

data class OnDetail(val collection:Collection2):CollectionAction
