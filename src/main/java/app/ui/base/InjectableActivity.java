/*
 * Base activity that builds its dependency component lazily and runs injectIfNeeded through a
 * context-available listener. It also supplies a view model factory that wraps the default one
 * with injecting support. On create it fetches a RetainedViewModel through the component holder,
 * keeps that view model's holder, and stores the default creation extras in it when none are set.
 * On destroy it clears them again.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.lifecycle.BO;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;
import com.google.android.gms.internal.measurement.EO;

import java.util.Objects;

import app.component.ViewModelComponent;
import app.menu2.CompatActivity;

import builders.ViewModelComponentBuilder;

import components.ComponentManager;

import extras.ViewModelExtras;

import factories.ViewModelFactory;

import managers.ComponentHolder;
import managers.RetainedViewModel;

import reflection.ClassRefs;

import viewmodel.FactoryEntryPoint;
import viewmodel.InjectingViewModelFactory;

public abstract class InjectableActivity extends CompatActivity implements ComponentManager {

    public EO stateHolder;

    public InjectableActivity() {
        // LifecycleCallback type 0 calls injectIfNeeded on this activity, so the instance must
        // also be a BaseActivity or the cast throws ClassCastException.
        this.addOnContextAvailableListener(new LifecycleCallback((BaseActivity) this, 0));
    }

    public volatile ComponentHolder componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ComponentHolder getComponentManager() {
        // Double-checked creation on componentLock with a volatile field, so concurrent callers
        // share one ComponentHolder.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this, 0);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final BO getDefaultViewModelProviderFactory() {
        BO defaultFactory = super.getDefaultViewModelProviderFactory();

        ViewModelComponent vmcm = (ViewModelComponent) EntryPoints.get(this, FactoryEntryPoint.class);
        ViewModelFactory fm = vmcm.viewModelFactory();

        ViewModelComponentBuilder sharedComp = new ViewModelComponentBuilder(
                vmcm.singleton,
                vmcm.activityComponent
        );
        // requireNonNull throws NullPointerException if the superclass supplies no default
        // factory.
        return new InjectingViewModelFactory(fm, Objects.requireNonNull(defaultFactory), sharedComp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentHolder retainedHolder = (ComponentHolder) this.getComponentManager().host;
        EO holder = ((RetainedViewModel) ComponentHolder.viewModelProvider(
                retainedHolder.owner,
                (CompatActivity) retainedHolder.host
        ).get(ClassRefs.kotlinClass(RetainedViewModel.class))).holder;
        stateHolder = holder;

        // The extras are written only when b is empty, so an already set value is kept; checkState
        // fails unless holder.a is true.
        if (holder.b == null) {
            ViewModelExtras extras = getDefaultViewModelCreationExtras();
            Preconditions.checkState(holder.a, "setExtras should only be called for an Activity that extends ComponentActivity");
            holder.b = extras;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clear the extras held for this activity
        EO holder = this.stateHolder;
        // stateHolder stays null if onCreate never reached the assignment, hence the check.
        if (holder != null) {
            holder.b = null;
        }
    }

    public abstract void injectIfNeeded();
}
