/*
 * Action for one order item on the reminder list screen, chosen by kind. Kind 0 posts a reminder
 * for the item through the view model's post use case, with the PAST_ORDERS page type. Every other
 * kind opens the reminder products sheet with the item's description. Every branch returns Unit.
 */
package reminder;

import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase;
import com.rallemex.rallemex.ui.reminder.list.ReminderListFragment;
import com.rallemex.rallemex.ui.reminder.list.ReminderListViewModel;

import app.camera.pipeline.ActionHandler;
import app.model6.OrderItem;
import app.model6.ReminderPostModel;
import app.navigation.directions.ActionGlobalReminderProductsSheet;
import app.util3.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ReminderActionHandler implements Function0 {
    /**
     * 0 posts a reminder, and 1 or any other value opens the products sheet.
     */
    public final int kind;
    public final ReminderListFragment fragment;
    /**
     * Used by every branch. It is converted into a post model for kind 0, and its description is
     * shown in the sheet otherwise.
     */
    public final OrderItem request;

    public ReminderActionHandler(ReminderListFragment fragment, OrderItem orderItem, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.request = orderItem;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        OrderItem orderItem2 = this.request;
        ReminderListFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                KProperty[] kPropertyArr = ReminderListFragment.PROPERTIES;
                ReminderListViewModel viewModel = fragment.getViewModel();
                ReminderPostUseCase useCase = viewModel.reminderPostUseCase;
                // The order item is converted via ReminderPostModel.factory, and ActionHandler(19,
                // …) receives the result. The disposable returned by execute goes to
                // trackDisposable rather than being dropped.
                viewModel.trackDisposable(useCase.execute(new ReminderPostUseCase.Params(ReminderPostModel.factory.create(orderItem2), ReminderPostUseCase.PageType.PAST_ORDERS), new ActionHandler(19, viewModel, orderItem2)));
                return unit;
            case 1:
                // Case 1 and the default case build identical directions: an empty first argument,
                // the item's description, and true.
                String addressText = orderItem2.getDescription();
                KProperty[] kPropertyArr2 = ReminderListFragment.PROPERTIES;
                CommonUtils.showFragmentWithListener(fragment, new ActionGlobalReminderProductsSheet("", addressText, true));
                return unit;
            default:
                String addressText2 = orderItem2.getDescription();
                KProperty[] kPropertyArr3 = ReminderListFragment.PROPERTIES;
                CommonUtils.showFragmentWithListener(fragment, new ActionGlobalReminderProductsSheet("", addressText2, true));
                return unit;
        }
    }
}
