/*
 * Makes CustomerDeactivatePostUseCase instances from a CSApi and an ApiHandler, holding only their
 * providers so each get() resolves the objects at call time.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerDeactivatePostUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public CustomerDeactivatePostUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    /**
     * Equivalent to the public constructor; neither checks the providers, so a null one fails with
     * NullPointerException only when get() first runs.
     */
    public static CustomerDeactivatePostUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new CustomerDeactivatePostUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    public static CustomerDeactivatePostUseCase newInstance(CSApi api, ApiHandler handler) {
        return new CustomerDeactivatePostUseCase(api, handler);
    }

    @Override
    public CustomerDeactivatePostUseCase get() {
        // Both results are cast before construction.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
