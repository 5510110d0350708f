/*
 * Bundles many unrelated zero-argument actions into one Function0. The integer kind picks a branch
 * in invoke, and that branch casts payload to the type it expects, so the caller must pair each
 * kind with the right payload or the cast throws ClassCastException. Most branches return a
 * fragment's arguments Bundle and throw IllegalStateException when it is null. The others read
 * lazily produced values, build descriptor collections or scopes, push checkout or discount input
 * into a view model, run a task, or create a listener. Any kind not matched by 0 to 28 falls
 * through to the final branch, which expects a CSLineStepView.
 */
package app.dispatch3

import android.view.View
import androidx.fragment.app.AA
import androidx.fragment.app.viewModels
import annotations.AnnotationDefaults
import annotations.Lookup
import app.coupon.listeners.PagerChangeListener
import app.helper.BundleFactory
import app.kotlin.types.TypeUtils
import app.types.ScopeFactory
import app.types3.Sentinel
import callbacks.SwitchedCallback
import callbacks.SwitchedObserver
import com.base.extensions.ChangeTabTask
import com.base.views.CSLineStepView
import com.rallemex.rallemex.content.ContentFragment
import com.rallemex.rallemex.coupon.CouponsTermsOfUseSheet
import com.rallemex.rallemex.coupon.component.CouponPayErrorDialog
import com.rallemex.rallemex.coupon.component.CouponSmallView
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.torvitra.TorviTraPreviewFragment
import com.rallemex.rallemex.productdetail.FullSpecSheet
import com.rallemex.rallemex.productdetail.FullTextSheet
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.ui.auth.AuthPagerFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.checkout.discount.DiscountSheet
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment
import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet
import com.rallemex.rallemex.ui.gallery.sheet.ImageUploadTypeChooseSheet
import com.rallemex.rallemex.ui.order.detail.CargoTrackWebViewFragment
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.rallemex.ui.order.detail.sheet.OrderDetail2Sheet
import com.rallemex.rallemex.ui.search.SearchFragment
import com.rallemex.rallemex.ui.shared.vm.CouponViewModel
import declarations.ClassDescriptor
import declarations.DelegatingConstructor
import declarations.DeviceInfo
import declarations.FunctionBase
import declarations.ReceiverParameter
import declarations.ScopeHolder
import declarations.TypeParameter
import descriptors.LazyHolder
import deserialization.ExpandedClassDescriptor
import factories.DescriptorFactory
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.types.A
import kotlin.reflect.jvm.internal.impl.types.Variance
import app.annotation.Name
import naming.NameConstants
import resolve.Annotated
import resolve.ImplicitContextReceiver
import scopes.LazyResult

/**
 * kind is a val, so an instance runs the same branch on every call. payload is held as Any and is
 * only checked by the cast inside that branch.
 */
class SwitchedThunk(
    val kind: Int,
    val payload: Any,
) : Function0<Any?> {
    /**
     * The return type is Any? because branches yield Bundles, Unit, an Int, lists, a set, a scope
     * or a listener. Callers cast the result to whatever their kind produces.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Hands out a value computed once. The stored computation is run, cast to BuiltInsImpl
            // and then cleared, so a second call finds null and throws AssertionError.
            0 -> {
                payload as ClassKind2
                val computation = payload.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val value = computation.invoke() as BuiltInsImpl
                // The field is cleared only after the run and the cast succeed. If the computation
                // throws, or returns something other than BuiltInsImpl, the field stays set and a
                // later call can try again.
                payload.settingsComputation = null
                value
            }
            1 -> {
                val fragment = payload as TorviTraFragment
                // Returns the arguments Bundle as held by the fragment. The other fragment
                // branches work the same way. A fragment created without arguments fails here with
                // an IllegalStateException whose message names the fragment.
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            2 -> {
                val fragment = payload as TorviTraPreviewFragment
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            3 -> {
                val fragment = payload as CitySearchSheet
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            4 -> {
                val fragment = payload as CollectionTabItemFragment
                // Unlike the other fragment branches, missing arguments do not fail here. They
                // fall back to BundleFactory.emptyBundle(), so the read below gives its default.
                val args = fragment.arguments ?: BundleFactory.emptyBundle()
                val type: KClass<*> = Int::class
                // type is Int::class, so the Int branch runs and TAB_ID is read with getInt. For
                // example, arguments without TAB_ID give -1, and TAB_ID set to 3 gives 3.
                when (type) {
                    String::class -> args.getString("TAB_ID", "")
                    Int::class -> args.getInt("TAB_ID", -1)
                    Double::class -> args.getDouble("TAB_ID", -1.0)
                    else -> error("Not handled ${Int::class}")
                } as Int
            }
            // Calls the holder's scopeFactory with Sentinel and casts the outcome to LazyResult.
            // Any other result type throws ClassCastException.
            5 -> (payload as LazyHolder).scopeFactory.invoke(Sentinel) as LazyResult
            6 -> {
                val fragment = payload as AuthPagerFragment
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            7 -> {
                val fragment = payload as ContentFragment
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            8 -> {
                val lookup = payload as Lookup
                // Finds the entry registered under lookup.key in lookup.registry and returns
                // whatever its resolve() yields.
                lookup.registry.find(lookup.key).resolve()
            }
            9 -> {
                val fragment = payload as CollectionDetailFragment
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            10 -> {
                val fragment = payload as CouponsTermsOfUseSheet
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            11 -> {
                val sheet = payload as DiscountSheet
                // The typed code is copied into couponCode before applyDiscount(false) runs, so
                // that call sees the current input. Null text gives a null code, and an empty
                // field gives an empty string.
                sheet.couponCode = sheet.binding.codeInput.text?.toString()
                sheet.applyDiscount(false)
                Unit
            }
            12 -> {
                val fragment = payload as CargoTrackWebViewFragment
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            13 -> {
                val fragment = payload as OrderDetailFragment2
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            14 -> {
                val fragment = payload as CouponPayErrorDialog
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            15 -> {
                val owner = payload as CouponSmallView
                // Gets a fragment for the view through AA.ad and returns that fragment's
                // CouponViewModel. viewModels() with no factory uses the fragment's default
                // factory, and reading value creates the instance on first access and reuses it
                // afterwards.
                val fragment = AA.ad(owner)
                fragment.viewModels<CouponViewModel>().value
            }
            16 -> {
                val classDescriptor = payload as ClassDescriptor
                // payload must be an ExpandedClassDescriptor. When it has no underlying class, the
                // result is an empty list. Otherwise one constructor descriptor is built per
                // underlying constructor that survives the steps below.
                val expanded = classDescriptor as ExpandedClassDescriptor
                val underlying = expanded.underlyingClass
                if (underlying == null) {
                    emptyList<Any>()
                } else {
                    val created = ArrayList<FunctionBase>()
                    // One constructor per constructor of the underlying class, with the expanded type substituted in
                    for (constructor in underlying.constructors) {
                        val storageManager = classDescriptor.storageManager
                        // A substitutor is built from expandedType through A.d for each
                        // constructor. A null substitutor drops this constructor.
                        val substitutor = if (expanded.underlyingClass == null) null else A.d(expanded.expandedType)
                        val aliasConstructor: FunctionBase? = if (substitutor != null) {
                            val substituted = constructor.substitute(substitutor)
                            // A null substitution drops this constructor instead of failing the
                            // whole list.
                            if (substituted != null) {
                                val annotations = (constructor as Annotated).annotations
                                val original = constructor as FunctionBase
                                val kind = original.kind
                                val source = classDescriptor.source
                                // The new descriptor keeps the original constructor's annotations
                                // and kind. It takes the expanded class as container, the class's
                                // source, and the substituted constructor.
                                val result: FunctionBase = DelegatingConstructor(
                                    storageManager,
                                    classDescriptor,
                                    substituted,
                                    null,
                                    annotations,
                                    kind,
                                    source,
                                )
                                // Value parameters are rebuilt under result with the same
                                // substitutor. A null list drops this constructor as well.
                                val valueParameters = FunctionBase.substituteValueParameters(
                                    result,
                                    original.valueParameters,
                                    substitutor,
                                    false,
                                    false,
                                    null,
                                )
                                if (valueParameters != null) {
                                    // The return type is the substituted constructor's return
                                    // type, unwrapped and lowered if flexible. It is then given
                                    // the expanded class's default type through withAbbreviation.
                                    val returnType = TypeUtils.withAbbreviation(
                                        TypeUtils.lowerIfFlexible((substituted as FunctionBase).returnType.unwrap()),
                                        expanded.defaultType,
                                    )
                                    val extensionReceiver = original.extensionReceiverParameter
                                    val emptyAnnotations = AnnotationDefaults.EMPTY
                                    // If the original has an extension receiver, that receiver's
                                    // type is substituted invariantly and gets empty annotations.
                                    // Otherwise there is no receiver.
                                    val receiverParameter = if (extensionReceiver != null) {
                                        DescriptorFactory.createReceiverParameter(
                                            result,
                                            substitutor.g(Variance.INVARIANT, extensionReceiver.type),
                                            emptyAnnotations,
                                        )
                                    } else {
                                        null
                                    }
                                    val owner = expanded.underlyingClass
                                    val contextReceivers = if (owner != null) {
                                        // Each context receiver's type is substituted invariantly,
                                        // and its original label is kept. It is named from the
                                        // prefix plus its index, so index 0 yields the prefix
                                        // followed by _0, and index 1 yields _1.
                                        original.contextReceiverParameters.mapIndexed { index, parameter ->
                                            val type = substitutor.g(Variance.INVARIANT, parameter.type)
                                            val receiver = parameter.value as ImplicitContextReceiver
                                            val contextReceiver = ImplicitContextReceiver(owner, type, receiver.labelName)
                                            ReceiverParameter(
                                                owner,
                                                contextReceiver,
                                                emptyAnnotations,
                                                Name.fromString(NameConstants.contextReceiverPrefix + "_" + index),
                                            )
                                        }
                                    } else {
                                        emptyList()
                                    }
                                    // Assembles the descriptor from the pieces built above: the
                                    // receivers, the class's declared type parameters, the rebuilt
                                    // parameters and the return type. It also gets FINAL modality
                                    // and the expanded class's visibility.
                                    result.initialize(
                                        receiverParameter,
                                        null,
                                        contextReceivers,
                                        classDescriptor.declaredTypeParameters,
                                        valueParameters,
                                        returnType,
                                        Modality.FINAL,
                                        classDescriptor.visibility,
                                    )
                                    result
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // Only fully built constructors are collected. The list can therefore be
                        // shorter than underlying.constructors, or empty.
                        if (aliasConstructor != null) {
                            created.add(aliasConstructor)
                        }
                    }
                    created
                }
            }
            17 -> {
                val selection = payload as SelectionMapper<*, *>
                // The scope is named after the selection's name, so a name T gives "Scope for type
                // parameter T". It covers the upper bounds of the descriptor, which must be a
                // TypeParameter.
                ScopeFactory.create(
                    "Scope for type parameter ${(selection.name as Name).asString()}",
                    (selection.descriptor as TypeParameter).getUpperBounds(),
                )
            }
            18 -> {
                val holder = payload as ScopeHolder
                // Gathers every function and variable for each name the member index lists. The
                // HashSet keeps one copy of any member returned more than once.
                val members = HashSet<Any?>()
                for (name in holder.memberIndex.names.invoke() as Set<Name>) {
                    // The same non-tracked location is passed for every name, so these lookups are
                    // not attributed to a tracked location.
                    val location = NoLookupLocation.FOR_NON_TRACKED_SCOPE
                    members.addAll(holder.functions(name, location))
                    members.addAll(holder.variables(name, location))
                }
                members
            }
            // Reads the lazy value, which is computed on first access, and casts it to List. Any
            // other type throws ClassCastException.
            19 -> (payload as DeviceInfo).lazy.value as List<*>
            20 -> {
                val fragment = payload as FullSpecSheet
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            21 -> {
                val fragment = payload as FullTextSheet
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            22 -> {
                val fragment = payload as ProductDetailFragment
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            23 -> {
                val fragment = payload as InvoiceFragment
                // request is taken before applyInputsToRequest runs. The consent flags below are
                // written into this same object.
                val request = fragment.getViewModel15().invoiceRequest
                fragment.applyInputsToRequest()
                // Each consent flag is copied only from a visible checkbox. A hidden box leaves
                // the request's existing value unchanged.
                if (fragment.getBinding37().dataPermissionCheckBox.visibility == View.VISIBLE) {
                    request.isPermittedData = fragment.getBinding37().dataPermissionCheckBox.isChecked
                }
                if (fragment.getBinding37().permissionCheckBox.visibility == View.VISIBLE) {
                    request.isPermitted =
                        fragment.getBinding37().permissionCheckBox.isChecked
                }
                // Loading is switched on before the observer is attached. The observer is
                // registered against viewLifecycleOwner, which ties it to the fragment's view
                // lifecycle, and it wraps a callback holding this fragment.
                fragment.getViewModel15().setLoading(true)
                val state = fragment.getViewModel15().stateFlow
                state.observe(
                    fragment.viewLifecycleOwner,
                    SwitchedObserver(0, SwitchedCallback(0, fragment)),
                )
                Unit
            }
            24 -> {
                val fragment = payload as ImageUploadTypeChooseSheet
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            25 -> {
                val fragment = payload as SearchFragment
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            26 -> {
                val fragment = payload as CollectionAddNewProductSheet
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            27 -> {
                val fragment = payload as OrderDetail2Sheet
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            28 -> {
                val uploadFragment = payload as ChangeTabTask
                // Runs the task and returns Unit, discarding any result.
                uploadFragment.invoke()
                Unit
            }
            else -> {
                // Handles every kind outside 0 to 28, including negative values. It returns a new
                // PagerChangeListener built with 9 and the view.
                val view = payload as CSLineStepView
                PagerChangeListener(9, view)
            }
        }
}
