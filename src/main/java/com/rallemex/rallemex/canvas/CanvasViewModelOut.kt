package com.rallemex.rallemex.canvas
// CanvasViewModel's onSelectedImage, moved here unchanged so that the view model builds: it comes
// from another version of the canvas, where the view model itself turned picked files into
// sprites (DoubleScaledBitmapSprite.fromFile, ImageProvider.toLeftUiState), published them with
// resultDoubleScaledBitmapSprite and tracked SegmentManager.selectedCarousel; none of these is in
// this tree and nothing calls it. In this version the fragment builds the sprites at the motion
// view's size (CustomizeImageFragment.onImageSelected, BitmapLoadTask, ImageLoadCallback).
// This file is not in the build (no list names it).

import androidx.lifecycle.viewModelScope
import app.sprite.DoubleScaledBitmapSprite
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.picker.ImageProvider

    /**
     * An empty selection returns before any coroutine is launched.
     */
    fun onSelectedImage(it: List<String>, type: ImageProvider) {
        if (it.isEmpty()) return
        viewModelScope.launch {
            val bitmapSprites = withContext(Dispatchers.IO) {
                // map is eager, so every path is recorded as a recent image and decoded. Only the
                // first three results are kept. A failure in either step only drops that path. For
                // example, with five paths where the second fails, two sprites remain.
                it.map {
                    runCatching {
                        setLatestImageCustomize(it)
                        DoubleScaledBitmapSprite.fromFile(
                            File(it),
                            type = type.toLeftUiState(),
                            mutable = true
                        )
                    }.map { it }
                }.asSequence().take(3).filter { it.isSuccess }.map { it.getOrThrow() }.toList()
            }
            // Nothing is emitted when all kept results failed.
            if (bitmapSprites.isNotEmpty()) {
                _interactionEvents.setValue(
                    bitmapSprites.resultDoubleScaledBitmapSprite(it)
                )
                // Analytics run only when a selected request is present.
                selectedImage?.let { request ->
                    segmentManager.selectedCarousel(
                        request,
                        it
                    )
                }
            }
        }
    }
