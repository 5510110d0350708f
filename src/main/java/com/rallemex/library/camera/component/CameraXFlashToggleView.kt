package com.rallemex.library.camera.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The camera's flash button: a click steps through off, on and auto (FlashToggleClickListener);
 * where auto is not offered it falls back to off. The listener gets the chosen CameraX flash value.
 */
class CameraXFlashToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The CameraX flash mode values (ImageCapture.FLASH_MODE_*). */
    enum class FlashMode(@JvmField val flashValue: Int) {
        AUTO(0),
        ON(1),
        OFF(2)
    }

    @JvmField
    var currentIndex = flashModes.indexOf(defaultFlashMode)

    private var autoFlashEnabled = true
    private var onFlashModeChanged: ((Int) -> Unit)? = null

    init {
        setOnClickListener(FlashToggleClickListener(this))
        setImageLevel(defaultFlashMode.flashValue)
    }

    /** Shows the given flash value (an unknown value counts as the default) and reports it. */
    fun setFlash(flashValue: Int) {
        val index = flashModes.indexOfFirst { it.flashValue == flashValue }
        currentIndex = FlashModeUtils.resolveIndex(if (index < 0) flashModes.indexOf(defaultFlashMode) else index, autoFlashEnabled)
        val mode = flashModes[currentIndex]
        setImageLevel(mode.flashValue)
        onFlashModeChanged?.invoke(mode.flashValue)
    }

    /** Whether auto is offered; turning it off while auto is shown moves to the default mode. */
    fun setAutoFlashEnabled(enabled: Boolean) {
        autoFlashEnabled = enabled
        if (!enabled && flashModes[currentIndex] == FlashMode.AUTO) {
            setFlash(defaultFlashMode.flashValue)
        }
    }

    fun setOnFlashModeChangedListener(listener: (Int) -> Unit) {
        onFlashModeChanged = listener
    }

    companion object {
        @JvmField
        val flashModes: List<FlashMode> = listOf(FlashMode.OFF, FlashMode.ON, FlashMode.AUTO)

        @JvmField
        val defaultFlashMode = FlashMode.OFF
    }
}
