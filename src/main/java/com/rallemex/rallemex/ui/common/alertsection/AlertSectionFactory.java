package com.rallemex.rallemex.ui.common.alertsection;

import app.binding.ListItemSectionAlertBinding;
import app.ui3.SingleRowAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.inject.CombineLambda;

public abstract class AlertSectionFactory {
    /**
     * Hands out the alert section adapter as a lazy value instead of building it here.
     */
    @SuppressWarnings("unchecked")
    public static final Lazy<SingleRowAdapter<ListItemSectionAlertBinding, SectionAlertModel>> createAdapter() {
        return LazyKt.lazy(() -> new SingleRowAdapter(AlertSectionInflater.INSTANCE, new CombineLambda(15)));
    }
}
