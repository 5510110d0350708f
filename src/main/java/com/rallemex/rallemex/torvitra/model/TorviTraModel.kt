/*
 * Groups image requirements, optional titles, text and dropdown inputs and warning info, plus a
 * moveable flag.
 */
package com.rallemex.rallemex.torvitra.model

data class TorviTraModel(
    val imageRequirement: List<ImageRequirement>,
    val imageTitle: List<String?>?,
    val customizeTextAndScaleModel: List<TorviTraTextModel>?,
    val warningImageInfoModel: WarningImageInfoModel?,
    val moveable: Boolean
)
