/*
 * Bundles image entries, text-and-scale entries and an optional image warning into one record, and
 * every field may be null.
 */
package com.seltavel.codex.models

data class TorviTraModel(
    val imageAdapterModel: List<CustomizeImageModel>?,
    val customizeTextAndScaleModel: List<CustomizeTextAndScaleViewType>?,
    val warningImageInfoModel: WarningImageInfoModel?
)
