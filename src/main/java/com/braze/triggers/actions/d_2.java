package com.braze.triggers.actions;

import org.json.JSONArray;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
    public final JSONArray a;

    public d_2(JSONArray array) {
        this.a = array;
    }

    // True when the array element at the given index is a string
    @Override
    public final Object invoke(Object index) {
        int position = ((Number) index).intValue();
        // Negative or too large indices give false, since opt returns null instead of throwing.
        return this.a.opt(position) instanceof String;
    }
}
