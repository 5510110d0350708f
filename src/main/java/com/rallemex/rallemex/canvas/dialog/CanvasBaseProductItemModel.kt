package com.rallemex.rallemex.canvas.dialog

/**
 * An item of the canvas preview sheet's shared list ([CanvasPreviewDialogSharedVm.items]).
 */
open class CanvasBaseProductItemModel
