/*
 * A CollectionAction with one Collection2; two instances are equal when collections are.
 */
package app.collection.list

import app.model6.Collection2

data class OnShare(val collection:Collection2):CollectionAction
