/*
 * Mutable image slot holding a file path, crop, selection and validation result, which reset
 * clears while the identity fields stay.
 */
package com.rallemex.rallemex.torvitra.model

import com.rallemex.library.crop.model.CropParams

data class TorviTraImageModel(
    val id: Long,
    var file: String?,
    var crop: CropParams? = null,
    var name: String,
    var selected: Boolean,
    var method: String,
    var state: ValidationState = ValidationState.NONE,
    var message : String? = null
) {
    /**
     * Leaves id, name, method and message untouched; state goes back to NONE, its constructor
     * default, so any earlier message remains.
     */
    fun reset(){
        crop = null
        file = null
        state = ValidationState.NONE
        selected = false
    }

    // Compares by exact class rather than instanceof
    override fun equals(other: Any?): Boolean {
        // Compares the same eight constructor properties that the generated data-class hashCode
        // uses, so equal objects still hash equally.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TorviTraImageModel
        if (id != other.id) return false
        if (file != other.file) return false
        if (crop != other.crop) return false
        if (name != other.name) return false
        if (selected != other.selected) return false
        if (method != other.method) return false
        if (state != other.state) return false
        if (message != other.message) return false
        return true
    }
}
