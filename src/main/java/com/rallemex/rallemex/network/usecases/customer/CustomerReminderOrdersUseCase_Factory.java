/*
 * Provides CustomerReminderOrdersUseCase objects built on a CSApi and an ApiHandler, fetched
 * through the providers given to create() whenever get() is called.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerReminderOrdersUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public CustomerReminderOrdersUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    /**
     * Returns a new factory on each call; unlike the voucher factories, there is no shared
     * instance.
     */
    public static CustomerReminderOrdersUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new CustomerReminderOrdersUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    public static CustomerReminderOrdersUseCase newInstance(CSApi api, ApiHandler handler) {
        return new CustomerReminderOrdersUseCase(api, handler);
    }

    @Override
    public CustomerReminderOrdersUseCase get() {
        // Both providers are queried on every call, the CSApi provider first.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
