package customize

import com.rallemex.library.crop.model.CropParams
import com.rallemex.rallemex.torvitra.model.ValidationState

/**
 * One image slot of the customization screen: the picked file, its crop, the slot's title, the
 * way it was picked and the result of its last validation.
 */
class ProductCustomizeImageModel(
    val id: Long,
    val file: String?,
    val cropParams: CropParams?,
    var validationMessage: String?,
    val title: String,
    val method: String,
    var validationState: ValidationState = ValidationState.NONE
)
