/*
 * Sends an OnAddReminderEvent for one order to the handler held by a ReminderPastOrdersAdapter,
 * then returns O.a.
 */
package com.rallemex.rallemex.ui.reminder.orders;

import g00.O;

import ordermodel.OrderItem;

import app.reminder.list.OnAddReminderEvent;
import app.reminder.list.ReminderPastOrdersAdapter;

import callbacks.A;
import callbacks.L;

public final class ReminderPastOrdersInvoker implements A {
    public final ReminderPastOrdersAdapter receiver;
    public final OrderItem order;

    public ReminderPastOrdersInvoker(ReminderPastOrdersAdapter receiver, OrderItem order) {
        this.receiver = receiver;
        this.order = order;
    }

    @Override
    public final Object invoke() {
        // The handler is cast to ReminderPastOrdersFragment$adapter$2$1 below, so an adapter
        // holding any other handler type makes invoke throw ClassCastException.
        L actionHandler = this.receiver.actionHandler;
        OnAddReminderEvent event = new OnAddReminderEvent(order);
        ((ReminderPastOrdersFragment$adapter$2$1) actionHandler).invoke(event);
        return O.a;
    }
}
