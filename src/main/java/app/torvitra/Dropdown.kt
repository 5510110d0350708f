/*
 * Holds one dropdown form field with its options and current choice; the FormField id is kind plus
 * detailId as a Long, so kind 2 with detailId 5 gives id 7.
 */
package app.torvitra

import com.rallemex.data.models.KeyValue

data class Dropdown(
    override val kind: Int,
    override val detailId : Int,
    val options : ArrayList<KeyValue>,
    override val required: Boolean,
    override val placeholder: String,
    override val name: String,
    var selectedOption: KeyValue?,
    var hasError : Boolean = false
): FormField(id = kind.toLong() + detailId)
