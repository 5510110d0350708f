/*
 * Passes a new onViewCreated block for the held CytaLiaFilterFragment to the result of Q.h and
 * then returns Unit, so it fits wherever a Kotlin function with no result is expected.
 */
package com.rallemex.rallemex.ui.cytalia.filter;

import androidx.lifecycle.Q;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class CytaLiaFilterLauncher implements Function0 {
    public final CytaLiaFilterFragment fragment;

    public CytaLiaFilterLauncher(CytaLiaFilterFragment cytaLiaFilterFragment) {
        this.fragment = cytaLiaFilterFragment;
    }

    @Override
    public final Object invoke() {
        KProperty[] properties = CytaLiaFilterFragment.delegatedProperties;
        CytaLiaFilterFragment cytaLiaFilterFragment = this.fragment;
        // The block receives the fragment and a null second argument, and a new block object is
        // built on every invoke.
        Q.h(cytaLiaFilterFragment).a(new CytaLiaFilterFragment$onViewCreated$1$1(cytaLiaFilterFragment, null));
        return Unit.INSTANCE;
    }
}
