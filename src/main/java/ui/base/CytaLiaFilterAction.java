/*
 * Callback for the filter fragment whose id picks the work: id 0 returns AL.al(fragment, false, 1,
 * null), and any other id posts a reload bundle through the parent fragment manager, then calls
 * i() on cp.B.i(fragment) and returns O.a.
 */
package ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rallemex.rallemex.ui.cytalia.filter.CytaLiaFilterFragment;

import g00.O;

import app.ui3.AL;

import kotlin.Pair;

import l10.W;

public final class CytaLiaFilterAction implements callbacks.A {
    public final int id;
    public final CytaLiaFilterFragment fragment;

    public CytaLiaFilterAction(CytaLiaFilterFragment cytaLiaFilterFragment, int i2) {
        this.id = i2;
        this.fragment = cytaLiaFilterFragment;
    }

    @Override
    public final Object invoke() {
        int i2 = this.id;
        Fragment cytaLiaFilterFragment = this.fragment;
        switch (i2) {
            case 0:
                W[] properties = CytaLiaFilterFragment.delegatedProperties;
                return AL.al(cytaLiaFilterFragment, false, 1, null);
            default:
                W[] delegatedProperties = CytaLiaFilterFragment.delegatedProperties;
                // The getClass call throws NullPointerException here if the fragment is null,
                // before any bundle is built.
                cytaLiaFilterFragment.getClass();
                // The bundle maps "CytaLiaFilterFragment_Reload" to true and is passed with
                // the key "CytaLiaFilterFragment". Code reading it must use both strings
                // exactly.
                Bundle bundle = app.helper.C.c(new Pair("CytaLiaFilterFragment_Reload", Boolean.TRUE));
                cytaLiaFilterFragment.getParentFragmentManager().bg(bundle, "CytaLiaFilterFragment");
                // Runs only after the bundle is handed to the parent manager, so the reload result
                // is posted first.
                cp.B.i(cytaLiaFilterFragment).i();
                return O.a;
        }
    }
}
