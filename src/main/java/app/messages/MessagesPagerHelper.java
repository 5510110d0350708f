/*
 * Supplies one of two values for a MessagesPagerFragment, chosen by kind. Kind 0 returns the
 * fragment's arguments Bundle, and any other kind builds a new PagerChangeListener bound to the
 * fragment on every call.
 */
package app.messages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.coupon.listeners.PagerChangeListener;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.messages.MessagesPagerFragment;

public final class MessagesPagerHelper implements Function0 {
    public final int kind;
    public final MessagesPagerFragment pagerFragment;

    public MessagesPagerHelper(MessagesPagerFragment messagesPagerFragment, int i) {
        this.kind = i;
        this.pagerFragment = messagesPagerFragment;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.pagerFragment;
                Bundle arguments = fragment.getArguments();
                // Null arguments mean no Bundle was set on the fragment, so this fails fast with
                // the fragment named in the message instead of returning null.
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                MessagesPagerFragment messagesPagerFragment = this.pagerFragment;
                return new PagerChangeListener(3, messagesPagerFragment);
        }
    }
}
