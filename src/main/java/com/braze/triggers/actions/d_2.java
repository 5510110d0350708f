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
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // Negative or too large indices give false, since opt returns null instead of throwing.
        return this.a.opt(intValue) instanceof String;
    }
}
