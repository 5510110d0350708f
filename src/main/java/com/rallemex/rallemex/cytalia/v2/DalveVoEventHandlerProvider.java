/*
 * Creates, on each invoke, a new SellerAskAdapter constructed with true and a
 * ChatAdapterEventHandler built from the stored DalveVoFragment.
 */
package com.rallemex.rallemex.cytalia.v2;

import app.solrorex.SellerAskAdapter;

import kotlin.jvm.functions.Function0;

public final class DalveVoEventHandlerProvider implements Function0 {
    public final DalveVoFragment fragment;

    public DalveVoEventHandlerProvider(DalveVoFragment dalveVoFragment) {
        this.fragment = dalveVoFragment;
    }

    @Override
    public final Object invoke() {
        SellerAskAdapter chatAdapter;
        // Create the chat adapter with its event handler

        chatAdapter = new SellerAskAdapter(true, new ChatAdapterEventHandler(this.fragment));

        return chatAdapter;
    }
}
