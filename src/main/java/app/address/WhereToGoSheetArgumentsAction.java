/*
 * Backs three lazy callbacks for the where-to-go sheet, picked by the int selector. Selector 0
 * returns the sheet's argument bundle or throws when it is null. Selector 1 reads the optional
 * order-track argument and passes its button type and dispute flag to a result handler, together
 * with a new selector-2 instance as the follow-up. Selector 2 submits the address form and flags
 * the submission according to that argument.
 */
package app.address;

import android.os.Bundle;

import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet;
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg;

import app.helper.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class WhereToGoSheetArgumentsAction implements Function0 {

    // selects which of the merged callback bodies runs
    public final int classId;
    public final WhereToGoSingleSheet sheet;

    public WhereToGoSheetArgumentsAction(WhereToGoSingleSheet whereToGoSingleSheet, int classId) {
        this.classId = classId;
        this.sheet = whereToGoSingleSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        WhereToGoSingleSheet sheet = this.sheet;
        switch (classId) {
            case 0: {
                Bundle arguments = sheet.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + sheet + " has null arguments");
            }
            case 1: {
                WhereToGoSingleSheet.Companion demandRepository = WhereToGoSingleSheet.Companion;
                OrderTrackArg orderTrackArg = sheet.getArgs().orderTrackArg;
                // Boxing lets the handler tell a missing order-track argument (null) apart from a
                // real button type; the dispute flag is boxed the same way.
                Integer buttonType = orderTrackArg != null ? Integer.valueOf(orderTrackArg.buttonType) : null;
                OrderTrackArg trackArg = sheet.getArgs().orderTrackArg;
                AppHelpers.handleResult(sheet, buttonType, trackArg != null ? Boolean.valueOf(trackArg.hasDisputeRequest) : null, new WhereToGoSheetArgumentsAction(sheet, 2));
                return unit;
            }
            default: {
                WhereToGoSingleSheet.Companion demandRepository = WhereToGoSingleSheet.Companion;
                // With an order-track argument whose buttonType is 2, both flags are true. With
                // buttonType 1 they are true, false, and with no argument false, false. The second
                // flag re-checks for null so it never dereferences a missing argument.
                AddressFormHelper.submitAddress(sheet, sheet.getViewModel(), sheet.getBinding().singleView, sheet.getArgs().orderTrackArg != null, sheet.getArgs().orderTrackArg != null && sheet.getArgs().orderTrackArg.buttonType == 2);
                return unit;
            }
        }
    }
}
