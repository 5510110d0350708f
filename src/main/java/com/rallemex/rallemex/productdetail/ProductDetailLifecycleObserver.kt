package com.rallemex.rallemex.productdetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Pauses the product detail slider video while the screen's view is paused and resumes it after, unless the header is collapsed. */
class ProductDetailLifecycleObserver(val owner: LifecycleOwner, val fragment: ProductDetailFragment) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        fragment.videoController.findVideoViewHolder()?.videoBinding?.videoPlayerView?.player?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!fragment.videoController.isCollapsed) fragment.videoController.findVideoViewHolder()?.autoPlayIfVisible()
    }
}
