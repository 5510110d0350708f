package app.torvitra

/**
 * Data-class equality compares these lists by content, using each element's own equals.
 */
data class TorviTraModel(
    val imageRequirement: ArrayList<ImageRequirement>,
    val imageTitle: ArrayList<String>,
    val customizeTextAndScaleModel: ArrayList<FormField>,
    val warningImageInfoModel: CropSize?,
    val moveable: Boolean
)
