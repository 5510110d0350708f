/*
 * Serves two unrelated jobs for a MakeCommentFragment, picked by kind: kind 0 closes the fragment
 * and returns Unit, and any other kind returns the fragment's image adapter.
 */
package com.rallemex.rallemex.ui.comment.make;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MakeCommentActionFactory implements Function0 {
    public final int kind;
    public final MakeCommentFragment fragment;

    public MakeCommentActionFactory(MakeCommentFragment makeCommentFragment, int i) {
        this.kind = i;
        this.fragment = makeCommentFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MakeCommentFragment makeCommentFragment = this.fragment;
        switch (i) {
            case 0:
                makeCommentFragment.getClass();
                makeCommentFragment.finish();
                return Unit.INSTANCE;
            default:
                // Returns whatever getImageAdapter gives; nothing is created here.
                return makeCommentFragment.getImageAdapter();
        }
    }
}
