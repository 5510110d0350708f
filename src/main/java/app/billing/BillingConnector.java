/*
 * Runs work against a billing client that is reached entirely through reflection, and connects
 * first when needed. Callers enter through runWhenConnected, which wraps the work in a
 * DeferredRunnable and hands it to runOrDefer. runOrDefer runs the work at once if the shared
 * connected flag is set. Otherwise it calls connectAndRun, which looks up the client's
 * startConnection method and passes it a proxy listener that carries the work. Every entry point
 * returns without doing anything when ClassLoadGuard reports this object disabled, and routes any
 * throwable to ClassLoadGuard.handleThrowable instead of letting it escape.
 */
package app.billing;

import com.facebook.appevents.iap.InAppPurchaseUtils$IAPProductType;

import app.dispatch.DeferredRunnable;

import shield.ClassLoadGuard;

import locks.LockHolder;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingConnector implements PurchaseQueue {
    public static final ConcurrentHashMap classCache;
    public static final LockHolder lock;
    public static final ConcurrentHashMap methodCache;
    public static final ConcurrentHashMap proxyCache;
    /**
     * Shared by every instance. It starts false and this class only reads it, so whether work runs
     * directly depends on code elsewhere setting it.
     */
    public static final AtomicBoolean connected = new AtomicBoolean(false);
    public static BillingConnector instance;

    static {
        LockHolder lockHolder = new LockHolder(12);
        lock = lockHolder;
        classCache = new ConcurrentHashMap();
        methodCache = new ConcurrentHashMap();
        proxyCache = new ConcurrentHashMap();
    }

    /**
     * These reflection handles come from the constructor. Only billingClient and
     * billingClientClass are used here, as the receiver and the declaring class of
     * startConnection.
     */
    public final Object billingClient;
    public final Class billingClientClass;
    public final Class purchaseClass;
    public final Class purchaseHistoryClass;
    public final Class consumeClass;
    public final Class skuDetailsClass;
    public final Method queryPurchasesMethod;
    public final Method queryPurchaseHistoryMethod;
    public final Method consumeMethod;
    public final Method launchBillingFlowMethod;
    public final BillingQueryBuilder queryHelper;

    public BillingConnector(Object billingClient, Class billingClientClass, Class purchaseClass, Class purchaseHistoryClass, Class consumeClass, Class skuDetailsClass, Method queryPurchasesMethod, Method queryPurchaseHistoryMethod, Method consumeMethod, Method launchBillingFlowMethod, BillingQueryBuilder queryHelper) {
        this.billingClient = billingClient;
        this.billingClientClass = billingClientClass;
        this.purchaseClass = purchaseClass;
        this.purchaseHistoryClass = purchaseHistoryClass;
        this.consumeClass = consumeClass;
        this.skuDetailsClass = skuDetailsClass;
        this.queryPurchasesMethod = queryPurchasesMethod;
        this.queryPurchaseHistoryMethod = queryPurchaseHistoryMethod;
        this.consumeMethod = consumeMethod;
        this.launchBillingFlowMethod = launchBillingFlowMethod;
        this.queryHelper = queryHelper;
    }

    /**
     * Returns null instead of the tag when the guard has this class disabled, so callers must
     * accept a null tag.
     */
    public static final String getLoggingTag() {
        if (ClassLoadGuard.isDisabled(BillingConnector.class)) {
            return null;
        }
        return "eg.L";
    }

    @Override
    public final void runWhenConnected(InAppPurchaseUtils$IAPProductType type, Runnable runnable) {
        if (ClassLoadGuard.isDisabled(this)) {
            return;
        }
        try {
            // The work is wrapped together with the product type, so runOrDefer and the connection
            // path receive that wrapper, not the caller's runnable itself.
            runOrDefer(new DeferredRunnable(this, type, runnable, 6));
        } catch (Throwable th) {
            ClassLoadGuard.handleThrowable(this, th);
        }
    }

    public final void runOrDefer(Runnable runnable) {
        if (ClassLoadGuard.isDisabled(this)) {
            return;
        }
        try {
            AtomicBoolean atomicBoolean = connected;
            // When the flag is already set, the runnable runs synchronously on the calling thread.
            // Otherwise it goes to the connection path, which may run it later or never.
            if (atomicBoolean.get()) {
                runnable.run();
            } else {
                connectAndRun(runnable);
            }
        } catch (Throwable th) {
            ClassLoadGuard.handleThrowable(this, th);
        }
    }

    public final void connectAndRun(Runnable runnable) {
        boolean isDisabled = ClassLoadGuard.isDisabled(this);
        Class cls = this.billingClientClass;
        if (isDisabled) {
            return;
        }
        try {
            // A null lookup ends the method quietly, so if the billing library class is absent the
            // runnable is dropped without any error.
            Class listenerClass = FormUtils.findClass("com.android.billingclient.api.BillingClientStateListener");
            if (listenerClass == null) {
                return;
            }
            Method startConnection = FormUtils.findMethod(cls, "startConnection", listenerClass);
            if (startConnection == null) {
                return;
            }
            // The listener interface is implemented through a dynamic proxy
            Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new BillingStateHandler(runnable));
            Object client = null;
            if (!ClassLoadGuard.isDisabled(this)) {
                try {
                    client = this.billingClient;
                } catch (Throwable th) {
                    ClassLoadGuard.handleThrowable(this, th);
                }
            }
            // startConnection is invoked on the held client with the proxy as its only argument.
            // The runnable is carried by BillingStateHandler, so when it runs depends on how that
            // handler answers the listener callbacks.
            FormUtils.invokeMethod(cls, startConnection, client, listener);
        } catch (Throwable th2) {
            ClassLoadGuard.handleThrowable(this, th2);
        }
    }
}
