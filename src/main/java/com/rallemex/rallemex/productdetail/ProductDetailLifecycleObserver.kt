package com.rallemex.rallemex.productdetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Pauses the product detail slider video while the screen's view is paused and resumes it after, unless the header is collapsed.
 * Hands the view's state to the view model's selection relay, whose selection, header and sales-detail streams run while it is resumed.
 */
class ProductDetailLifecycleObserver(val owner: LifecycleOwner, val fragment: ProductDetailFragment) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        fragment.viewModel.selectionSubject.accept(owner.lifecycle.currentState)
        fragment.videoController.findVideoViewHolder()?.videoBinding?.videoPlayerView?.player?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        fragment.viewModel.selectionSubject.accept(owner.lifecycle.currentState)
        if (!fragment.videoController.isCollapsed) fragment.videoController.findVideoViewHolder()?.autoPlayIfVisible()
    }
}
