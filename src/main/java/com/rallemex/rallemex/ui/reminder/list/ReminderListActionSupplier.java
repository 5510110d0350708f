/*
 * Builds a fresh ReminderAdapter on each invoke, its callback bound to the ReminderListFragment's
 * handleAdapterEvents method, which takes ReminderListAdapter$Event values.
 */
package com.rallemex.rallemex.ui.reminder.list;

import ui.reminders.ReminderAdapter;

import callbacks.A;

public final class ReminderListActionSupplier implements A {
    public final ReminderListFragment receiver;

    public ReminderListActionSupplier(ReminderListFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        return new ReminderAdapter(new ReminderListFragment$adapter$2$1(1, receiver, ReminderListFragment.class, "handleAdapterEvents",
                "handleAdapterEvents(Lcom/rallemex/rallemex/ui/reminder/list/adapter/ReminderListAdapter$Event;)V",
                0));
    }
}
