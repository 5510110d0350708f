package com.base.views

/**
 * Keeps MaxHeightLinearLayout's height cap unchanged and adds nothing of its own.
 */
class SheetRootLinearLayout protected constructor() : MaxHeightLinearLayout() {
}
