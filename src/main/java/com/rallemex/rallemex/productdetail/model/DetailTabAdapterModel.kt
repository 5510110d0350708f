/*
 * A labelled tab with an id and the start-to-end index range it passes to
 * TabSyncMediator.Indexable.
 */
package com.rallemex.rallemex.productdetail.model

import com.rallemex.corev2.util.TabSyncMediator

data class DetailTabAdapterModel(
        override val startIndex: Int,
        override val endIndex: Int,
        val id: Int,
        val label: String
) : TabSyncMediator.Indexable(startIndex, endIndex)
