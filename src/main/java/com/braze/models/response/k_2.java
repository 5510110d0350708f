package com.braze.models.response;

import org.json.JSONArray;

import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1 {
    public final JSONArray a;

    public k_2(JSONArray array) {
        this.a = array;
    }

    // True when the array element at the given index is a string
    @Override
    public final Object invoke(Object index) {
        int position = ((Number) index).intValue();
        // An index past either end yields false, since opt returns null there rather than
        // throwing.
        return this.a.opt(position) instanceof String;
    }
}
