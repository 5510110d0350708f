/*
 * Function1 adapter that routes one value to a static FilterGetUseCase handler chosen by variant.
 * Variant 0 passes a GeneralSettingsModel to handleSettings, variant 1 passes a Map to
 * handleParams, and any other variant passes a FilterResponse to handleResponse. The two-argument
 * constructor always sets variant 0, and each call returns whatever the chosen handler returns.
 */
package app.filter3;

import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.model6.FilterResponse;
import app.model6.GeneralSettingsModel;

public final class FilterUseCaseCallback implements Function1 {
    public final int variant;
    public final FilterGetUseCase.Request request;
    public final FilterGetUseCase useCase;

    public FilterUseCaseCallback(FilterGetUseCase.Request filterRequest, FilterGetUseCase filterGetUseCase) {
        this.variant = 0;
        this.request = filterRequest;
        this.useCase = filterGetUseCase;
    }

    public FilterUseCaseCallback(FilterGetUseCase filterGetUseCase, FilterGetUseCase.Request filterRequest, int variant) {
        this.variant = variant;
        this.useCase = filterGetUseCase;
        this.request = filterRequest;
    }

    @Override // callbacks.Function1
    public final Object invoke(Object value) {
        // The value is cast to each branch's type without a check, so a mismatched value throws
        // ClassCastException. handleSettings takes the request first; the other two handlers take
        // the use case first.
        switch (this.variant) {
            case 0:
                return FilterGetUseCase.handleSettings(this.request, this.useCase, (GeneralSettingsModel) value);
            case 1:
                return FilterGetUseCase.handleParams(this.useCase, this.request, (Map) value);
            default:
                return FilterGetUseCase.handleResponse(this.useCase, this.request, (FilterResponse) value);
        }
    }
}
