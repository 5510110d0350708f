package com.rallemex.rallemex.ui.comment.make;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function0;

import core.Unit;

import coroutines.CoroutineScopes;

import comment.photo.UploadPhotoAdapter;

import reflect.KProperty;

/**
 * Kind 0 runs the fragment's finish step and returns Unit. Any other kind builds the photo upload
 * adapter.
 */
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
                KProperty[] kPropertyArr = MakeCommentFragment.$$delegatedProperties;
                // Throws NullPointerException here if the fragment is null, before anything is
                // launched.
                makeCommentFragment.getClass();
                // Finish runs as a coroutine in the fragment's lifecycle scope, so it is cancelled
                // if that lifecycle is destroyed.
                CoroutineScopes.launch(LifecycleOwnerKt.getLifecycleScope(makeCommentFragment), null, null, new MakeCommentFragment$finish$1(makeCommentFragment, null), 3);
                return Unit.INSTANCE;
            default:
                KProperty[] kPropertyArr2 = MakeCommentFragment.$$delegatedProperties;
                return new UploadPhotoAdapter(new MakeCommentFragment$imageAdapter$2$1(1, makeCommentFragment, MakeCommentFragment.class, "handleAdapter", "handleAdapter(I)V", 0));
        }
    }
}
