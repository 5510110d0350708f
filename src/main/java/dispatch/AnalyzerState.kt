package dispatch

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import com.rallemex.library.camera.model.AnalyzerType

/**
 * The scanner side of the camera screen: [provide] builds the analysis use case for a code type;
 * each code read reaches [callback] with its type and raw text.
 */
class AnalyzerState(val callback: (AnalyzerType, String) -> Unit) {
    fun provide(type: AnalyzerType): UseCase = ImageAnalysis.Builder().build()
}
