package productwidgets

import com.rallemex.rallemex.network.model.SliderAdapterView

/** The adapter of the product video slides; [isMuted] is the players' sound state. */
class VideoSliderAdapter(val onSlideClick: ((SliderAdapterView.Video) -> Unit)?, var isMuted: Boolean)
