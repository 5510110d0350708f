/*
 * Supplies ViewModelProvider factories for a Hilt-style component graph. RetainedComponentFactory
 * builds an activity-retained component from the application's singleton component and wraps it,
 * with saved state from the creation extras, in a RetainedComponentViewModel.
 * ComponentViewModelFactory receives a pair of singleton and retained components, builds a
 * per-view-model component with its own SavedStateHandle and lifecycle, then picks a provider by
 * the requested class's name. ViewModelInitializerFactory instead matches the requested class
 * against a list of initializer lambdas. The per-view-model lifecycle is registered as a closeable
 * on the created view model, so it is closed when that view model is cleared.
 */
package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.google.common.collect.ImmutableMap
import common.ObjectPair
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import di.ActivityRetainedComponentImpl
import di.SingletonComponentImpl
import di.ViewModelComponentImpl
import javax.inject.Provider
import retained.RetainedComponentEntryPoint
import retained.RetainedComponentViewModel
import retained.SavedStateHolder

/**
 * components.first must be a SingletonComponentImpl and components.second an
 * ActivityRetainedComponentImpl; otherwise the casts in create throw ClassCastException.
 */
class ComponentViewModelFactory(private val components: ObjectPair) : ViewModelProvider.Factory {

    /**
     * Resolves the view model by exactly one of two routes: a provider found under modelClass.name
     * with no creation callback in the extras, or an assisted factory together with a callback;
     * every other combination throws before any view model is built.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // A fresh lifecycle for each created view model; it is tied to that instance alone through
        // the closeable added at the end.
        val lifecycle = ViewModelRetainedLifecycle()
        // createSavedStateHandle reads the saved-state registry owner and view model store owner
        // from the extras, so extras lacking those keys make this throw.
        val handle = extras.createSavedStateHandle()
        // Each call builds a new component from the two shared parent components plus this call's
        // own handle and lifecycle.
        val component = ViewModelComponentImpl(
            components.first as SingletonComponentImpl,
            components.second as ActivityRetainedComponentImpl,
            handle,
            lifecycle
        )
        // The entry point is cast back to the concrete component class so its provider properties
        // can be read directly.
        val entryPoint = EntryPoints.get(component, ViewModelMapEntryPoint::class.java) as ViewModelComponentImpl
        // View model providers keyed by class name
        val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(114)
        // Each key must equal Class.getName() of the view model class exactly, short names
        // included; for example a request for a class whose name is "a9.O" is answered by
        // viewModelProvider5. The expected size given above matches the 114 entries put here.
        builder.put("com.rallemex.rallemex.dock.account.B", entryPoint.accountViewModelProvider)
        builder.put("n5.N", entryPoint.viewModelProvider2)
        builder.put("l4.I", entryPoint.viewModelProvider3)
        builder.put("com.rallemex.rallemex.ui.address.list.A", entryPoint.addressListViewModelProvider)
        builder.put("a9.O", entryPoint.viewModelProvider5)
        builder.put("bc.A", entryPoint.viewModelProvider6)
        builder.put("com.rallemex.rallemex.ui.shared.vm.A", entryPoint.sharedViewModelProvider)
        builder.put("q4.G", entryPoint.viewModelProvider8)
        builder.put("r4.G", entryPoint.viewModelProvider9)
        builder.put("u4.G", entryPoint.viewModelProvider10)
        builder.put("com.rallemex.rallemex.ui.basket.B", entryPoint.basketViewModelProvider)
        builder.put("e5.B", entryPoint.viewModelProvider12)
        builder.put("r3.AC", entryPoint.viewModelProvider13)
        builder.put("l0.D", entryPoint.viewModelProvider14)
        builder.put("com.rallemex.rallemex.canvas.A", entryPoint.canvasViewModelProvider)
        builder.put("g5.H", entryPoint.viewModelProvider16)
        builder.put("p5.P", entryPoint.viewModelProvider17)
        builder.put("com.rallemex.rallemex.ui.cards.save.A", entryPoint.cardSaveViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.cards.list.A", entryPoint.cardListViewModelProvider)
        builder.put("l5.H", entryPoint.viewModelProvider20)
        builder.put("com.rallemex.rallemex.changepassword.A", entryPoint.changePasswordViewModelProvider)
        builder.put("f0.J", entryPoint.viewModelProvider22)
        builder.put("f6.F", entryPoint.viewModelProvider23)
        builder.put("com.rallemex.rallemex.ui.checkout.city.C", entryPoint.checkoutCityViewModelProvider)
        builder.put("y6.F", entryPoint.viewModelProvider25)
        builder.put("com.rallemex.rallemex.ui.collection.createorupdate.B", entryPoint.collectionCreateOrUpdateViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.collection.collectiondetail.C", entryPoint.collectionDetailViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.collection.updateproduct.B", entryPoint.collectionUpdateProductViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.collection.B", entryPoint.collectionViewModelProvider)
        builder.put("a4.K", entryPoint.viewModelProvider30)
        builder.put("com.rallemex.rallemex.ui.comment.list.A", entryPoint.commentListViewModelProvider)
        builder.put("i7.H", entryPoint.viewModelProvider32)
        builder.put("n7.C", entryPoint.viewModelProvider33)
        builder.put("p7.C", entryPoint.viewModelProvider34)
        builder.put("v0.D", entryPoint.viewModelProvider35)
        builder.put("q7.D", entryPoint.viewModelProvider36)
        builder.put("a1.I", entryPoint.viewModelProvider37)
        builder.put("y0.AR", entryPoint.viewModelProvider38)
        builder.put("com.rallemex.rallemex.ui.shared.vm.B", entryPoint.sharedSecondaryViewModelProvider)
        builder.put("d1.H", entryPoint.viewModelProvider40)
        builder.put("com.rallemex.rallemex.datepicker.A", entryPoint.datePickerViewModelProvider)
        builder.put("t7.A", entryPoint.viewModelProvider42)
        builder.put("o8.O", entryPoint.viewModelProvider43)
        builder.put("n8.H", entryPoint.viewModelProvider44)
        builder.put("w5.C", entryPoint.viewModelProvider45)
        builder.put("n1.C", entryPoint.viewModelProvider46)
        builder.put("h9.V", entryPoint.viewModelProvider47)
        builder.put("w4.D", entryPoint.viewModelProvider48)
        builder.put("s9.D", entryPoint.viewModelProvider49)
        builder.put("com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel", entryPoint.garvaDexPagerViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.garvadex.E", entryPoint.garvaDexViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.order.gardelor.A", entryPoint.gardeLorViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.home.A", entryPoint.homeViewModelProvider)
        builder.put("na.G", entryPoint.viewModelProvider54)
        builder.put("com.rallemex.rallemex.ui.valletix.B", entryPoint.valleTixViewModelProvider)
        builder.put("f8.O", entryPoint.viewModelProvider56)
        builder.put("com.rallemex.rallemex.ui.checkout.invoice.A", entryPoint.invoiceViewModelProvider)
        builder.put("com.rallemex.rallemex.ivr.B", entryPoint.ivrViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.loyalty.tabs.A", entryPoint.loyaltyTabsViewModelProvider)
        builder.put("g8.K", entryPoint.viewModelProvider60)
        builder.put("d7.O", entryPoint.viewModelProvider61)
        builder.put("b1.P", entryPoint.viewModelProvider62)
        builder.put("t8.D", entryPoint.viewModelProvider63)
        builder.put("v8.A", entryPoint.viewModelProvider64)
        builder.put("w8.M", entryPoint.viewModelProvider65)
        builder.put("l8.J", entryPoint.viewModelProvider66)
        builder.put("n9.E", entryPoint.viewModelProvider67)
        builder.put("e9.H", entryPoint.viewModelProvider68)
        builder.put("s3.AJ", entryPoint.viewModelProvider69)
        builder.put("com.rallemex.rallemex.ui.order.security.A", entryPoint.orderSecurityViewModelProvider)
        builder.put("r3.AE", entryPoint.viewModelProvider71)
        builder.put("a9.AH", entryPoint.viewModelProvider72)
        builder.put("c9.E", entryPoint.viewModelProvider73)
        builder.put("com.rallemex.rallemex.ui.checkout.payment.B", entryPoint.paymentViewModelProvider)
        builder.put("com.rallemex.rallemex.torvitra.C", entryPoint.torviTraViewModelProvider)
        builder.put("com.rallemex.rallemex.productdetail.B", entryPoint.productDetailViewModelProvider)
        builder.put("j9.M", entryPoint.viewModelProvider77)
        builder.put("m8.M", entryPoint.viewModelProvider78)
        builder.put("q4.U", entryPoint.viewModelProvider79)
        builder.put("r5.D", entryPoint.viewModelProvider80)
        builder.put("r9.J", entryPoint.viewModelProvider81)
        builder.put("com.rallemex.rallemex.ui.reminder.list.B", entryPoint.reminderListViewModelProvider)
        builder.put("com.rallemex.rallemex.ui.reminder.orders.C", entryPoint.reminderOrdersViewModelProvider)
        builder.put("w9.N", entryPoint.viewModelProvider84)
        builder.put("q8.J", entryPoint.viewModelProvider85)
        builder.put("d4.D", entryPoint.viewModelProvider86)
        builder.put("e6.I", entryPoint.viewModelProvider87)
        builder.put("com.rallemex.rallemex.ui.search.C", entryPoint.searchViewModelProvider)
        builder.put("z9.K", entryPoint.viewModelProvider89)
        builder.put("e0.E", entryPoint.viewModelProvider90)
        builder.put("com.rallemex.rallemex.A", entryPoint.appViewModelProvider)
        builder.put("p9.C", entryPoint.viewModelProvider92)
        builder.put("da.J", entryPoint.viewModelProvider93)
        builder.put("h6.F", entryPoint.viewModelProvider94)
        builder.put("ea.D", entryPoint.viewModelProvider95)
        builder.put("ea.J", entryPoint.viewModelProvider96)
        builder.put("h4.B", entryPoint.viewModelProvider97)
        builder.put("l6.Q", entryPoint.viewModelProvider98)
        builder.put("j4.E", entryPoint.viewModelProvider99)
        builder.put("i4.E", entryPoint.viewModelProvider100)
        builder.put("s8.A", entryPoint.viewModelProvider101)
        builder.put("ga.K", entryPoint.viewModelProvider102)
        builder.put("ha.G", entryPoint.viewModelProvider103)
        builder.put("ka.J", entryPoint.viewModelProvider104)
        builder.put("ja.E", entryPoint.viewModelProvider105)
        builder.put("ab.L", entryPoint.viewModelProvider106)
        builder.put("ab.U", entryPoint.viewModelProvider107)
        builder.put("ab.AH", entryPoint.viewModelProvider108)
        builder.put("d6.D", entryPoint.viewModelProvider109)
        builder.put("eb.F", entryPoint.viewModelProvider110)
        builder.put("cb.P", entryPoint.viewModelProvider111)
        builder.put("cb.AK", entryPoint.viewModelProvider112)
        builder.put("o6.Y", entryPoint.viewModelProvider113)
        builder.put("o6.Z", entryPoint.viewModelProvider114)
        // The whole map is rebuilt on every create call; buildOrThrow throws
        // IllegalArgumentException if a key appears twice, and the lookup yields null for any
        // class not listed.
        val provider = builder.buildOrThrow()[modelClass.name]
        // The cast checks only that the value is a one-argument function; mismatched parameter or
        // return types would surface only when it is invoked.
        @Suppress("UNCHECKED_CAST")
        val creationCallback = extras[ViewModelCallbacks.CREATION_CALLBACK_KEY] as ((Any) -> ViewModel)?
        EntryPoints.get(component, ViewModelMapEntryPoint::class.java)
        // Assisted factories are looked up by the Class object itself, unlike the name-keyed
        // providers above.
        val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]
        val viewModel: ViewModel
        // Without an assisted factory, a supplied callback is an error and a provider is required.
        if (assistedFactory == null) {
            if (creationCallback != null) {
                throw IllegalStateException("Found creation callback but class " + modelClass.name
                        + " does not have an assisted factory specified in @HiltViewModel.")
            }
            if (provider == null) {
                throw IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.name
                        + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
            }
            // provider.get() builds the instance; the cast assumes every provider in the map
            // produces a ViewModel.
            viewModel = provider.get() as ViewModel
        } else {
            // Being registered in both maps throws AssertionError, unlike the
            // IllegalStateException thrown for the other mismatches.
            if (provider != null) {
                throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                        + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
            }
            if (creationCallback == null) {
                throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                        + " using @AssistedInject but no creation callback was provided in CreationExtras.")
            }
            // The callback is handed the assisted factory and must return the view model built
            // from it.
            viewModel = creationCallback.invoke(assistedFactory)
        }
        // ViewModel closes added closeables when it is cleared, which ends this call's lifecycle
        // together with the view model.
        viewModel.addCloseable(LifecycleCloseable(lifecycle))
        // The cast to T is unchecked because of erasure; a provider registered under the wrong
        // name would fail only where the caller uses the result as its expected type.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}

/**
 * Uses the activity only to reach its application context, from which the singleton component is
 * obtained.
 */
class RetainedComponentFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // The saved state holder is built from the raw extras before any component is created.
        val stateHolder = SavedStateHolder(extras)
        // Looks up the entry point on the application object; the result must be a
        // SingletonComponentImpl or the cast throws, and its singletonComponent property seeds the
        // retained component below.
        val singletonComponent = (EntryPoints.get(
            Contexts.getApplication(activity.applicationContext),
            RetainedComponentEntryPoint::class.java
        ) as SingletonComponentImpl).singletonComponent
        // Each create call builds a separate retained component, so sharing one depends on the
        // returned view model being reused.
        val retainedComponent = ActivityRetainedComponentImpl(singletonComponent)
        @Suppress("UNCHECKED_CAST")
        return RetainedComponentViewModel(retainedComponent, stateHolder) as T
    }
}

/**
 * Creates view models by searching a list of class-to-initializer pairs instead of a dependency
 * graph.
 */
class ViewModelInitializerFactory(initializers: Array<out ViewModelInitializer<*>>) :
    ViewModelProvider.Factory {

    /**
     * The array is stored as passed, so later changes the caller makes to that same array are seen
     * by create.
     */
    private val initializers = initializers

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        val kotlinClass = modelClass.kotlin
        // copyOf searches a snapshot of the array; when two initializers name the same class, the
        // first in array order wins and the second is never used.
        val initializer = initializers.copyOf().firstOrNull { it.clazz == kotlinClass }
        // Null when no initializer matched the requested class.
        val viewModel = initializer?.initializer?.invoke(extras)
        // as? T cannot check the erased type, so only a null result, meaning no matching
        // initializer, reaches the exception.
        @Suppress("UNCHECKED_CAST")
        return viewModel as? T
            ?: throw IllegalArgumentException("No initializer set for given " +
                    "class ${kotlinClass.qualifiedName}")
    }
}
