/*
 * Runs one of three authentication-screen actions, chosen by the kind passed at construction, and
 * returns Unit. Kind 0 hides the keyboard, collects the form's child views, clears errors on the
 * visible CSTextInputLayout ones and then runs the fragment's validator. Kind 1 starts Google
 * sign-in. Any other kind turns on the login loading state, updates DatePickerFlags and starts the
 * login flow.
 */
package renvivo;

import android.view.View;

import com.rallemex.rallemex.ui.auth.BaseAuth;
import com.rallemex.rallemex.ui.auth.widget.AuthComponent;
import com.rallemex.corev2.widget.CSTextInputLayout;

import app.sequences.MultiIterator;

import kotlin.jvm.functions.Function0;

import safety.ClassLoadGuard;

import kotlin.Unit;

import collections.CollectionUtils;

import app.facebook.login.LoginSessionHelper;

import app.util3.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import settings.DatePickerFlags;
import settings.DatePickerUiState;
import settings.DeviceInfo;

import kotlin.collections.EmptyList;

import validation.FormValidator;

import iterators.ChildIterator;

public final class AuthActionInvoker implements Function0 {
    public final int kind;
    public final BaseAuth fragment;

    public AuthActionInvoker(BaseAuth fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Unit unitResult = Unit.INSTANCE;
        BaseAuth fragmentInstance = this.fragment;

        switch (currentKind) {
            case 0: {
                CommonUtils.hideKeyboard(fragmentInstance);
                AuthComponent formView = fragmentInstance.getFormView();
                
                // Use custom iterator to traverse child views
                Iterator viewIterator = new ChildIterator(new MultiIterator(7, formView));
                
                // The iterator is drained into a list sized to its output: EmptyList when nothing
                // comes back, CollectionUtils.listOf for exactly one view, and an ArrayList for
                // two or more.
                List childViews;
                if (!viewIterator.hasNext()) {
                    childViews = EmptyList.a;
                } else {
                    Object firstView = viewIterator.next();
                    if (!viewIterator.hasNext()) {
                        childViews = CollectionUtils.listOf(firstView);
                    } else {
                        ArrayList viewList = new ArrayList<>();
                        viewList.add(firstView);
                        while (viewIterator.hasNext()) {
                            viewList.add(viewIterator.next());
                        }
                        childViews = viewList;
                    }
                }

                // Keeps only visible CSTextInputLayout children; hidden or gone fields and other
                // view types are skipped, so their error state is left as it is.
                ArrayList<View> filteredViews = new ArrayList<>();

                for (Object item : (Iterable) childViews) {
                    View view = (View) item;
                    if (view instanceof CSTextInputLayout && view.getVisibility() == View.VISIBLE) {
                        filteredViews.add(view);
                    }
                }

                for (View view : filteredViews) {
                    if (view instanceof CSTextInputLayout) {
                        CSTextInputLayout textInputLayout = (CSTextInputLayout) view;
                        // Emptying the text and then disabling error display removes messages from
                        // a previous attempt before validation reports new ones.
                        textInputLayout.setError("");
                        textInputLayout.setErrorEnabled(false);
                    }
                }

                // Validation runs after the clearing loop, so any errors it sets are not wiped;
                // the value is cast to FormValidator, and a different type would throw
                // ClassCastException.
                FormValidator lazyValidator = (FormValidator) fragmentInstance.validator.getValue();
                lazyValidator.validate();
                return unitResult;
            }
            
            case 1: {
                fragmentInstance.getGoogleManagement().signInWithGoogle();
                return unitResult;
            }
            
            default: {
                LoginSessionHelper sessionHelper = fragmentInstance.loginResultLauncher;
                sessionHelper.setLoading(true);
                DeviceInfo deviceInfo = DeviceInfo.INSTANCE;

                DatePickerFlags datePickerFlags = DatePickerFlags.INSTANCE;
                // Skipped entirely when ClassLoadGuard reports DatePickerFlags as disabled;
                // otherwise any Throwable from the update goes to ClassLoadGuard.handleThrowable,
                // so startLogin below is still reached unless that handler throws.
                if (!ClassLoadGuard.isDisabled(DatePickerFlags.class)) {
                    try {
                        DatePickerUiState uiState = DatePickerFlags.state;
                        // The shared state is overwritten with FALSE and the current time, then
                        // saved if DatePickerFlags is already initialized, or initialize is called
                        // instead.
                        uiState.value = Boolean.FALSE;
                        uiState.updatedAt = System.currentTimeMillis();
                        AtomicBoolean atomicBoolean = DatePickerFlags.initialized;
                        if (atomicBoolean.get()) {
                            datePickerFlags.saveState(uiState);
                        } else {
                            datePickerFlags.initialize();
                        }
                    } catch (Throwable throwable) {
                        ClassLoadGuard.handleThrowable(DatePickerFlags.class, throwable);
                    }
                }

                sessionHelper.startLogin();
                return unitResult;
            }
        }
    }
}
