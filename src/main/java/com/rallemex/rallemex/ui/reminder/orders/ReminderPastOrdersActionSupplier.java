/*
 * Builds a fresh ReminderPastOrdersAdapter on each invoke, its callback bound to the fragment's
 * handleAdapterEvent method. ReminderPastOrdersInvoker later reaches that callback through the
 * adapter's actionHandler field.
 */
package com.rallemex.rallemex.ui.reminder.orders;

import app.reminder.list.ReminderPastOrdersAdapter;

import callbacks.A;

public final class ReminderPastOrdersActionSupplier implements A {
    public final ReminderPastOrdersFragment receiver;

    public ReminderPastOrdersActionSupplier(ReminderPastOrdersFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        return new ReminderPastOrdersAdapter(new ReminderPastOrdersFragment$adapter$2$1(1, receiver, ReminderPastOrdersFragment.class,
                "handleAdapterEvent",
                "handleAdapterEvent(Lcom/rallemex/rallemex/ui/reminder/orders/ReminderPastOrdersAdapter$Event;)V",
                0));
    }
}
