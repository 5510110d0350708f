/*
 * Supplies dependency injection for the login (variant 0) and register (variant 1) auth fragments,
 * with the variant picking both the layout and which fields get injected. On attach it wraps the
 * base context in a ComponentContextWrapper, then injects members from a component that
 * generatedComponent creates lazily, once per fragment. getContext and the layout inflater hand
 * out wrapper contexts, so lookups see the component-aware context. The injected flag and the null
 * check on the wrapper make repeated attach calls reuse existing state instead of rebuilding it.
 */
package renvivo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.auth.BaseAuth;
import com.rallemex.rallemex.ui.auth.LoginFragment;
import com.rallemex.rallemex.ui.auth.RegisterFragment;
import com.rallemex.rallemex.ui.auth.management.GoogleManagement;
import dagger.hilt.internal.Preconditions;

import app.component.FragmentComponent;
import app.component.SingletonComponent;
import app.local.LocalStorage;
import app.text.MenuItemDispatcher;

import binding.BindingDelegateFactory;

import componentmanager.ComponentManager;

import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;

import user.KClassifier;

public abstract class HiltAuthFragment extends BaseAuth implements ComponentManager {
    /**
     * 0 selects login behaviour; every other value takes the default branches, which inject as a
     * RegisterFragment.
     */
    public final int variant;
    public ComponentContextWrapper contextWrapper;
    /**
     * Result of BindingDelegateFactory.shouldKeepContext when the wrapper is created; when true,
     * getContext still returns the wrapper after the base context turns null.
     */
    public boolean contextAvailable;
    public final Object lock;
    /**
     * Declared volatile so the unlocked null check in generatedComponent sees a fully published
     * manager; lock guards its one-time creation.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before dependencies are resolved, so the second of two onAttach calls skips injection.
     */
    public boolean injected;

    public HiltAuthFragment(int variant) {
        // Variant 1 inflates fragment_register; any other value, including 0, uses login_fragment.
        super(variant == 1 ? R.layout.fragment_register : R.layout.login_fragment);
        this.variant = variant;
        this.contextAvailable = false;
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the base context
     * changes, which onAttach(Activity) guards against.
     */
    public void ensureComponentContext() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(baseContext, this);
            this.contextAvailable = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    public void ensureRegisterComponentContext() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(baseContext, this);
            this.contextAvailable = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * super.onAttach runs first so the base context exists when the wrapper is built, and members
     * are injected after that.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.variant) {
            case 0: {
                super.onAttach(context);
                ensureComponentContext();
                injectFragmentMembers();
                break;
            }
            default: {
                super.onAttach(context);
                ensureRegisterComponentContext();
                injectFragmentMembers();
                break;
            }
        }
    }

    public final void injectFragmentMembers() {
        switch (this.variant) {
            case 0: {
                // Injection happens at most once; the component must implement both AuthListener
                // and FragmentComponent, and this must be a LoginFragment, or a ClassCastException
                // is thrown.
                if (!this.injected) {
                    this.injected = true;
                    AuthListener authComponent = (AuthListener) generatedComponent();
                    LoginFragment loginFragment = (LoginFragment) this;
                    FragmentComponent fragmentComponent = (FragmentComponent) authComponent;
                    // Both values come from providers: the dispatcher from the singleton
                    // component, and googleManagement from the view-model component's
                    // thirdProvider.
                    loginFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) fragmentComponent.singleton.menuItemDispatcherProvider.get();
                    loginFragment.googleManagement = (GoogleManagement) fragmentComponent.viewModelComponent.thirdProvider.get();
                }
                break;
            }
            default: {
                if (!this.injected) {
                    this.injected = true;
                    // Register injection needs the component to implement RegisterInjector and
                    // FragmentComponent and this to be a RegisterFragment; it also fills localRepo
                    // from the singleton's apiClientProvider.
                    RegisterInjector registerComponent = (RegisterInjector) generatedComponent();
                    RegisterFragment registerFragment = (RegisterFragment) this;
                    FragmentComponent fragmentComponent = (FragmentComponent) registerComponent;
                    SingletonComponent singletonComp = fragmentComponent.singleton;
                    registerFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singletonComp.menuItemDispatcherProvider.get();
                    registerFragment.googleManagement = (GoogleManagement) fragmentComponent.viewModelComponent.thirdProvider.get();
                    registerFragment.localRepo = (LocalStorage) singletonComp.apiClientProvider.get();
                }
                break;
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0: {
                // Double-checked locking: the first test skips the lock once the manager exists,
                // and the second stops two threads that both saw null from creating two managers.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
            }
            default: {
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
            case 0: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                // Passes when no wrapper exists yet or the wrapper's activity is this one; a
                // second attach to a different activity fails the state check with the given
                // message.
                boolean matches = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
                Preconditions.checkState(matches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectFragmentMembers();
                break;
            }
            default: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                boolean matches = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
                Preconditions.checkState(matches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureRegisterComponentContext();
                injectFragmentMembers();
                break;
            }
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.variant) {
            case 0: {
                LayoutInflater originalInflater = super.onGetLayoutInflater(bundle);
                // Each call returns a clone of the superclass inflater bound to a new
                // ComponentContextWrapper around the original inflater and this fragment.
                return originalInflater.cloneInContext(new ComponentContextWrapper(originalInflater, this));
            }
            default: {
                LayoutInflater originalInflater = super.onGetLayoutInflater(bundle);
                return originalInflater.cloneInContext(new ComponentContextWrapper(originalInflater, this));
            }
        }
    }

    @Override
    public final Context getContext() {
        switch (this.variant) {
            case 0: {
                Context result = null;
                // Returns null before attach unless contextAvailable is set; otherwise the wrapper
                // is built on demand and returned instead of the base context.
                if (super.getContext() != null || this.contextAvailable) {
                    ensureComponentContext();
                    result = this.contextWrapper;
                }
                return result;
            }
            default: {
                Context result = null;
                if (super.getContext() != null || this.contextAvailable) {
                    ensureRegisterComponentContext();
                    result = this.contextWrapper;
                }
                return result;
            }
        }
    }
}
