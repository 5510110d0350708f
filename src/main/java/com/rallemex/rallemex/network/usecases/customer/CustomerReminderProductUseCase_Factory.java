/*
 * Creates a CustomerReminderProductUseCase from a CSApi and a SimilarLastVisitUseCase instead of
 * an ApiHandler, so building it also obtains another use case through the second provider.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase;

import unnamed.Provider;

public final class CustomerReminderProductUseCase_Factory implements Provider {
    private final Provider csApiProvider;
    /**
     * Must supply a SimilarLastVisitUseCase; whether it is new per call or shared depends on this
     * provider.
     */
    private final Provider similarLastVisitUseCaseProvider;

    public CustomerReminderProductUseCase_Factory(Provider csApiProvider, Provider similarLastVisitUseCaseProvider) {
        this.csApiProvider = csApiProvider;
        this.similarLastVisitUseCaseProvider = similarLastVisitUseCaseProvider;
    }

    public static CustomerReminderProductUseCase_Factory create(Provider csApiProvider, Provider similarLastVisitUseCaseProvider) {
        return new CustomerReminderProductUseCase_Factory(csApiProvider, similarLastVisitUseCaseProvider);
    }

    public static CustomerReminderProductUseCase newInstance(CSApi api, SimilarLastVisitUseCase similarLastVisit) {
        return new CustomerReminderProductUseCase(api, similarLastVisit);
    }

    @Override
    public CustomerReminderProductUseCase get() {
        // The second cast fails with ClassCastException if the provider returns some other type.
        return newInstance((CSApi) csApiProvider.get(), (SimilarLastVisitUseCase) similarLastVisitUseCaseProvider.get());
    }
}
