/*
 * Supplies a lazily built AlertSectionAdapter; each call returns a new LazyValue, so callers never
 * share an instance.
 */
package com.rallemex.rallemex.ui.common.alertsection;

import core.LazyValue;

import app.inject.CombineLambda;

public abstract class AlertSectionFactory {
    public static final LazyValue<AlertSectionAdapter> createAdapter() {
        return new LazyValue<>(() -> new AlertSectionAdapter(AlertSectionInflater.INSTANCE, new CombineLambda(15)));
    }
}
