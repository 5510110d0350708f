/*
 * Describes one selectable option: an id, a label and a mutable selected flag.
 */
package app.cytalia

data class SelectionDialogModel(val id: Int,
                                val name: String,
                                var selected: Boolean)
