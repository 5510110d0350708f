/*
 * Supplies CustomerInfoPutUseCase instances built around a CSApi and an ApiHandler, with both
 * dependencies looked up through providers each time get() runs.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerInfoPutUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public CustomerInfoPutUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    public static CustomerInfoPutUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new CustomerInfoPutUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    /**
     * Parameter order matches the provider order in create(): api first, handler second.
     */
    public static CustomerInfoPutUseCase newInstance(CSApi api, ApiHandler handler) {
        return new CustomerInfoPutUseCase(api, handler);
    }

    @Override
    public CustomerInfoPutUseCase get() {
        // Returns a new use case per call, never a cached one.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
