/*
 * View model holding a replaceable list of canvas product items, initially empty.
 */
package com.rallemex.rallemex.canvas.dialog

import com.rallemex.corev2.ui.CSViewModel

class CanvasPreviewDialogSharedVm : CSViewModel() {
    var items: List<CanvasBaseProductItemModel> = ArrayList()
}
