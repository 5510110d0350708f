/*
 * Serves as two callbacks for the canvas view model, picked by index. Index 0 passes a
 * personalization request to the repository and returns its fetch result. Any other index unpacks
 * a result into preview images or an error.
 */
package app.canvas.actions

import com.rallemex.rallemex.canvas.CanvasViewModel
import app.ui3.setOrPostValue
import personalization.PersonalizationRepository

class CanvasEntityCallback(val viewModel: CanvasViewModel, val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                p1 as PersonalizationRepository.Request
                val response = viewModel.repository.fetchPersonalization(p1)
                return response
            }
            else -> {
                p1 as PersonalizationRepository.Result
                if (p1.Result != null) {
                    // A null preview list maps to an empty list, and that empty list is still
                    // posted.
                    val list = p1.Result!!.PreviewImages.orEmpty().map { it.Image }
                    viewModel.resultImages.setOrPostValue(list)
                }
                else p1.Error?.let(viewModel.apiHandler::postError)
                return Unit
            }
        }
    }
}
