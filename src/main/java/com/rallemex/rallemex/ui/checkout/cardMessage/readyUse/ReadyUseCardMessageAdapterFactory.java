/*
 * Creates a CardMessageGroupAdapter for a ReadyUseCardMessagesSheet whenever invoke is called and
 * binds the adapter's events to the sheet's handleAdapterEvent, whose parameter is a
 * ReadyUseGroupAdapter.Event. Only the sheet is stored, so every new adapter still reports to that
 * one sheet.
 */
package com.rallemex.rallemex.ui.checkout.cardMessage.readyUse;

import address.ImageUtils;

import kotlin.jvm.functions.Function0;

import scroll.CardMessageGroupAdapter;

public final class ReadyUseCardMessageAdapterFactory implements Function0 {
    public final ReadyUseCardMessagesSheet sheet;

    public ReadyUseCardMessageAdapterFactory(ReadyUseCardMessagesSheet readyUseCardMessagesSheet) {
        this.sheet = readyUseCardMessagesSheet;
    }

    @Override
    public final Object invoke() {
        ImageUtils imageUtils = ReadyUseCardMessagesSheet.companion;
        ReadyUseCardMessagesSheet readyUseCardMessagesSheet = this.sheet;
        return new CardMessageGroupAdapter(new ReadyUseCardMessagesSheet$adapter$2$1(1, readyUseCardMessagesSheet, ReadyUseCardMessagesSheet.class, "handleAdapterEvent", "handleAdapterEvent(Lcom/rallemex/rallemex/ui/checkout/cardMessage/readyUse/adapter/ReadyUseGroupAdapter$Event;)V", 0));
    }
}
