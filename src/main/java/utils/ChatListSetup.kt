package utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a chat's message list: its adapter, layout manager and
 * item animator.
 */
fun RecyclerView.setupChatList(
    messageAdapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    itemAnimator: RecyclerView.ItemAnimator,
) {
    this.layoutManager = layoutManager
    this.itemAnimator = itemAnimator
    this.adapter = messageAdapter
}
