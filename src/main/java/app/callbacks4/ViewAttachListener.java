/*
 * One-shot attach listener: when a view is attached to a window it unregisters itself from the
 * stored view and adds a PhoneVisibilityListener to the attached view as a layout-change listener.
 */
package app.callbacks4;

import android.view.View;

import app.ui.binding.MultiKindBinding;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final MultiKindBinding target;
    public final View view;
    public final int kind;

    private final void onAttached(View view) {
    }

    private final void onDetached(View view) {
    }

    public ViewAttachListener(int i, View view, MultiKindBinding multiKindBinding) {
        this.kind = i;
        this.view = view;
        this.target = multiKindBinding;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                // Removing itself first means a later detach and re-attach of the same view adds
                // no second layout listener. Removal uses the stored view, but the new listener
                // goes on the view passed in.
                this.view.removeOnAttachStateChangeListener(this);
                // Kind 0 builds the PhoneVisibilityListener with code 0; any other kind uses code
                // 1.
                view.addOnLayoutChangeListener(new PhoneVisibilityListener(0, view, this.target));
                return;
            default:
                this.view.removeOnAttachStateChangeListener(this);
                view.addOnLayoutChangeListener(new PhoneVisibilityListener(1, view, this.target));
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
