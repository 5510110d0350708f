/*
 * Groups image requirements, image titles, form fields, an optional warning image info and a
 * moveable flag into one immutable value.
 */
package app.torvitra

import com.rallemex.rallemex.torvitra.model.WarningImageInfoModel

data class TorviTraModel(
    val imageRequirement: ArrayList<ImageRequirement>,
    val imageTitle: ArrayList<String>,
    val customizeTextAndScaleModel: ArrayList<FormField>,
    val warningImageInfoModel: WarningImageInfoModel?,
    val moveable: Boolean
)
