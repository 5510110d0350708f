package com.rallemex.rallemex.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import app.component.ActivityComponent
import app.component.SingletonComponent
import app.local.LocalStorage
import com.base.helper.AppUpdateHelper
import com.base.helper.apprating.AppReviewManager
import dagger.hilt.internal.Preconditions
import dagger.hilt.EntryPoints
import com.google.android.gms.internal.measurement.EO
import com.rallemex.shared.managers.AnalyticsManager
import componentmanager.ActivityComponentHolder
import componentmanager.ComponentManager
import componentmanager.RetainedComponentViewModel
import injection.ActivityComponentImpl
import injection.FragmentHostComponent
import loader.DefaultLoader
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.InternalViewModelFactory
import viewmodelfactory.ViewModelFactoryEntryPoint
import java.util.Objects

/**
 * The generated injection part of [ContainerActivity]: its activity component (built once, on the
 * activity-retained component that its view model store keeps), the injected fields set as soon as
 * a context is available, and the view model factory that builds the injectable view models.
 */
abstract class Hilt_ContainerActivity(@LayoutRes contentLayoutId: Int) : DefaultLoader(contentLayoutId), ComponentManager {

    var extrasHolder: EO? = null
    private var injected = false

    private val component by lazy {
        FragmentHostComponent(
            (application as ComponentManager).generatedComponent() as SingletonComponent,
            ActivityComponentHolder(this, 1).generatedComponent() as ActivityComponent,
            this
        )
    }

    init {
        addOnContextAvailableListener {
            inject()
        }
    }

    override fun generatedComponent(): Any = component

    /** Sets the container's injected fields once, from the singleton and the activity scope. */
    fun inject() {
        if (injected) return
        injected = true
        val singleton = component.singletonComponent as SingletonComponent
        val activity = this as ContainerActivity
        activity.analyticsManager = singleton.analyticsManager.get() as AnalyticsManager
        activity.localRepo = singleton.localStorage()
        activity.reviewManager = component.activityScope.firstProvider.get() as AppReviewManager
        activity.networkService = singleton.apiService.get() as ApiService
        activity.appUpdateHelper = component.activityScope.secondProvider.get() as AppUpdateHelper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        val component = EntryPoints.get(this, ViewModelFactoryEntryPoint::class.java) as ActivityComponentImpl
        return InternalViewModelFactory(
            component.viewModelKeys(),
            Objects.requireNonNull(defaultViewModelProviderFactory),
            ViewModelComponentBuilder(component.singletonComponent, component.retainedComponent)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val e = ActivityComponentHolder.viewModelProvider(this, this)
            .get(RetainedComponentViewModel::class.java).savedStateHolder
        extrasHolder = e
        // Extras are set only while unset; onDestroy clears them so the next creation sets them
        // again.
        if (e.b == null) {
            Preconditions.checkState(e.a, "setExtras should only be called for an Activity that extends ComponentActivity")
            e.b = defaultViewModelCreationExtras
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        extrasHolder?.b = null
    }
}
