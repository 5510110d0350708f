/*
 * Backs two lazy callbacks for the single where-to-go fragment, chosen by the int selector.
 * Selector 0 returns the fragment's argument bundle and fails fast when none was set. Any other
 * value submits the address form from the binding's single view through the where-to-go view
 * model, with both trailing flags false, and returns Unit.
 */
package app.address;

import android.os.Bundle;

import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WhereToGoFragmentArgumentsAction implements Function0 {

    // selects which of the merged callback bodies runs
    public final int classId;
    public final WhereToGoSingleFragment fragment;

    public WhereToGoFragmentArgumentsAction(WhereToGoSingleFragment whereToGoSingleFragment, int classId) {
        this.classId = classId;
        this.fragment = whereToGoSingleFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        WhereToGoSingleFragment fragment = this.fragment;
        switch (classId) {
            case 0:
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // The message includes the fragment's string form, so the crash points to the
                // instance that was created without arguments.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                AddressFormHelper.submitAddress(fragment, fragment.getWhereToGoViewModel(), fragment.getBinding().singleView, false, false);
                return Unit.INSTANCE;
        }
    }
}
