/*
 * Builds a CustomerReminderOrderDetailUseCase from a CSApi plus an ApiHandler; create() stores the
 * two providers and get() turns them into a new use case on demand.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerReminderOrderDetailUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public CustomerReminderOrderDetailUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    public static CustomerReminderOrderDetailUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new CustomerReminderOrderDetailUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    /**
     * Direct construction path taking ready objects; no null or type checks happen here.
     */
    public static CustomerReminderOrderDetailUseCase newInstance(CSApi api, ApiHandler handler) {
        return new CustomerReminderOrderDetailUseCase(api, handler);
    }

    @Override
    public CustomerReminderOrderDetailUseCase get() {
        // Casting is needed because the providers are raw, so types are only checked at runtime.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
