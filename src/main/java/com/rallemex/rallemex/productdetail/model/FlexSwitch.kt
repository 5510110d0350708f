/*
 * Detail item pairing a Flex with a checked flag, whose content matches when isChecked agrees.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.Flex

data class FlexSwitch(val flex: Flex, val isChecked: Boolean) : BaseDetailModel(DetailIds.FLEX_SWITCH) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean = isChecked == (newItem as FlexSwitch).isChecked
}
