/*
 * Function0 whose invoke result depends on a fixed action code. Code 0 creates a BackInputHandler,
 * registers it with the component dispatcher's inputHandlers and returns it, so each call adds one
 * more handler; any other code returns a new BackPressedDispatcher built around a QuickOrderResult
 * of 12 and the component.
 */
package app.activity;

import app.helpers2.QuickOrderResult;
import backpress.BackInputHandler;
import kotlin.jvm.functions.Function0;

public final class DispatcherProvider implements Function0 {
    public final int action;
    public final ReminderMonthDaySheetComponent component;

    public DispatcherProvider(ReminderMonthDaySheetComponent reminderMonthDaySheetComponent, int action) {
        this.action = action;
        this.component = reminderMonthDaySheetComponent;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                final ReminderMonthDaySheetComponent reminderMonthDaySheetComponent = this.component;
                final BackInputHandler handler = new BackInputHandler(0);
                reminderMonthDaySheetComponent.getOnBackPressedDispatcher().inputHandlers.register(handler);
                return handler;
            default:
                return new BackPressedDispatcher(new QuickOrderResult(12, this.component));
        }
    }
}
