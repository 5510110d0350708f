/*
 * Sealed set of customization inputs, free text or dropdown, each with a mutable value and error
 * flag.
 */
package com.rallemex.rallemex.torvitra.model

import com.rallemex.data.models.KeyValue

/**
 * Both subclasses pass kind.toLong() + detailId as id; for example, kind 2 and detailId 10 give
 * 12, and the addition runs in Long.
 */
sealed class TorviTraTextModel(val id : Long) {

    //Text inputlar için model
    data class Text(
        val kind: Int,
        val detailId: Int,
        val required: Boolean,
        val characterCount: Int,
        val placeholder: String,
        val name: String,
        var value: String?,
        var hasError : Boolean
    ): TorviTraTextModel(kind.toLong() + detailId)

    //Drop Down inputlar için model
    data class Dropdown(
        val kind: Int,
        val detailId: Int,
        val options: List<KeyValue>,
        val required: Boolean,
        val placeholder: String,
        val name: String,
        var selectedOption: KeyValue?,
        var hasError : Boolean
    ): TorviTraTextModel(kind.toLong() + detailId)
}
