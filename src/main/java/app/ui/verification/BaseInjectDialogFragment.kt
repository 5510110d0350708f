/*
 * Shared base for two dialog fragments, where originatingModule picks the layout, the context
 * set-up path and which injector runs. Attaching wraps the host context in a
 * ComponentContextWrapper and then injects once through a FragmentComponentManager that is created
 * lazily. Once the view exists the fragment registers as an API handler, and onResume sizes the
 * window. onDestroyView hides the loader, unregisters and delivers the stored result before the
 * superclass tears the view down.
 */
package app.ui.verification

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import app.session.viewmodel.ApiHandlerViewModel
import app.ui3.ResultStore
import binding.BindingDelegateFactory
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.component.CouponPayErrorDialog
import com.rallemex.rallemex.ui.order.security.OrderVerificationDialog
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.CSApiHandlerRegister
import dagger.hilt.internal.Preconditions
import componentmanager.ComponentManager
import coupon.CouponPayErrorDialog_GeneratedInjector
import extras.ViewModelExtrasInitializer
import managers.ComponentContextWrapper
import managers.FragmentComponentManager
import lazyinit.DialogLazyInitializer
import registry.ApiHandlerRegistry
import registry.ApiHandlerRegistryProvider
import user.KClassifier
import unnamed.AlertPresenter
import unnamed.Scope

public abstract class Hilt_BaseInjectDialogFragment(
  layoutId: Int,
  flag: Boolean
) : DialogFragment(layoutId), ComponentManager, CSApiHandlerRegister, Scope.Dialog {
  /**
   * Stays null until the first initialize call, and getContext hands back this wrapper instead of
   * the raw host context.
   */
  var componentContext: ComponentContextWrapper? = null

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager created
   * on another thread.
   */
  @Volatile
  var componentManager: FragmentComponentManager? = null

  // 0 selects the order verification dialog, any other value the coupon error dialog
  var originatingModule: Int = 0

  /**
   * Set from shouldKeepContext, and it lets getContext keep returning the wrapper when the
   * superclass context is null.
   */
  var contextReady: Boolean = false

  var componentManagerLock: Any = Any()

  /**
   * Both onAttach overloads call inject, and this flag makes the second call do nothing.
   */
  var injected: Boolean = false

  /**
   * The index passed to DialogLazyInitializer selects what it builds, and the casts below read
   * index 0 as an ApiHandler, 1 as a Dialog and 2 as a Number width.
   */
  val apiHandlerLazy: Lazy<Any?> = lazy(DialogLazyInitializer(this, 0))

  val apiHandlerViewModel: ApiHandlerViewModel by viewModels()

  val loadingDialogLazy: Lazy<Any?> = lazy(DialogLazyInitializer(this, 1))

  val apiHandlerRegistry: ApiHandlerRegistry by ApiHandlerRegistryProvider.lazyRegistry()

  val dialogWidthLazy: Lazy<Any?> = lazy(DialogLazyInitializer(this, 2))

  /** What the dialog hands back to the screen below it; delivered when its view goes. */
  val lifecycleHelper: ResultStore by lazy { ResultStore() }

  /**
   * Only 1 picks the coupon error layout, and every other value, 0 included, picks the order
   * verification layout.
   */
  public constructor(originatingModule: Int) : this(
    if (originatingModule == 1) R.layout.dialog_coupon_error else R.layout.dialog_order_verification,
    false
  ) {
    this.originatingModule = originatingModule
    contextReady = false
    componentManagerLock = Any()
    injected = false
  }

  final override fun onApiRequestStarted() {}

  final override val apiHandler: ApiHandler get() {
    return apiHandlerLazy.value as ApiHandler
  }

  /**
   * Reading the lazy value builds the loading dialog even if it was never shown, so onDestroyView
   * always has one to dismiss.
   */
  final override fun hideLoading() {
    getLoadingDialog().dismiss()
  }

  final override fun onApiRequestFinished() {}

  final override fun onApiRequestFailed() {}

  final override fun show(transaction: FragmentTransaction, tag: String?): Int {
    return super.show(transaction, tag)
  }

  final override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
  }

  /**
   * The flag is set before the injector runs, so a failed injection is not retried, and the cast
   * throws ClassCastException if the subclass does not match originatingModule.
   */
  protected open fun inject() {
    if (!injected) {
      injected = true
      when(originatingModule) {
        0 -> (generatedComponent() as OrderVerificationDialog_GeneratedInjector).injectOrderVerificationDialog(this as OrderVerificationDialog)
        else -> (generatedComponent() as CouponPayErrorDialog_GeneratedInjector).injectCouponPayErrorDialog(this as CouponPayErrorDialog)
      }    }
  }

  /**
   * Both set-up variants share this body, and only the first call creates the wrapper, so later
   * calls keep the first context.
   */
  open fun initializeComponentContext() {
    if (componentContext == null) {
      componentContext = ComponentContextWrapper(super<DialogFragment>.getContext(), this)
      contextReady = BindingDelegateFactory.shouldKeepContext(super<DialogFragment>.getContext())
    }
  }

  open fun initializeComponentContextLegacy() {
    if (componentContext == null) {
      componentContext = ComponentContextWrapper(super<DialogFragment>.getContext(), this)
      contextReady = BindingDelegateFactory.shouldKeepContext(super<DialogFragment>.getContext())
    }
  }

  /**
   * Double-checked locking means at most one manager is created even when threads race on the
   * first call.
   */
  final override fun generatedComponent(): Any {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  /**
   * Dependencies looked up through this context resolve against this fragment's component, and the
   * method returns null when detached unless contextReady is set.
   */
  final override fun getContext(): Context? {
    if (super<DialogFragment>.getContext() != null || contextReady) {
      when(originatingModule) {
        0 -> initializeComponentContextLegacy()
        else -> initializeComponentContext()
      }
      return componentContext
    }
    return null
  }

  /**
   * The initializer receives the default extras, and that same object is then returned.
   */
  final override val defaultViewModelCreationExtras get() =
    super.defaultViewModelCreationExtras.also { defaultCreationExtras ->
      ViewModelExtrasInitializer.initialize(defaultCreationExtras, this)
    }

  final override val defaultViewModelProviderFactory get() =
    KClassifier.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  /**
   * The wrapper is built before inject, so injected members can reach a context tied to this
   * fragment.
   */
  final override fun onAttach(context: Context) {
    super.onAttach(context)
    when(originatingModule) {
      0 -> initializeComponentContextLegacy()
      else -> initializeComponentContext()
    }
    inject()
  }

  /**
   * Dismisses the loading dialog, unregisters and hands the stored result on before super, so the
   * registry no longer holds this fragment once its view is gone.
   */
  final override fun onDestroyView() {
    hideLoading()
    apiHandlerRegistry.unregister(this)
    lifecycleHelper.deliverTo(this)
    super.onDestroyView()
  }

  /**
   * Views inflated through the clone get a context bound to this fragment and not the bare host
   * context.
   */
  final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
  }

  final override fun onResume() {
    super.onResume()
    // A null dialog or window makes this a no-op, and otherwise the width comes from the lazy
    // value at index 2 while the height wraps the content.
    dialog?.window?.setLayout((dialogWidthLazy.value as Number).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This registration pairs with the unregister call in onDestroyView.
    registerApiHandler()
  }

  final override fun onApiRequestCancelled() {}

  /**
   * This returns the same lazily created instance as getLoadingDialog.
   */
  final override val loader: Dialog get() = getLoadingDialog()

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  override lateinit var alerterFactory: AlertPresenter.Factory

  final fun getLoadingDialog(): Dialog {
    return loadingDialogLazy.value as Dialog
  }

  final override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrappedActivity = componentContext
    // This check throws when an earlier wrapper belongs to a different activity than the one now
    // attaching.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) === activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    when(originatingModule) {
      0 -> initializeComponentContextLegacy()
      else -> initializeComponentContext()
    }
    inject()
  }
}
