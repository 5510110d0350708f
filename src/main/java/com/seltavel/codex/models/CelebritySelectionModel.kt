/*
 * Stores an id, a name and a selected flag, with equality, hashing and toString over all three.
 * The name is lateinit and must be set before any of these runs.
 */
package com.seltavel.codex.models

class CelebritySelectionModel {
    private var id = 0

    private lateinit var name: String


    private var selected = false


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebritySelectionModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the raw id. For example, id 5 gives 5, then 31 * 5 +
        // name.hashCode(), then the selected flag is folded in the same way.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }


    override fun toString(): String {
        return "CelebritySelectionModel(id=$id, name=$name, selected=$selected)"
    }


}
