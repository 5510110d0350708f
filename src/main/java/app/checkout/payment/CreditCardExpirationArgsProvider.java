/*
 * Lazy actions for the card expiration verification sheet, selected by action id. Id 0 supplies
 * the sheet's argument bundle and fails at once when there is none. Any other id reads the month
 * and year currently selected in the sheet's view model and stores them in the result store under
 * a request key. It then pops the sheet off the back stack, so the result is written before the
 * sheet leaves.
 */
package app.checkout.payment;

import android.os.Bundle;

import com.rallemex.rallemex.ui.checkout.payment.CreditCartExpirationVerificationSheet;

import app.callbacks.Invokable;

import app.common.VoidResult;

import navigation.NavigationHelper;

import app.sheets.SheetCompanion;

import app.ui3.ResultStore;

import kotlin.Pair;

public final class CreditCardExpirationArgsProvider implements Invokable {
    public final int actionId;
    public final CreditCartExpirationVerificationSheet sheet;

    public CreditCardExpirationArgsProvider(CreditCartExpirationVerificationSheet creditCartExpirationVerificationSheet, int i) {
        this.actionId = i;
        this.sheet = creditCartExpirationVerificationSheet;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        CreditCartExpirationVerificationSheet creditCartExpirationVerificationSheet = this.sheet;
        switch (i) {
            case 0:
                Bundle arguments = creditCartExpirationVerificationSheet.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                StringBuilder sb = new StringBuilder("Fragment ");
                sb.append(creditCartExpirationVerificationSheet);
                sb.append(" has null arguments");
                // A null bundle raises IllegalStateException, and the message names the fragment.
                throw new IllegalStateException(sb.toString());
            default:
                SheetCompanion companion = CreditCartExpirationVerificationSheet.Companion;
                ResultStore resultStore = creditCartExpirationVerificationSheet.getResultStore();
                String value = creditCartExpirationVerificationSheet.getViewModel().selectedMonth.getValue();
                // An unselected month becomes an empty string, so the stored pair never carries
                // null; the year below follows the same rule.
                if (value == null) {
                    value = "";
                }
                Pair pair = new Pair("CreditCartExpirationVerificationSheet_MonthId", value);
                String value2 = creditCartExpirationVerificationSheet.getViewModel().selectedYear.getValue();
                if (value2 == null) {
                    value2 = "";
                }
                // Both pairs are stored in one call under the
                // CreditCartExpirationVerificationSheet_Request key: the month under _MonthId and
                // the year under _YearId.
                resultStore.putResultPairs("CreditCartExpirationVerificationSheet_Request", pair, new Pair("CreditCartExpirationVerificationSheet_YearId", value2));
                NavigationHelper.getCurrentEntry(creditCartExpirationVerificationSheet).popBackStack();
                // Returns VoidResult.INSTANCE because this action produces no value.
                return VoidResult.INSTANCE;
        }
    }
}
