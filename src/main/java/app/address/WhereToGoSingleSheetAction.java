package app.address;

import com.rallemex.rallemex.ui.checkout.whereToGo.SelectMyRecipentNavEvent;
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.NavigationHelper;


/**
 * classId 0 opens the contact picker. Any other value shows the empty state, stores a refresh
 * flag, and pops the current entry.
 */
public final class WhereToGoSingleSheetAction implements Function0 {

    // selects which of the merged callback bodies runs
    public final int classId;
    public final WhereToGoSingleSheet sheet;

    public WhereToGoSingleSheetAction(WhereToGoSingleSheet whereToGoSingleSheet, int classId) {
        this.classId = classId;
        this.sheet = whereToGoSingleSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        WhereToGoSingleSheet sheet = this.sheet;
        switch (classId) {
            case 0:
                sheet.getResultLauncher().launch(new SelectMyRecipentNavEvent());
                return unit;
            default:
                WhereToGoSingleSheet.Companion demandRepository = WhereToGoSingleSheet.Companion;
                sheet.showEmptyState();
                // The refresh flag is stored under WhereToGoSingleSheet_Request before the current
                // navigation entry is popped.
                sheet.getResultStore().putResultPairs("WhereToGoSingleSheet_Request", new Pair[]{new Pair("WhereToGoSingleSheet_Refresh", Boolean.TRUE)});
                NavigationHelper.getCurrentEntry(sheet).popBackStack();
                return unit;
        }
    }
}
