/*
 * Function0 with two behaviours selected by kind: kind 0 returns the parent fragment's arguments
 * Bundle, and any other kind calls setupViews on the fragment and returns Unit.
 */
package renvivo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rallemex.rallemex.ui.auth.BaseAuth;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ParentArgumentsProvider implements Function0 {
    public final int kind;
    public final BaseAuth fragment;

    public ParentArgumentsProvider(BaseAuth fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BaseAuth fragmentRef = this.fragment;
                Fragment parentFragment = fragmentRef.getParentFragment();
                if (parentFragment != null) {
                    Bundle args = parentFragment.getArguments();
                    if (args != null) {
                        return args;
                    }
                }
                // Reached when there is no parent fragment or the parent's arguments are null;
                // both cases throw IllegalStateException naming this fragment, so the method never
                // returns null.
                throw new IllegalStateException("Fragment " + fragmentRef + " has null arguments");
            }
            
            default: {
                BaseAuth fragmentInstance = this.fragment;
                fragmentInstance.setupViews();
                return Unit.INSTANCE;
            }
        }
    }
}
