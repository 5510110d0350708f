/*
 * Shares Hilt injection plumbing among four screen fragments, chosen by the variant given to the
 * constructor: 0 home, 1 account, 2 categories, 3 basket. The variant picks the layout passed to
 * BaseScreenFragment and the branch that runs in every overridden method. On attach, the fragment
 * wraps its base context in a ComponentContextWrapper. It then injects fields from the singleton
 * component reached through generatedComponent, which lazily builds one FragmentComponentManager
 * under a lock. getContext and onGetLayoutInflater hand out wrapper contexts instead of the base
 * one.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.base.helper.analytics.SegmentManager;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.dock.account.AccountFragment;
import com.rallemex.rallemex.ui.basket.BasketFragment;
import com.rallemex.rallemex.ui.categories.CategoriesFragment;
import com.rallemex.rallemex.ui.home.HomeFragment;
import com.rallemex.shared.managers.AnalyticsManager;
import dagger.hilt.internal.Preconditions;

import componentmanager.ComponentManager;

import app.basket2.BasketEvent;
import app.categories.CategoriesMarker;
import app.text.MenuItemDispatcher;
import app.local.LocalStorage;
import app.types.FragmentInjector;
import app.ui.sheet.BaseScreenFragment;
import app.component.FragmentComponent;
import app.component.SingletonComponent;
import dock.menu.MenuComponent;
import injection.CategoriesInjector;
import binding.BindingDelegateFactory;
import user.KClassifier;

public abstract class HomeFragmentBase extends BaseScreenFragment implements ComponentManager {
    /**
     * Created once by the ensure methods from the base context and kept afterwards; getContext
     * returns it in place of the base context.
     */
    public managers.ComponentContextWrapper componentManager;
    /**
     * Volatile for the double-checked creation in generatedComponent. Without it another thread could
     * observe a partly built holder.
     */
    public volatile managers.FragmentComponentManager componentHolder;
    /**
     * Sets the layout in the constructor and the branch in every overridden method; injectFragment
     * casts this to the matching fragment class, so a mismatched value fails with
     * ClassCastException.
     */
    public final int variant;
    /**
     * Holds the result of shouldKeepContext for the base context when the wrapper was made; when
     * true, getContext returns the wrapper even after the base context becomes null.
     */
    public boolean hasInjected;
    public final Object lock;
    /**
     * Guards injectFragment, which both onAttach overloads call, so the fields are filled only on
     * the first call.
     */
    public boolean injected;

    public HomeFragmentBase(int variant) {
        // Variant 1 inflates the account layout, 2 the categories layout and 3 the basket layout;
        // 0 and any other value get the home layout.
        super(variant == 1 ? R.layout.fragment_dock_account : 
              variant == 2 ? R.layout.fragment_categories : 
              variant == 3 ? R.layout.fragment_basket : 
              R.layout.fragment_home);
        this.variant = variant;
        this.hasInjected = false;
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Does nothing once a wrapper exists, so later attaches keep the wrapper made from the first
     * context; onAttach(Activity) checks that the activity still matches it.
     */
    public void ensureComponentManager() {
        if (this.componentManager == null) {
            Context currentContext = super.getContext();
            this.componentManager = new managers.ComponentContextWrapper(currentContext, this);
            // Reads super.getContext(), the base context; this class's getContext would return the
            // wrapper just created.
            this.hasInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Same steps as ensureComponentManager, used by variant 1.
     */
    public void ensureComponentManagerAlt() {
        if (this.componentManager == null) {
            Context currentContext = super.getContext();
            this.componentManager = new managers.ComponentContextWrapper(currentContext, this);
            this.hasInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Same steps, used by variant 3 and by any value other than 0, 1 or 2.
     */
    public void ensureComponentManagerBasket() {
        if (this.componentManager == null) {
            Context currentContext = super.getContext();
            this.componentManager = new managers.ComponentContextWrapper(currentContext, this);
            this.hasInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Same steps, used by variant 2.
     */
    public void ensureComponentManagerCategories() {
        if (this.componentManager == null) {
            Context currentContext = super.getContext();
            this.componentManager = new managers.ComponentContextWrapper(currentContext, this);
            this.hasInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Runs once per instance. injected is set before generatedComponent is called, so if generatedComponent
     * throws, injection is not retried.
     */
    public final void injectFragment() {
        // The variant decides which fragment class this is cast to and which fields are filled;
        // variant 3 and unlisted values take the basket branch.
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    // The generated component must also be a FragmentComponent, because the
                    // singleton component is read from it next.
                    HomeCallback callback = (HomeCallback) this.generatedComponent();
                    HomeFragment fragment = (HomeFragment) this;
                    SingletonComponent singleton = ((FragmentComponent) callback).singleton;
                    // Each get() result goes into the home fragment's own field: the menu
                    // dispatcher, the analytics and segment managers, and local storage from
                    // apiClientProvider.
                    fragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singleton.menuItemDispatcherProvider.get();
                    fragment.analyticsManager = (AnalyticsManager) singleton.analyticsManager.get();
                    fragment.segmentManager = (SegmentManager) singleton.segmentManager.get();
                    fragment.localStorage = (LocalStorage) singleton.apiClientProvider.get();
                }
                break;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    MenuComponent menuComp = (MenuComponent) this.generatedComponent();
                    AccountFragment accountFragment = (AccountFragment) this;
                    SingletonComponent singleton = ((FragmentComponent) menuComp).singleton;
                    accountFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singleton.menuItemDispatcherProvider.get();
                    // The account fragment receives only the menu dispatcher and, through
                    // FragmentInjector, the analytics manager.
                    FragmentInjector.injectAnalytics(accountFragment, (AnalyticsManager) singleton.analyticsManager.get());
                }
                break;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    CategoriesMarker categoriesMarker = (CategoriesMarker) this.generatedComponent();
                    CategoriesFragment categoriesFragment = (CategoriesFragment) this;
                    SingletonComponent singleton = ((FragmentComponent) categoriesMarker).singleton;
                    categoriesFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singleton.menuItemDispatcherProvider.get();
                    // The categories fragment gets local storage and the segment manager through
                    // CategoriesInjector rather than through direct field writes.
                    CategoriesInjector.injectLocalStorage(categoriesFragment, (LocalStorage) singleton.apiClientProvider.get());
                    CategoriesInjector.injectSegmentManager(categoriesFragment, (SegmentManager) singleton.segmentManager.get());
                }
                break;
            default:
                if (!this.injected) {
                    this.injected = true;
                    BasketEvent basketEvent = (BasketEvent) this.generatedComponent();
                    BasketFragment basketFrag = (BasketFragment) this;
                    SingletonComponent singleton = ((FragmentComponent) basketEvent).singleton;
                    basketFrag.mMultipleItemReselectedListener = (MenuItemDispatcher) singleton.menuItemDispatcherProvider.get();
                    // The basket fragment keeps local storage in localRepo and takes no analytics
                    // or segment manager.
                    basketFrag.localRepo = (LocalStorage) singleton.apiClientProvider.get();
                }
                break;
        }
    }

    /**
     * Every branch runs the same double-checked creation. The unlocked null check skips the lock
     * once a holder exists, and the second check under the lock stops two threads from each
     * building one. The component itself is fetched from the holder on each call.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                if (this.componentHolder == null) {
                    Object lockRef = this.lock;
                    synchronized (lockRef) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new managers.FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
            case 1:
                if (this.componentHolder == null) {
                    Object lockRef = this.lock;
                    synchronized (lockRef) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new managers.FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
            case 2:
                if (this.componentHolder == null) {
                    Object lockRef = this.lock;
                    synchronized (lockRef) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new managers.FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
            default:
                if (this.componentHolder == null) {
                    Object lockRef = this.lock;
                    synchronized (lockRef) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new managers.FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
        }
    }

    /**
     * Returns null only when the base context is null and hasInjected is false, as before the
     * first attach; otherwise it returns the wrapper, building it first if needed.
     */
    @Override
    public final Context getContext() {
        switch (this.variant) {
            case 0:
                if (super.getContext() == null && !this.hasInjected) {
                    return null;
                }
                this.ensureComponentManager();
                return this.componentManager;
            case 1:
                if (super.getContext() == null && !this.hasInjected) {
                    return null;
                }
                this.ensureComponentManagerAlt();
                return this.componentManager;
            case 2:
                if (super.getContext() == null && !this.hasInjected) {
                    return null;
                }
                this.ensureComponentManagerCategories();
                return this.componentManager;
            default:
                if (super.getContext() == null && !this.hasInjected) {
                    return null;
                }
                this.ensureComponentManagerBasket();
                return this.componentManager;
        }
    }

    /**
     * All four branches pass this fragment and the default factory to
     * KClassifier.getFragmentFactory and return its result.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * super.onAttach runs first so that super.getContext() is set when the wrapper is built, and
     * injection runs last, after the wrapper exists.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.variant) {
            case 0:
                super.onAttach(context);
                this.ensureComponentManager();
                this.injectFragment();
                break;
            case 1:
                super.onAttach(context);
                this.ensureComponentManagerAlt();
                this.injectFragment();
                break;
            case 2:
                super.onAttach(context);
                this.ensureComponentManagerCategories();
                this.injectFragment();
                break;
            default:
                super.onAttach(context);
                this.ensureComponentManagerBasket();
                this.injectFragment();
                break;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.variant) {
            case 0:
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                // Each call clones the inflater with a new wrapper built from that inflater and
                // this fragment, so views inflated for this fragment see the wrapper; the original
                // inflater is left unchanged.
                return layoutInflater.cloneInContext(new managers.ComponentContextWrapper(layoutInflater, this));
            case 1:
                LayoutInflater layoutInflater2 = super.onGetLayoutInflater(bundle);
                return layoutInflater2.cloneInContext(new managers.ComponentContextWrapper(layoutInflater2, this));
            case 2:
                LayoutInflater layoutInflater3 = super.onGetLayoutInflater(bundle);
                return layoutInflater3.cloneInContext(new managers.ComponentContextWrapper(layoutInflater3, this));
            default:
                LayoutInflater layoutInflater4 = super.onGetLayoutInflater(bundle);
                return layoutInflater4.cloneInContext(new managers.ComponentContextWrapper(layoutInflater4, this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
            case 0:
                super.onAttach(activity);
                // A wrapper made at an earlier attach must belong to this same activity; attaching
                // to a different activity after the wrapper exists fails this check instead of
                // reusing the old wrapper.
                boolean condition = (this.componentManager == null) 
                        || (managers.FragmentComponentManager.findActivity(this.componentManager) == activity);
                Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager();
                // Repeats the ensure and inject steps of onAttach(Context); when both overloads
                // run, the second pass changes nothing because the wrapper exists and injected is
                // set.
                this.injectFragment();
                break;
            case 1:
                super.onAttach(activity);
                boolean condition2 = (this.componentManager == null) 
                        || (managers.FragmentComponentManager.findActivity(this.componentManager) == activity);
                Preconditions.checkState(condition2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerAlt();
                this.injectFragment();
                break;
            case 2:
                super.onAttach(activity);
                boolean condition3 = (this.componentManager == null) 
                        || (managers.FragmentComponentManager.findActivity(this.componentManager) == activity);
                Preconditions.checkState(condition3, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerCategories();
                this.injectFragment();
                break;
            default:
                super.onAttach(activity);
                boolean condition4 = (this.componentManager == null) 
                        || (managers.FragmentComponentManager.findActivity(this.componentManager) == activity);
                Preconditions.checkState(condition4, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerBasket();
                this.injectFragment();
                break;
        }
    }
}
