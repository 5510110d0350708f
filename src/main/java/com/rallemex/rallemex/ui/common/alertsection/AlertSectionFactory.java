package com.rallemex.rallemex.ui.common.alertsection;

import com.google.android.gms.internal.measurement.DZ;

import core.LazyValue;

import app.inject.CombineLambda;

public abstract class AlertSectionFactory {
    /**
     * Hands out the alert section adapter as a lazy value instead of building it here.
     */
    public static final LazyValue createAdapter() {
        return DZ.o(AlertSectionAdapterKt$createAlertSectionAdapter$1.instance, new CombineLambda(15));
    }
}
