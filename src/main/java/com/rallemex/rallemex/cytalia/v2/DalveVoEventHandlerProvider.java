package com.rallemex.rallemex.cytalia.v2;

import app.solrorex.SellerAskAdapter;

import kotlin.reflect.KProperty;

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
        KProperty[] kPropertyArr = DalveVoFragment.delegatedProperties;

        // The name and descriptor strings must match handleAdapterEvent on DalveVoFragment;
        // update them if that method is renamed or its parameter type changes.
        chatAdapter = new SellerAskAdapter(true, new DalveVoFragment$chatAdapter$2$1(1, this.fragment, DalveVoFragment.class, "handleAdapterEvent", "handleAdapterEvent(Lcom/rallemex/rallemex/cytalia/v2/adapter/DalveVoAdapter$Event;)V", 0));

        return chatAdapter;
    }
}
