/*
 * Delegating type whose nullability is fixed at construction instead of being read from the
 * delegate; makeNullable rewraps a new delegate with the same setting.
 */
package app.kotlin.types;

public final class NullabilityType extends ReminderMonthDaySheetComponent {

    // 0 marks the non-nullable variant, any other value the nullable one
    public final int mode;

    public NullabilityType(KotlinTypeBase delegate, int mode) {
        super(delegate);
        this.mode = mode;
    }

    @Override
    public final boolean isMarkedNullable() {
        switch (mode) {
            case 0:
                return false;

            default:
                return true;
        }
    }

    @Override
    public final DelegatingType makeNullable(KotlinTypeBase newDelegate) {
        switch (mode) {
            case 0:
                return new NullabilityType(newDelegate, 0);

            default:
                return new NullabilityType(newDelegate, 1);
        }
    }
}
