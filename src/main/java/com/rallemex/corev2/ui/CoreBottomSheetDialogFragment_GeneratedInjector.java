/*
 * Entry point that Hilt_CoreBottomSheetDialogFragment.inject calls on its component to fill the
 * fragment.
 */
package com.rallemex.corev2.ui;

public interface CoreBottomSheetDialogFragment_GeneratedInjector {
  void injectCoreBottomSheetDialogFragment(CoreBottomSheetDialogFragment coreBottomSheetDialogFragment);
}
