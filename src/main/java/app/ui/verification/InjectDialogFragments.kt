package app.ui.verification

/**
 * The injected dialogs' base: originatingModule picks the dialog (0 the order verification
 * dialog, 1 the coupon error dialog), as in Hilt_BaseInjectDialogFragment.
 */
abstract class BaseInjectDialogFragment(originatingModule: Int) : Hilt_BaseInjectDialogFragment(originatingModule)
