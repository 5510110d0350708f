/*
 * Tab model with an id and a label, spanning startIndex to endIndex.
 */
package app.adapter

import app.tabs.TabAdapterModel

data class DetailTabAdapterModel(
    override val startIndex: Int,
    override val endIndex: Int,
    val id: Int,
    val label: String
) : TabAdapterModel(startIndex, endIndex)
