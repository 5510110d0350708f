package handlers

import com.rallemex.rallemex.canvas.CanvasViewModel
import io.reactivex.functions.Consumer
import personalization.PersonalizationRepository

/**
 * Results of the canvas screen's requests; kind 11 keeps the print images answered for the saved
 * canvas.
 */
class ViewModelCallback(val kind: Int, val viewModel: CanvasViewModel) : Consumer<PersonalizationRepository.Result> {
    override fun accept(result: PersonalizationRepository.Result) {
        when (kind) {
            else -> viewModel.printImages = result.Result?.PrintImages
        }
    }
}
