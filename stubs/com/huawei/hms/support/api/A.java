// Stand-in for a Huawei Mobile Services / measurement internal task holder (obfuscated name A): the
// task it completes (d); built with a client, app info and listener it is a task with nothing to
// send here.
package com.huawei.hms.support.api;

public class A implements Runnable {
    public Object d;

    public A() {}

    public A(Object client, Object appInfo, Object listener, int kind) {
        this.d = listener;
    }

    @Override
    public void run() {}
}
