/*
 * Wires a CheckCustomerPhoneUseCase to a CSApi and an ApiHandler; create() captures the two
 * providers and get() resolves them anew for each use case it builds.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CheckCustomerPhoneUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public CheckCustomerPhoneUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    public static CheckCustomerPhoneUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new CheckCustomerPhoneUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    /**
     * Static path that bypasses the providers when both dependencies are already at hand.
     */
    public static CheckCustomerPhoneUseCase newInstance(CSApi api, ApiHandler handler) {
        return new CheckCustomerPhoneUseCase(api, handler);
    }

    @Override
    public CheckCustomerPhoneUseCase get() {
        // Nothing is cached here: two get() calls give two distinct use case objects, though they
        // may share dependencies if the providers return the same ones.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
