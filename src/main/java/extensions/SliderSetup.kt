package extensions

import adapters.SliderVideoController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The slider's orientation: horizontal or vertical. */
fun sliderConfig(horizontal: Boolean): Int = if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL

/** Shows the controller's slider adapter in this list, laid out in [orientation], with [tracker] on its scrolls. */
fun RecyclerView.setupSlider(controller: SliderVideoController, orientation: Int, tracker: RecyclerView.OnScrollListener) {
    layoutManager = LinearLayoutManager(context, orientation, false)
    adapter = controller.adapter
    addOnScrollListener(tracker)
}
