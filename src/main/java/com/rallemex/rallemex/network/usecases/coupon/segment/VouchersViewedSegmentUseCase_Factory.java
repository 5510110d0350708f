/*
 * Supplies a new VouchersViewedSegmentUseCase on each get() with no inputs needed, while create()
 * always returns the same factory from its lazily loaded holder.
 */
package com.rallemex.rallemex.network.usecases.coupon.segment;

import unnamed.Provider;

public final class VouchersViewedSegmentUseCase_Factory implements Provider {
    public static VouchersViewedSegmentUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VouchersViewedSegmentUseCase newInstance() {
        return new VouchersViewedSegmentUseCase();
    }

    @Override
    public VouchersViewedSegmentUseCase get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created once, when the holder class is first loaded by a create() call.
         */
        static final VouchersViewedSegmentUseCase_Factory INSTANCE = new VouchersViewedSegmentUseCase_Factory();

        private InstanceHolder() {}
    }
}
