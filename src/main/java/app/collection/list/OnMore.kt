/*
 * A CollectionAction wrapping a single Collection2, compared by value.
 */
package app.collection.list

import app.model6.Collection2

data class OnMore(val collection:Collection2):CollectionAction
