/*
 * Adapts one Function1 callback to two ErrorHandlers routines. The KIND value fixed at
 * construction decides whether each ApiResponse2 argument goes to handleSuccess or handleFailure,
 * along with the stored handler and both flags, and invoke always returns Unit.
 */
package basket.rx;

import app.model6.ApiResponse2;
import kotlin.jvm.functions.Function1;
import com.rallemex.corev2.managers.ApiHandler;
import kotlin.Unit;

public final class BasketActionLambda implements Function1 {
    public final int KIND;
    public final ApiHandler apiHandler;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public BasketActionLambda(ApiHandler apiHandler, boolean primaryFlag, boolean secondaryFlag, int KIND) {
        this.KIND = KIND;
        this.apiHandler = apiHandler;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    public final Object invoke(Object p0) {

        // Only KIND 0 takes the success path; every other value, not just 1, takes the failure
        // path.
        switch(KIND) {
            case 0:
                ErrorHandlers.handleSuccess(this.apiHandler, this.primaryFlag, this.secondaryFlag, (ApiResponse2)p0);
                break;
            default:
                ErrorHandlers.handleFailure(this.apiHandler, this.primaryFlag, this.secondaryFlag, (ApiResponse2)p0);
                break;
        }

        return Unit.INSTANCE;
    }
}
