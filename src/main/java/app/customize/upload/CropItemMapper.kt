/*
 * Maps each indexed image to a CropItem, using the image requirement at the same index. It writes
 * into the shared IntRef the index of the image whose id equals targetId, so the last match wins.
 * The fifth argument is true only when the requirement has no aspect ratio. A null imageUrl
 * throws, and so does having fewer requirements than images.
 */
package app.customize.upload

import app.torvitra.TorviTraImageModel
import com.rallemex.rallemex.torvitra.TorviTraViewModel
import com.rallemex.library.crop.model.CropItem
import kotlin.jvm.internal.Ref

class CropItemMapper(
    val targetId: Long,
    val index: Ref.IntRef,
    val viewModel: TorviTraViewModel
) : (Int, TorviTraImageModel) -> CropItem {
    override fun invoke(idx: Int, image: TorviTraImageModel): CropItem {
        if (image.imageId == targetId) {
            index.element = idx
        }
        return CropItem(
            image.imageUrl!!,
            viewModel.state.imageRequirement[idx].aspectRatio,
            viewModel.state.imageRequirement[idx].minWidth,
            viewModel.state.imageRequirement[idx].minHeight,
            viewModel.state.imageRequirement[idx].aspectRatio == null,
            image.cropParams?.matrixValues
        )
    }
}
