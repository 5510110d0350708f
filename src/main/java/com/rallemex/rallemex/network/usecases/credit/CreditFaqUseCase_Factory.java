/*
 * Produces a CreditFaqUseCase by pairing a CSApi with an ApiHandler, both resolved through the
 * providers passed to create() only when get() is called.
 */
package com.rallemex.rallemex.network.usecases.credit;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CreditFaqUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;

    public CreditFaqUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
    }

    public static CreditFaqUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider) {
        return new CreditFaqUseCase_Factory(csApiProvider, apiHandlerProvider);
    }

    /**
     * Builds the use case directly from dependencies the caller already holds, skipping the
     * providers.
     */
    public static CreditFaqUseCase newInstance(CSApi api, ApiHandler handler) {
        return new CreditFaqUseCase(api, handler);
    }

    @Override
    public CreditFaqUseCase get() {
        // The casts are unchecked at compile time, so a mismatched provider surfaces as
        // ClassCastException on this call.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
    }
}
