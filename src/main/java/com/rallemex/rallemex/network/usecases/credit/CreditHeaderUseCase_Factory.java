/*
 * Creates a CreditHeaderUseCase that depends on a CSApi, an ApiHandler and a
 * CreditCalculateUseCase, the last coming from its own provider, which can itself be a
 * CreditCalculateUseCase_Factory, so getting a header use case also obtains a calculate use case.
 */
package com.rallemex.rallemex.network.usecases.credit;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CreditHeaderUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    private final Provider apiHandlerProvider;
    /**
     * Whether header use cases share one CreditCalculateUseCase or each get a new one depends
     * solely on this provider.
     */
    private final Provider creditCalculateUseCaseProvider;

    public CreditHeaderUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider, Provider creditCalculateUseCaseProvider) {
        this.csApiProvider = csApiProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.creditCalculateUseCaseProvider = creditCalculateUseCaseProvider;
    }

    public static CreditHeaderUseCase_Factory create(Provider csApiProvider, Provider apiHandlerProvider, Provider creditCalculateUseCaseProvider) {
        return new CreditHeaderUseCase_Factory(csApiProvider, apiHandlerProvider, creditCalculateUseCaseProvider);
    }

    public static CreditHeaderUseCase newInstance(CSApi api, ApiHandler handler, CreditCalculateUseCase creditCalculate) {
        return new CreditHeaderUseCase(api, handler, creditCalculate);
    }

    @Override
    public CreditHeaderUseCase get() {
        // Arguments are evaluated left to right, so the CSApi provider is asked first and the
        // calculate provider last.
        return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (CreditCalculateUseCase) creditCalculateUseCaseProvider.get());
    }
}
