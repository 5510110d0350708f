/*
 * Builds a new VouchersCollectedSegmentUseCase, which takes no dependencies, on every get() call,
 * while create() always returns one shared factory.
 */
package com.rallemex.rallemex.network.usecases.coupon.segment;

import unnamed.Provider;

public final class VouchersCollectedSegmentUseCase_Factory implements Provider {
    public static VouchersCollectedSegmentUseCase_Factory create() {
        // Reading InstanceHolder here first loads it, so the single factory is made lazily and
        // only once under JVM class initialization.
        return InstanceHolder.INSTANCE;
    }

    public static VouchersCollectedSegmentUseCase newInstance() {
        return new VouchersCollectedSegmentUseCase();
    }

    @Override
    public VouchersCollectedSegmentUseCase get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final VouchersCollectedSegmentUseCase_Factory INSTANCE = new VouchersCollectedSegmentUseCase_Factory();

        private InstanceHolder() {}
    }
}
