/*
 * Serves as the shared base for several screens, with an integer type that picks the layout in the
 * constructor and the subclass cast at injection. On attach it wraps the host context in a
 * ComponentContextWrapper, lazily builds one FragmentComponentManager under a lock, and injects a
 * menu item dispatcher into the concrete subclass once. getContext and the layout inflater then
 * hand out the wrapped context instead of the raw one. It also drives the pre-checkout flow
 * through an activity-scoped cart view model. routeNextStep walks the availability, region, date
 * and customization checks before creating the cart, and addSameDayButton extends an alert with an
 * optional button.
 */
package app.datepicker

import actions.ConfirmAction
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.sheet.BaseScreenFragment
import app.ui.sheet.DeepLinkRouter
import callbacks.AlertCallback
import session.SessionHolder
import clicks.ClickExt
import com.rallemex.rallemex.ShoppingCartViewModel as PreCheckoutViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasFragment
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import dagger.hilt.internal.Preconditions
import com.google.android.material.button.MaterialButton
import componentmanager.ComponentManager
import app.text2.DateUtils
import app.component.FragmentObserver as CheckoutStateObserver
import app.component.FragmentComponent
import app.text.MenuItemDispatcher
import dialogs.DialogExt
import dialogs.DialogHelper
import app.helper.AppHelpers
import app.helper.ViewBindingUtils
import user.KClassifier
import binding.BindingDelegateFactory
import java.util.Date
import managers.ComponentContextWrapper
import managers.FragmentComponentManager
import navigation.navigateSafe
import observers.LambdaObserver
import unnamed.CartUtils
import precheckout.PreCheckoutCallback
import app.util2.AppUtils
import text.TextExt

abstract class HiltFragmentBase : BaseScreenFragment, ComponentManager {
    /**
     * Created by whichever ensureContextType method runs first and reused after that; getContext
     * returns it instead of the base context.
     */
    @JvmField
    var componentContextWrapper: ComponentContextWrapper? = null
    /**
     * Volatile so the unlocked null check in resolveComponent sees a manager that another thread
     * published.
     */
    @JvmField
    @Volatile
    var componentManager: FragmentComponentManager? = null
    // 0 date picker, 1 canvas, 2 product customize, 3 city search, 4 product detail
    @JvmField
    var fragmentType: Int = 0
    /**
     * Set from BindingDelegateFactory.shouldKeepContext when the wrapper is built. While it is
     * true, getContext keeps returning the wrapper even when the base context is gone.
     */
    @JvmField
    var contextAttached: Boolean = false
    /**
     * Monitor that guards creation of componentManager; it is assigned by the type-based
     * constructor.
     */
    @JvmField
    var lock: Any? = null
    /**
     * Lets injectFragment assign the dispatcher field at most once per instance, even though both
     * onAttach overloads call it.
     */
    @JvmField
    var injected: Boolean = false
    /**
     * Scoped to the host activity, so every screen built on this base within one activity shares
     * the same cart state.
     */
    private val sharedViewModel: PreCheckoutViewModel by activityViewModels()

    /**
     * Passes the layout straight to the superclass; the flag is ignored and the type-based fields
     * keep their defaults.
     */
    constructor(contentLayoutId: Int, unusedFlag: Boolean) : super(contentLayoutId)

    /**
     * Maps the type to its layout, and any value other than 1 to 4 gets the date picker layout.
     * Example: HiltFragmentBase(3) inflates fragment_city_search.
     */
    constructor(fragmentType: Int) : this(
        when (fragmentType) {
            1 -> R.layout.canvas_fragment
            2 -> R.layout.fragment_product_customize
            3 -> R.layout.fragment_city_search
            4 -> R.layout.fragment_product_detail
            else -> R.layout.datepicker_fragment
        }, false
    ) {
        this.fragmentType = fragmentType
        this.contextAttached = false
        this.lock = Any()
        this.injected = false
    }

    /**
     * Uses double-checked creation. The outer check skips locking once the manager exists, and the
     * inner check stops two threads that both saw null from building two managers. Each call then
     * asks the manager for its component.
     */
    private fun resolveComponent(): Any {
        if (this.componentManager == null) {
            val lock = this.lock
            synchronized(lock!!) {
                if (this.componentManager == null) {
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    /**
     * Every type resolves through the same lazily built manager.
     */
    final override fun generatedComponent(): Any = when (this.fragmentType) {
        3, 2, 1, 0 -> this.resolveComponent()
        else -> this.resolveComponent()
    }

    /**
     * Returns null only when the framework has no context and contextAttached is false. Otherwise
     * it makes sure the wrapper exists and returns it. Example: after detach with contextAttached
     * true, super.getContext() is null but the wrapper is still returned.
     */
    final override fun getContext(): Context? = when (this.fragmentType) {
        3 -> if (super.getContext() == null && !this.contextAttached) null
             else { this.ensureContextType3(); this.componentContextWrapper }
        2 -> if (super.getContext() == null && !this.contextAttached) null
             else { this.ensureContextType2(); this.componentContextWrapper }
        1 -> if (super.getContext() == null && !this.contextAttached) null
             else { this.ensureContextType1(); this.componentContextWrapper }
        0 -> if (super.getContext() == null && !this.contextAttached) null
             else { this.ensureContextType0(); this.componentContextWrapper }
        else -> if (super.getContext() == null && !this.contextAttached) null
             else { this.ensureContextType4(); this.componentContextWrapper }
    }

    /**
     * Wraps the superclass factory through KClassifier.getFragmentFactory, so view models
     * requested by this fragment come from that factory.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = KClassifier.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Order matters here. super.onAttach runs first so that super.getContext() is set when the
     * wrapper is built, and the wrapper exists before injection resolves the component.
     */
    final override fun onAttach(context: Context) {
        when (this.fragmentType) {
            3 -> { super.onAttach(context); this.ensureContextType3(); this.injectFragment() }
            2 -> { super.onAttach(context); this.ensureContextType2(); this.injectFragment() }
            1 -> { super.onAttach(context); this.ensureContextType1(); this.injectFragment() }
            0 -> { super.onAttach(context); this.ensureContextType0(); this.injectFragment() }
            else -> { super.onAttach(context); this.ensureContextType4(); this.injectFragment() }
        }
    }

    /**
     * Runs the same steps as the Context overload. It also requires that an existing wrapper was
     * built on this same activity, and fails with the given message if the fragment is attached
     * again to a different one.
     */
    final override fun onAttach(activity: Activity) {
        when (this.fragmentType) {
            3 -> {
                super.onAttach(activity)
                val wrapper = this.componentContextWrapper
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                this.ensureContextType3(); this.injectFragment()
            }
            2 -> {
                super.onAttach(activity)
                val wrapper = this.componentContextWrapper
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                this.ensureContextType2(); this.injectFragment()
            }
            1 -> {
                super.onAttach(activity)
                val wrapper = this.componentContextWrapper
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                this.ensureContextType1(); this.injectFragment()
            }
            0 -> {
                super.onAttach(activity)
                val wrapper = this.componentContextWrapper
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                this.ensureContextType0(); this.injectFragment()
            }
            else -> {
                super.onAttach(activity)
                val wrapper = this.componentContextWrapper
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
                this.ensureContextType4(); this.injectFragment()
            }
        }
    }

    /**
     * Builds the wrapper only on the first call and keeps it on later calls. It reads
     * super.getContext() because calling the overridden getContext would come back through these
     * methods. All five variants have the same body.
     */
    open fun ensureContextType0() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = ComponentContextWrapper(super.getContext(), this)
            this.contextAttached = BindingDelegateFactory.shouldKeepContext(super.getContext())
        }
    }

    open fun ensureContextType1() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = ComponentContextWrapper(super.getContext(), this)
            this.contextAttached = BindingDelegateFactory.shouldKeepContext(super.getContext())
        }
    }

    open fun ensureContextType2() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = ComponentContextWrapper(super.getContext(), this)
            this.contextAttached = BindingDelegateFactory.shouldKeepContext(super.getContext())
        }
    }

    open fun ensureContextType3() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = ComponentContextWrapper(super.getContext(), this)
            this.contextAttached = BindingDelegateFactory.shouldKeepContext(super.getContext())
        }
    }

    open fun ensureContextType4() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = ComponentContextWrapper(super.getContext(), this)
            this.contextAttached = BindingDelegateFactory.shouldKeepContext(super.getContext())
        }
    }

    /**
     * Injects the dispatcher into the subclass that the type selects: 2 goes to TorviTraFragment,
     * and any type outside 0 to 3 goes to ProductDetailFragment. fragmentType must match the
     * concrete class, or the cast throws ClassCastException. The flag is set before the component
     * is resolved.
     */
    fun injectFragment() {
        when (this.fragmentType) {
            3 -> if (!this.injected) {
                this.injected = true
                (this as CitySearchFragment).mMultipleItemReselectedListener = (this.generatedComponent() as FragmentComponent).singleton.menuItemDispatcherProvider.get() as MenuItemDispatcher
            }
            2 -> if (!this.injected) {
                this.injected = true
                (this as TorviTraFragment).mMultipleItemReselectedListener = (this.generatedComponent() as FragmentComponent).singleton.menuItemDispatcherProvider.get() as MenuItemDispatcher
            }
            1 -> if (!this.injected) {
                this.injected = true
                (this as CanvasFragment).mMultipleItemReselectedListener = (this.generatedComponent() as FragmentComponent).singleton.menuItemDispatcherProvider.get() as MenuItemDispatcher
            }
            0 -> if (!this.injected) {
                this.injected = true
                (this as DatePickerFragment).mMultipleItemReselectedListener = (this.generatedComponent() as FragmentComponent).singleton.menuItemDispatcherProvider.get() as MenuItemDispatcher
            }
            else -> if (!this.injected) {
                this.injected = true
                (this as ProductDetailFragment).mMultipleItemReselectedListener = (this.generatedComponent() as FragmentComponent).singleton.menuItemDispatcherProvider.get() as MenuItemDispatcher
            }
        }
    }

    /**
     * Registers a fragment result listener under the key "Result.AuthPreCheckoutFragment", handled
     * by a PreCheckoutCallback built with argument 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = PreCheckoutCallback(this, 0)
        AppUtils.setResultListener(this, "Result.Auth" + "PreCheckoutFragment",
            com.skydoves.balloon.D(3, "PreCheckoutFragment", callback))
    }

    /**
     * Clones the inflater onto a new wrapper around the inflater's own context, so views inflated
     * here see the component context. A fresh wrapper is made on each call; the field is not
     * reused.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val base = super.onGetLayoutInflater(savedInstanceState)
        return base.cloneInContext(ComponentContextWrapper(base.context, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use the view lifecycle owner, so they follow the view's lifetime rather
        // than the fragment's.
        this.sharedViewModel.cartResultState.observe(getViewLifecycleOwner(), LambdaObserver(19,
            PreCheckoutCallback(this, 1)))
        val viewModel = this.sharedViewModel
        // The checkout event observer receives this fragment twice, once in each of its roles,
        // plus the view model it observes.
        viewModel.checkoutEvent.observe(this.getViewLifecycleOwner(),
            CheckoutStateObserver(this, viewModel, this))
    }

    /**
     * Decides the next screen for the current session's order in a fixed sequence: unavailable
     * product, missing region, missing date, pending customization, then cart creation. Returns
     * without action when the session has no order.
     */
    fun routeNextStep() {
        val viewModel = this.sharedViewModel
        // Creates the shared session holder on first use, so the session lookup below always has a
        // holder.
        if (SessionHolder.instance == null) {
            SessionHolder.instance = SessionHolder(1)
        }
        val store = SessionHolder.instance!!
        val order = store.session() ?: return
        val selection = order.salesDetail
        if (selection != null) {
            val availability = selection.productAvailable
            // A null availability counts as available. Only an explicit unavailable flag shows the
            // modal, with an empty body when the message is null.
            if (availability != null && !availability.isAvailable) {
                DialogExt.showMessageModal(this, selection.productAvailable?.message ?: "", selection.productAvailable?.title)
                return
            }
        }
        // A non-empty region list or a skippable city step lets the flow continue; otherwise
        // control falls through to the city search at the end.
        val cityCode = CartUtils.getRegionIdList()
        if (!cityCode.isNullOrEmpty() || order.citySkippable) {
            // A delivery that needs a date always forces the check. Otherwise the product's own
            // rule applies unless dateEnabled is explicitly false, and null counts as enabled.
            // Example: delivery not requiring a date, dateEnabled null, product requiring one
            // gives dateCheckNeeded true.
            val deliveryDateRequired = selection?.delivery()?.isDateRequired()
            var dateCheckNeeded = false
            if (deliveryDateRequired == true) {
                dateCheckNeeded = true
            } else if (order.dateEnabled != false) {
                dateCheckNeeded = selection?.product()?.isDateRequired() == true
            }
            if (dateCheckNeeded) {
                val slot = order.dateRange
                var dateText: String? = null
                // A missing slot leaves dateText null, and a slot without a date gives "". Both
                // send the user to the date picker; only a formatted day name lets the flow pass.
                if (slot != null) {
                    val date = slot.date as Date?
                    dateText = if (date != null) DateUtils.DATE_FORMAT_DAY_NAME.format(date) else ""
                }
                if ((dateText ?: "").length == 0) {
                    navigateSafe(DeepLinkRouter.createFragmentDestination(R.id.datePickerFragment))
                    return
                }
            }
            // Canvas products are customized on CanvasFragment and other products on
            // TorviTraFragment. The class check stops a screen from reopening itself.
            if (order.needsCustomization && order.hasCompletedStatus() && javaClass != CanvasFragment::class.java) {
                AppHelpers.openCanvasOrCustomize(this)
                return
            }
            if (order.needsCustomization && !order.hasCompletedStatus() && javaClass != TorviTraFragment::class.java) {
                AppHelpers.openCanvasOrCustomize(this)
                return
            }
            // Reached only when every earlier check has passed without returning.
            viewModel.createShoppingCart()
            return
        }
        // The order waits for its place: the city search goes on with it once one is picked.
        order.enabled = true
        navigateSafe(DeepLinkRouter.createFragmentDestination(R.id.citySearchFragment))
    }

    /**
     * Always shows the alert with the message. The extra button is added only when both phone and
     * address are non-empty and the alert contains the alertModalRoot container.
     */
    fun addSameDayButton(message: SpannableStringBuilder, address: CharSequence?,
        phone: String?, confirmAction: ConfirmAction) {
        val alert = DialogHelper.showDialog(this, false, AlertCallback(20, message, confirmAction))
        if (!phone.isNullOrEmpty() && !address.isNullOrEmpty()) {
            val root: ViewGroup? = alert.findViewById<LinearLayout>(R.id.alertModalRoot)
            if (root != null) {
                // Inflated with attachToRoot false so it takes layout params from root, then added
                // explicitly on the next line.
                val btnView = LayoutInflater.from(this.requireContext())
                    .inflate(R.layout.content_same_day_btn, root, false)
                root.addView(btnView)
                // A layout without sameDayBtn throws, naming the missing ID by its resource name.
                val sameDayBtn = ViewBindingUtils.findChildViewById(R.id.sameDayBtn, btnView) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + btnView.resources.getResourceName(R.id.sameDayBtn))
                // the inflated layout's root must be a LinearLayout
                btnView as LinearLayout
                // The button label is the address. The click is debounced and hands the phone
                // number to AlertCallback.
                TextExt.setSpannedText(sameDayBtn, SpannableString(address), null)
                ClickExt.setDebouncedClickListener(sameDayBtn, AlertCallback(21, phone, this))
            }
        }
    }
}
