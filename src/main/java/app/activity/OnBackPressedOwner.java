/*
 * Lifecycle owner that also exposes its BackPressedDispatcher to callers.
 */
package app.activity;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {
    BackPressedDispatcher getOnBackPressedDispatcher();
}
