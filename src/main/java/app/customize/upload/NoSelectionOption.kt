package app.customize.upload

/**
 * What the customization upload is doing, as the screen's progress dialog shows it: preparing
 * (NoOp), uploading (UploadingState), failed (UploadFailed) or closed (Dismissed).
 */
abstract class NoSelectionOption

object NoOp : NoSelectionOption()

object UploadFailed : NoSelectionOption()

object Dismissed : NoSelectionOption()
