package adapters

import com.rallemex.rallemex.network.model.SliderAdapterView

/** An image slider list whose tapped image may open the full-screen preview (ActionHandler kind 11). */
interface ImageSliderAdapter {
    /** Whether a tap opens the preview of the whole list. */
    val isPreviewEnabled: Boolean

    /** The slider items shown, in order (a list adapter's own currentList). */
    fun getCurrentList(): List<SliderAdapterView>
}
