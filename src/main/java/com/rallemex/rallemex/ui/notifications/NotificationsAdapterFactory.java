/*
 * Builds a NotificationAdapter whose three callbacks are bound to a NotificationsFragment's
 * onNotificationClick, onNotificationCopy and onNotificationDelete, each taking a String. The
 * adapter only passes that String up, and the fragment decides what clicking, copying or deleting
 * does.
 */
package com.rallemex.rallemex.ui.notifications;

import l10.W;

import ui.notifications.NotificationAdapter;

import callbacks.A;

public final class NotificationsAdapterFactory implements A {
    public final NotificationsFragment fragment;

    public NotificationsAdapterFactory(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final Object invoke() {
        W[] kPropertyArr = NotificationsFragment.$$delegatedProperties;
        NotificationsFragment notificationsFragment = this.fragment;
        // Argument order matters here: the adapter's constructor receives the click, copy and
        // delete callbacks by position, so reordering them would swap the actions.
        return new NotificationAdapter(new NotificationsFragment$notificationsAdapter$2$1(1, notificationsFragment, NotificationsFragment.class, "onNotificationClick", "onNotificationClick(Ljava/lang/String;)V", 0), new NotificationsFragment$notificationsAdapter$2$2(1, notificationsFragment, NotificationsFragment.class, "onNotificationCopy", "onNotificationCopy(Ljava/lang/String;)V", 0), new NotificationsFragment$notificationsAdapter$2$3(1, notificationsFragment, NotificationsFragment.class, "onNotificationDelete", "onNotificationDelete(Ljava/lang/String;)V", 0));
    }
}
