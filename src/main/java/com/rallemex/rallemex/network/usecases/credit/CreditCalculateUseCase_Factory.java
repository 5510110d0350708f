/*
 * Assembles a CreditCalculateUseCase from a CSApi and an ApiHandler, each fetched from its own
 * provider at the moment get() runs, so the factory holds providers rather than the objects
 * themselves.
 */
package com.rallemex.rallemex.network.usecases.credit;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CreditCalculateUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public CreditCalculateUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    public static CreditCalculateUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new CreditCalculateUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    public static CreditCalculateUseCase newInstance(CSApi api, ApiHandler handler) {
        return new CreditCalculateUseCase(api, handler);
    }

    @Override
    public CreditCalculateUseCase get() {
        // Each call asks both providers again, in argument order, and casts their untyped results;
        // a provider yielding the wrong type fails here with ClassCastException.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
