/*
 * Invoking it reads the fragment's view lifecycle at that moment and passes it to B.k together
 * with the six stored actions in constructor order. It then returns Unit.INSTANCE. Because the
 * lifecycle is read at invoke time and not at construction, the invoker can be created before the
 * fragment's view exists.
 */
package app.text2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import core.Unit;

public final class LifecycleCallbackInvoker implements Function0 {
    public final Fragment fragment;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;

    public LifecycleCallbackInvoker(Fragment fragment, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction) {
        this.fragment = fragment;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
    }

    @Override
    public final Object invoke() {
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view. This
        // call must therefore run after the view is created and before it is destroyed.
        android.support.v4.media.session.B.k(fragment.getViewLifecycleOwner().getLifecycle(), this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction);
        return Unit.INSTANCE;
    }
}
