/*
 * Holder is a general two-slot object: the meaning of first and second depends on the integer type
 * picked by the constructor that built it. One class fills many roles: polynomial arithmetic over
 * a ModulusField, a codeword column over a BoundingBox, form-field lists, a collapsing app-bar
 * effect, order verification events, stream pairs, HTTP and IPC callbacks, and a type-checker
 * context. Each method casts the slots back to the types its role expects, so a method called on a
 * Holder built for another role fails with ClassCastException. Most type-checker overrides
 * delegate to TypeOperations and pass this as the context where one is needed. The companion holds
 * a lazily created singleton and a few stateless helpers.
 */
package app.core2

import adapters.ResultListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.fragment.app.Fragment
import barcode.ModulusField
import callbacks.ValueCallback
import calls.CallExchange
import capture.CapturedTypeImpl
import checkout.VerificationHost
import checks.Preconditions
import codec.StreamCodec
import collectors.ForwardingCollector
import com.rallemex.rallemex.network.model.OrderCodeType
import com.rallemex.rallemex.network.model.OrderPageCustomerVerifyType
import com.rallemex.rallemex.ui.order.security.OrderVerification
import com.rallemex.library.gallery.ui.GallerySharedViewModel
import com.google.android.datatransport.cct.internal.ComplianceData.ProductIdOrigin
import com.google.android.gms.internal.measurement.AQ
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.material.appbar.AppBarLayout
import com.huawei.hms.support.api.PendingResultImpl
import com.huawei.hms.support.log.HMSLog
import compliance.ComplianceInfo
import compliance.ProductIdentifier
import config.AppConfig
import content.ContentModel
import datatypes.DataType
import detection.BoundingBox
import detection.Codeword
import dialogs.ConfirmListener
import errors.ErrorTypes
import exchange.RequestSink
import exchange.ResponseSource
import extensions.BooleanUtils
import filters.FilterState
import flow.DataCollector
import flow.DataFlow
import forms.FormBody
import forms.FormBuilder
import fragments.FragmentResults
import functions.Action
import gallery.GalleryCollector
import gallery.GalleryFlow
import hooks.HolderHook
import http.CallbackExecutor
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import ipc.ResultCallback
import jvmtypes.SpecialFlexibleType
import kotlin.reflect.jvm.internal.impl.types.checker.B
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import mathutils.MathUtils
import measurement.MeasurementService
import media.VideoSize
import media.VideoState
import modules.ModuleHost
import observers.ObserverAdapter
import org.json.JSONException
import org.json.JSONObject
import orders.OrderActions
import orders.OrderPageInfo
import orderstate.OrderActionState
import prompts.PromptFragment
import runnables.CallbackDispatch
import runnables.VerificationResultHandler
import stores.EventStore
import streams.DataSink
import streams.DataSource
import streams.StreamPair
import tasks.TaskListener
import tasks.TaskObserver
import tasks.TaskResult
import timing.Timeout
import typechecker.DefaultTypePreparator
import typechecker.DefaultTypeRefiner
import typechecker.EqualityAxioms
import typechecker.TypeCheckerContext
import typechecker.TypeOperations
import types.FlexibleType
import app.kotlin.types.KotlinType
import types.SimpleType
import types.TypeCheckState
import types.TypeConstructor
import types.TypeSupport
import app.kotlin.types.UnwrappedType
import typesystem.CapturedConstructorMarker
import s30.CapturedTypeMarker
import s30.FlexibleTypeMarker
import s30.KotlinTypeMarker
import typesystem.RigidTypeMarker
import s30.SimpleTypeMarker
import s30.TypeArgumentListMarker
import s30.TypeArgumentMarker
import s30.TypeConstructorMarker
import s30.TypeParameterMarker
import urls.canonicalize
import verification.StrangerNoticeObserver
import verification.VerificationDialogObserver
import work.TaskRegistry
import java.util.Formatter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared holder whose two slots are interpreted differently depending on [type].
 */
class Holder : ResponseCallback, TypeCheckerContext, ConfirmListener, StreamPair, DataFlow, TaskListener,
    ResultCallback, ValueCallback {

    /**
     * Fixed at construction. toString and collect read it to choose their branch; the other
     * methods only assume their matching slot contents.
     */
    @JvmField
    val type: Int

    /**
     * Untyped slot. Each role casts it to its own type, and it may stay null for several
     * constructors.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, paired with first. In several roles it holds the callback or helper
     * that works on what first holds.
     */
    @JvmField
    var second: Any? = null

    /**
     * Pre-fills both slots only for types 2, 7 and 9. Any other type leaves first null and puts a
     * fresh placeholder object in second; getInstance uses this path with type 0.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> {
                // addFormField and addEncodedFormField append names to first and values to second
                // in step. Index i of each list therefore forms one field.
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
            }
            7 -> {
                // Scratch rectangles that applyCollapseEffect rewrites on every call: first
                // receives the view bounds and second the clip bounds.
                first = Rect()
                second = Rect()
            }
            9 -> {
                // checkVerification emits on these events and observeVerification subscribes to
                // them. first carries the stranger notice and second carries the guest
                // verification request.
                first = LiveEvent()
                second = LiveEvent()
            }
            else -> {
                second = Any()
            }
        }
    }

    /**
     * Stores both slots as given, with no checks, so the caller decides which role this Holder
     * plays.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Takes second before first, the reverse of the three-argument constructor. The extra boolean
     * only tells the two overloads apart.
     */
    constructor(type: Int, second: Any?, first: Any?, flag: Boolean) {
        this.type = type
        this.second = second
        this.first = first
    }

    /**
     * Leaves both slots null; later setters such as setProductId and setOriginEventOverride fill
     * them.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Role 17 keeps the store in second and starts first as an empty set. HolderHook(this) is
     * registered with the host between those two assignments.
     */
    constructor(host: ModuleHost, store: EventStore) {
        type = 17
        second = store
        host.register(HolderHook(this))
        first = HashSet<Any?>()
    }

    /**
     * Preconditions.checkNotNull rejects a null config before any slot is filled. The role then
     * starts with an empty map in first and an empty list in second.
     */
    constructor(builder: FormBuilder, config: AppConfig) {
        type = 25
        Preconditions.checkNotNull(config)
        first = HashMap<Any?, Any?>()
        second = ArrayList<Any?>()
    }

    /**
     * Context for areEqualConstructors. The mapping may be null, and the equality axioms must be
     * present because that method casts second without a null check.
     */
    constructor(constructorMapping: HashMap<*, *>?, equalityAxioms: EqualityAxioms) {
        type = 4
        first = constructorMapping
        second = equalityAxioms
    }

    constructor(context: Context?, resources: Resources) {
        type = 6
        first = context
        second = resources
    }

    /**
     * Coefficients are ordered from highest degree to lowest; coefficient(degree) reads index
     * size-1-degree. An empty array is rejected. Leading zeros are stripped so that
     * coefficients[0] is the leading term, which isZero and degree depend on. Example: [0,0,3,5]
     * becomes [3,5] with degree 1, and [0,0,0] becomes [0], the zero polynomial.
     */
    constructor(field: ModulusField, coefficients: IntArray) {
        type = 23
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        first = field
        val length = coefficients.size
        // Starts at 1 because index 0 is already known to be zero whenever this loop runs.
        var firstNonZero = 1
        if (length > 1 && coefficients[0] == 0) {
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            // Every coefficient was zero, so the polynomial collapses to the single-element zero
            // array.
            if (firstNonZero == length) {
                second = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                // Copies from the first non-zero coefficient to the end; the new length is the old
                // length minus the number of skipped leading zeros.
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                second = trimmed
            }
        } else {
            // A single coefficient, or a non-zero leading one, is stored as the caller's array
            // itself without copying.
            second = coefficients
        }
    }

    /**
     * Copies the box, then allocates one codeword slot per image row from minY to maxY inclusive.
     * For example, minY 10 and maxY 14 give 5 slots, and imageRowToIndex maps row 12 to slot 2.
     */
    constructor(boundingBox: BoundingBox) {
        type = 22
        first = BoundingBox(boundingBox)
        second = arrayOfNulls<Codeword>(boundingBox.maxY - boundingBox.minY + 1)
    }

    /**
     * The exchange's codec must be a StreamCodec, or the cast throws. The request sink and
     * response source both wrap the same exchange and come from the codec's streams; sink() and
     * source() later hand them out.
     */
    constructor(exchange: CallExchange) {
        type = 10
        val codec = exchange.codec as StreamCodec
        first = RequestSink(exchange, codec.streams().sink(), -1L, true)
        second = ResponseSource(exchange, codec.streams().source(), -1L, true)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: Holder? = null

        /**
         * Double-checked locking on the class object. The volatile field lets the unsynchronized
         * first check skip the lock once the instance exists, and the second check inside the lock
         * stops two racing threads from each creating a Holder. The singleton is built with type
         * 0.
         */
        @JvmStatic
        fun getInstance(): Holder {
            if (instance == null) {
                synchronized(Holder::class.java) {
                    if (instance == null) {
                        instance = Holder(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun firstAsString(holder: Holder): String? {
            return holder.first as String?
        }

        /**
         * A null map yields an empty JSONObject. Keys are cast to String, so a key of another type
         * throws ClassCastException, which is not caught here. If a put raises JSONException, the
         * loop stops and the error is logged, and the entries written so far stay in the returned
         * object.
         */
        @JvmStatic
        fun mapToJson(map: LinkedHashMap<*, *>?): JSONObject {
            val json = JSONObject()
            if (map != null) {
                try {
                    for ((key, value) in map) {
                        json.put(key as String?, value)
                    }
                } catch (e: JSONException) {
                    SdkLog.error("hmsSdk", "Exception occured when transferring bundle to json")
                }
            }
            return json
        }

        @JvmStatic
        fun contentOf(holder: Holder): ContentModel? {
            return holder.second as ContentModel?
        }

        @JvmStatic
        fun actionStateOf(actions: OrderActions?): OrderActionState {
            return OrderActionState(
                BooleanUtils.orFalse(actions?.isEditable()),
                BooleanUtils.orFalse(actions?.isCancellable())
            )
        }

        @JvmStatic
        fun newDataType(cls: Class<*>): DataType {
            try {
                return cls.getDeclaredConstructor().newInstance() as DataType
            } catch (e: Exception) {
                if (e is InstantiationException) {
                    throw IllegalArgumentException("dataType doesn't have default constructor", e)
                }
                if (e is IllegalAccessException) {
                    throw IllegalArgumentException("dataType default constructor is not accessible", e)
                }
                if (e is ReflectiveOperationException) {
                    throw IllegalArgumentException("Linkage exception", e)
                }
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Returns the same rigid type with its nullability flag set, delegating to TypeOperations.
     */
    override fun markNullable(rigid: RigidTypeMarker): SimpleType {
        return TypeOperations.withNullability(rigid, true)
    }

    override fun supertypes(constructor: TypeConstructorMarker): Collection<*> {
        return TypeOperations.supertypes(constructor)
    }

    override fun isCapturedTypeImpl(captured: CapturedTypeMarker): Boolean {
        return captured is CapturedTypeImpl
    }

    override fun typeConstructorOf(rigid: RigidTypeMarker): TypeConstructorMarker {
        return TypeOperations.typeConstructor(rigid)
    }

    /**
     * In this role first is a VideoState and second an optional ValueCallback. A non-positive
     * width or height keeps the stored value. For example, a state of 1280x600 receiving a size of
     * 0x720 becomes 1280x720, and the callback then gets [1280, 720].
     */
    override fun onValue(value: Any?) {
        val size = value as VideoSize
        val state = first as VideoState
        val width = size.width
        if (width > 0) {
            state.width = width
        }
        val height = size.height
        if (height > 0) {
            state.height = height
        }
        val callback = second as ValueCallback?
        callback?.onValue(intArrayOf(state.width, state.height))
    }

    override fun isClassConstructor(constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.isClassConstructor(constructor)
    }

    override fun asCaptured(simple: SimpleTypeMarker): CapturedTypeMarker? {
        return TypeOperations.asCapturedType(this, simple)
    }

    /**
     * Accepts two list representations. A simple type acts as its own argument list and is indexed
     * through TypeOperations. Otherwise the list must be an ArgumentList, and any other
     * implementation throws IllegalStateException.
     */
    override fun argumentAt(list: TypeArgumentListMarker, index: Int): TypeArgumentMarker {
        if (list is SimpleTypeMarker) {
            return TypeOperations.argument(list as KotlinTypeMarker, index)
        }
        if (list !is ArgumentList) {
            throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
        return list[index] as TypeArgumentMarker
    }

    /**
     * Unregisters the stored observer under the registry's own lock, so it cannot race other code
     * that takes that lock.
     */
    override fun onTaskFinished(result: TaskResult) {
        val registry = first as TaskRegistry
        val observer = second as TaskObserver
        synchronized(registry.lock) {
            registry.listeners.remove(observer)
        }
    }

    override fun asArgument(kotlinType: KotlinTypeMarker): TypeArgumentMarker {
        return TypeOperations.asTypeArgument(kotlinType)
    }

    /**
     * Bounds-checked form of argumentOf. For a type with 2 arguments, index 2 or -1 returns null
     * instead of throwing.
     */
    override fun argumentOrNull(rigid: RigidTypeMarker, index: Int): TypeArgumentMarker? {
        if (index >= 0 && index < TypeOperations.argumentCount(rigid)) {
            return TypeOperations.argument(rigid, index)
        }
        return null
    }

    /**
     * Calls TypeOperations.asFlexibleType and returns nothing.
     */
    override fun inspectFlexible(kotlinType: KotlinTypeMarker) {
        TypeOperations.asFlexibleType(kotlinType)
    }

    override fun argumentOf(kotlinType: KotlinTypeMarker, index: Int): TypeArgumentMarker {
        return TypeOperations.argument(kotlinType, index)
    }

    override fun capturedConstructorOf(captured: CapturedTypeMarker): CapturedConstructorMarker {
        return TypeOperations.capturedConstructor(captured)
    }

    override fun parameterCount(constructor: TypeConstructorMarker): Int {
        return TypeOperations.parameterCount(constructor)
    }

    /**
     * A type that is not simple, such as a flexible one, makes asSimpleType return null, so the
     * result is false.
     */
    override fun isDefinitelyNotNull(kotlinType: KotlinTypeMarker): Boolean {
        val simple = TypeOperations.asSimpleType(kotlinType)
        return (if (simple != null) TypeOperations.asDefinitelyNotNull(simple) else null) != null
    }

    override fun capturedLowerType(captured: CapturedTypeMarker): KotlinTypeMarker? {
        return TypeOperations.lowerType(captured)
    }

    override fun asFlexible(kotlinType: KotlinTypeMarker): FlexibleTypeMarker? {
        return TypeOperations.asFlexibleType(kotlinType)
    }

    /**
     * Role where first holds the selected item labels and second the PromptFragment that receives
     * them.
     */
    override fun onConfirm() {
        @Suppress("UNCHECKED_CAST")
        (second as PromptFragment).onItemsSelected(first as Array<String>)
    }

    override fun isIntegerLiteralType(rigid: RigidTypeMarker): Boolean {
        return TypeOperations.isIntegerLiteral(TypeOperations.typeConstructor(rigid))
    }

    /**
     * Counterpart of argumentAt for sizes. Rigid types report their own argument count, an
     * ArgumentList reports its size, and anything else throws.
     */
    override fun argumentsSize(list: TypeArgumentListMarker): Int {
        if (list is RigidTypeMarker) {
            return TypeOperations.argumentCount(list as KotlinTypeMarker)
        }
        if (list !is ArgumentList) {
            throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
        return list.size
    }

    override fun projectionOf(constructor: CapturedConstructorMarker): TypeArgumentMarker {
        return TypeOperations.projection(constructor)
    }

    /**
     * An empty list throws, and a single type is returned unchanged. With two or more, each
     * element must be a SimpleType or a FlexibleType, or NoWhenBranchMatchedException is thrown.
     * Any error type turns the whole result into an INTERSECTION_OF_ERROR_TYPES error that names
     * the list.
     */
    override fun intersect(types: ArrayList<*>): KotlinTypeMarker {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            var hasError = false
            var hasFlexible = false
            // A single pass collects the lower bounds, where a simple type counts as its own lower
            // bound, and sets both flags.
            val lowerBounds = types.map { item ->
                val unwrapped = item as UnwrappedType
                hasError = hasError || TypeSupport.isError(unwrapped)
                when (unwrapped) {
                    is SimpleType -> unwrapped
                    is FlexibleType -> {
                        hasFlexible = true
                        unwrapped.lowerBound
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (hasError) {
                return ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            // If no input is flexible, only the lower bounds are passed to intersector.b.
            val intersector = B.a
            if (!hasFlexible) {
                return intersector.b(lowerBounds)
            }
            // At least one input was flexible, so the upper bounds are gathered as well. The two
            // results of intersector.b then become the lower and upper bound of a new flexible
            // type.
            val upperBounds = types.map { TypeSupport.upperBound(it as UnwrappedType) }
            return TypeSupport.flexibleType(intersector.b(lowerBounds), intersector.b(upperBounds))
        }
        return types.single() as UnwrappedType
    }

    override fun areIdentical(rigid: RigidTypeMarker, other: RigidTypeMarker): Boolean {
        return TypeOperations.areIdentical(rigid, other)
    }

    /**
     * A flexible type yields its upper bound. Anything else must be simple, because the final !!
     * throws NullPointerException when asSimpleType returns null.
     */
    override fun upperBoundOf(kotlinType: KotlinTypeMarker): RigidTypeMarker {
        val flexible = TypeOperations.asFlexibleType(kotlinType)
        if (flexible != null) {
            val upper = TypeOperations.upperBound(flexible)
            if (upper != null) {
                return upper
            }
        }
        return TypeOperations.asSimpleType(kotlinType)!!
    }

    override fun dependsOnConstructor(parameter: TypeParameterMarker, constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.dependsOnConstructor(parameter, constructor)
    }

    override fun captureStatusOf(captured: CapturedTypeMarker): CaptureStatus {
        return TypeOperations.captureStatus(captured)
    }

    override fun upperOfFlexible(flexible: FlexibleTypeMarker): SimpleType? {
        return TypeOperations.upperBound(flexible)
    }

    override fun captureForSubtyping(rigid: RigidTypeMarker): RigidTypeMarker? {
        val status = CaptureStatus.FOR_SUBTYPING
        return TypeOperations.capture(rigid)
    }

    /**
     * Dispatches on the executor held in second, passing the original callback from first.
     * onResponse passes 1 with the response, and this method passes 2 with the error.
     */
    override fun onFailure(call: HttpCall, error: Throwable) {
        val executor = (second as CallbackExecutor).executor
        val callback = first as ResponseCallback
        executor.execute(CallbackDispatch(this, callback, error, 2))
    }

    override fun isDenotable(constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.isDenotable(constructor)
    }

    /**
     * True when exactly one bound is marked nullable. A flexible type from String to String? gives
     * true, and a plain String gives false, since both bounds are the type itself.
     */
    override fun hasMixedNullability(unwrapped: UnwrappedType): Boolean {
        return TypeOperations.isMarkedNullable(lowerBoundOf(unwrapped)) !=
            TypeOperations.isMarkedNullable(upperBoundOf(unwrapped))
    }

    override fun possibleSupertypes(rigid: RigidTypeMarker): Collection<*> {
        return TypeOperations.possibleSupertypes(this, rigid)
    }

    override fun argumentVariance(argument: TypeArgumentMarker): TypeVariance {
        return TypeOperations.variance(argument)
    }

    override fun normalized(kotlinType: KotlinTypeMarker): KotlinTypeMarker {
        return TypeOperations.normalized(kotlinType)
    }

    override fun isIntersection(constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.isIntersection(constructor)
    }

    override fun isErrorType(kotlinType: KotlinTypeMarker): Boolean {
        return TypeOperations.isErrorType(kotlinType)
    }

    override fun simpleOf(kotlinType: KotlinType): SimpleType? {
        return TypeOperations.asSimpleType(kotlinType)
    }

    override fun isDefinitelyNotNullType(rigid: RigidTypeMarker): Boolean {
        return TypeOperations.asDefinitelyNotNull(rigid) != null
    }

    /**
     * Unwraps a definitely-not-null wrapper through rigidToSimple before testing for a captured
     * type.
     */
    override fun asCapturedRigid(rigid: RigidTypeMarker): CapturedTypeMarker? {
        return TypeOperations.asCapturedType(this, rigidToSimple(rigid))
    }

    override fun isIntegerLiteral(constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.isIntegerLiteral(constructor)
    }

    /**
     * Valid only for role 10, where first holds the RequestSink built from the exchange.
     */
    override fun sink(): DataSink {
        return first as RequestSink
    }

    /**
     * Needs a denotable constructor and a type that is not a stub type; both conditions must hold.
     */
    override fun isDenotableClassType(rigid: RigidTypeMarker): Boolean {
        return TypeOperations.isDenotable(constructorOf(rigid)) && !TypeOperations.isStubType(rigid)
    }

    override fun refined(kotlinType: KotlinTypeMarker): KotlinTypeMarker {
        return TypeOperations.refined(this, kotlinType)
    }

    /**
     * Compares the constructors of the two bounds. Simple types return the same type for both
     * bounds, so they always give false.
     */
    override fun hasDifferentBoundConstructors(kotlinType: KotlinTypeMarker): Boolean {
        return TypeOperations.typeConstructor(lowerBoundOf(kotlinType)) !=
            TypeOperations.typeConstructor(upperBoundOf(kotlinType))
    }

    /**
     * Both markers must be TypeConstructor, or require throws IllegalArgumentException. The
     * constructors count as equal if TypeOperations says so, or failing that if the equality
     * axioms in second say so, or failing that if the mapping in first maps either one onto the
     * other. With a mapping {A→B}, both (A,B) and (B,A) return true. A null mapping skips the last
     * check.
     */
    override fun areEqualConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        require(c1 is TypeConstructor)
        require(c2 is TypeConstructor)
        if (!TypeOperations.constructorsEqual(c1, c2)) {
            val constructorMapping = first as Map<*, *>?
            if (!(second as EqualityAxioms).areEqual(c1, c2)) {
                if (constructorMapping != null) {
                    val mappedFirst = constructorMapping[c1] as TypeConstructor?
                    val mappedSecond = constructorMapping[c2] as TypeConstructor?
                    if (mappedFirst != null && mappedFirst == c2 || mappedSecond != null && mappedSecond == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun asRigid(kotlinType: KotlinTypeMarker): RigidTypeMarker? {
        return TypeOperations.asSimpleType(kotlinType)
    }

    override fun isNothingType(rigid: RigidTypeMarker): Boolean {
        return TypeOperations.isNothing(TypeOperations.typeConstructor(rigid))
    }

    override fun prepareConstraint(rigid: RigidTypeMarker) {
        TypeOperations.prepareConstraint(rigid)
    }

    /**
     * The type checker's visit hook; this context does nothing on a visit.
     */
    override fun onTypeVisited(rigid: RigidTypeMarker, constructor: TypeConstructorMarker) {}

    override fun isProjectionNotNull(captured: CapturedTypeMarker): Boolean {
        return TypeOperations.isProjectionNotNull(captured)
    }

    override fun argumentCountOf(kotlinType: KotlinTypeMarker): Int {
        return TypeOperations.argumentCount(kotlinType)
    }

    /**
     * Valid only for role 10, where second holds the ResponseSource.
     */
    override fun source(): DataSource {
        return second as ResponseSource
    }

    /**
     * Replaces whatever first held with the new connection and binds through the application
     * context rather than the caller's context. The method returns whatever bindService returns.
     */
    fun bindRemoteService(context: Context, intent: Intent, bundle: Bundle?): Boolean {
        val applicationContext = context.applicationContext
        first = RemoteConnection(this, bundle, applicationContext, 0)
        HMSLog.i("RemoteService", "remote service bind service start")
        return applicationContext.bindService(intent, first as RemoteConnection, 1)
    }

    /**
     * Both operands must share one field. A zero operand returns the other operand itself, not a
     * copy. Arrays are aligned at the constant term. The extra leading terms of the longer array
     * are copied as they are, and the rest are summed with field.add. Example: [1,2,3] + [4,5]
     * gives [1, add(2,4), add(3,5)]. If leading terms cancel to zero, the constructor trims them.
     */
    fun add(other: Holder): Holder {
        val field = first as ModulusField
        if (field != (other.first as ModulusField)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        var larger = second as IntArray
        var smaller = other.second as IntArray
        if (larger.size <= smaller.size) {
            val temp = larger
            larger = smaller
            smaller = temp
        }
        val sum = IntArray(larger.size)
        val lengthDiff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, lengthDiff)
        for (i in lengthDiff until larger.size) {
            sum[i] = field.add(smaller[i - lengthDiff], larger[i])
        }
        return Holder(field, sum)
    }

    /**
     * Appends the name and value in step, using the same encode set for both; index i of first and
     * second then forms one field.
     */
    @Suppress("UNCHECKED_CAST")
    fun addFormField(name: String, value: String) {
        (first as ArrayList<String>).add(
            name.canonicalize(encodeSet = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", plusIsSpace = false)
        )
        (second as ArrayList<String>).add(
            value.canonicalize(encodeSet = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", plusIsSpace = false)
        )
    }

    /**
     * Same as addFormField, except that alreadyEncoded is true and plusIsSpace is true for the
     * name and the value.
     */
    @Suppress("UNCHECKED_CAST")
    fun addEncodedFormField(name: String, value: String) {
        (first as ArrayList<String>).add(
            name.canonicalize(
                encodeSet = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~",
                alreadyEncoded = true,
                plusIsSpace = true
            )
        )
        (second as ArrayList<String>).add(
            value.canonicalize(
                encodeSet = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~",
                alreadyEncoded = true,
                plusIsSpace = true
            )
        )
    }

    /**
     * Hands the two parallel lists to FormBody, names first and values second.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildForm(): FormBody {
        return FormBody(first as ArrayList<String>, second as ArrayList<String>)
    }

    /**
     * Either part may be null until setProductId or setOriginEventOverride has run.
     */
    fun buildCompliance(): ComplianceInfo {
        return ComplianceInfo(first as ProductIdentifier?, second as ProductIdOrigin?)
    }

    /**
     * x = 0 returns the constant term directly, and x = 1 sums all coefficients. Any other x uses
     * Horner's rule from the highest degree down. For [2,3,5] at x = 4, the result is
     * add(multiply(4, add(multiply(4,2),3)), 5) in field arithmetic.
     */
    fun evaluateAt(x: Int): Int {
        val field = first as ModulusField
        val coefficients = second as IntArray
        if (x == 0) {
            return coefficient(0)
        }
        if (x == 1) {
            var result = 0
            for (coefficient in coefficients) {
                result = field.add(result, coefficient)
            }
            return result
        }
        var result = coefficients[0]
        for (i in 1 until coefficients.size) {
            result = field.add(field.multiply(x, result), coefficients[i])
        }
        return result
    }

    /**
     * Publishes the verification the customer still needs; returns false when none is needed.
     */
    fun checkVerification(page: OrderPageInfo?, productId: String?): Boolean {
        val codeType = OrderCodeType.OrderProductId
        // A null page, or a page marked Verified, needs nothing and returns false. Any other
        // verify type returns true, but only Stranger and UnverifiedGuest emit an event.
        if (page != null && page.verifyType() != OrderPageCustomerVerifyType.Verified) {
            if (page.verifyType() == OrderPageCustomerVerifyType.Stranger) {
                val strangerEvent = first as LiveEvent
                val message = page.message()
                // A null message is emitted as an empty string, so observers always receive a
                // String.
                strangerEvent.emit(message ?: "")
            }
            if (page.verifyType() == OrderPageCustomerVerifyType.UnverifiedGuest) {
                (second as LiveEvent).emit(OrderVerification(page, codeType, productId))
            }
            return true
        }
        return false
    }

    /**
     * Returns the codeword at the given image row, or the closest one within four rows.
     */
    fun getCodewordNearby(imageRow: Int): Codeword? {
        // The exact row is tried first. Then, for each distance from 1 to 4, the row below is
        // checked before the row above, so at equal distance the lower row wins. For minY 10 and
        // imageRow 12, the slot order is 2, then 1, 3, 0, 4, and so on. The exact lookup has no
        // bounds check, so imageRow must lie within the box's rows.
        @Suppress("UNCHECKED_CAST")
        val codewords = second as Array<Codeword?>
        val codeword = codewords[imageRowToIndex(imageRow)]
        if (codeword != null) {
            return codeword
        }
        for (i in 1 until 5) {
            val lowerIndex = imageRowToIndex(imageRow) - i
            if (lowerIndex >= 0) {
                val nearby = codewords[lowerIndex]
                if (nearby != null) {
                    return nearby
                }
            }
            val upperIndex = imageRowToIndex(imageRow) + i
            if (upperIndex < codewords.size) {
                val nearby = codewords[upperIndex]
                if (nearby != null) {
                    return nearby
                }
            }
        }
        return null
    }

    /**
     * Degree 0 is the last element. For [3,0,7], coefficient(0) is 7 and coefficient(2) is 3. A
     * degree above degree() indexes out of bounds.
     */
    fun coefficient(degree: Int): Int {
        val coefficients = second as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }

    /**
     * Correct only because the constructor stripped leading zeros; the zero polynomial [0] has
     * degree 0.
     */
    fun degree(): Int {
        return (second as IntArray).size - 1
    }

    fun encodedNames(): List<*> {
        return first as ArrayList<*>
    }

    fun dataClass(): Class<*> {
        return second as Class<*>
    }

    /**
     * Converts an image row to a slot in second by subtracting the box's minY; there is no range
     * check.
     */
    fun imageRowToIndex(imageRow: Int): Int {
        return imageRow - (first as BoundingBox).minY
    }

    /**
     * A RemoteException from the call on first is not rethrown. It is logged as a warning only
     * when second's e is non-null; otherwise it is dropped silently.
     */
    fun interceptEvent(timestamp: Long, params: Bundle?, origin: String?, name: String?) {
        try {
            (first as AQ).n(timestamp, params, origin, name)
        } catch (e: RemoteException) {
            val service = (second as AppMeasurementDynamiteService).e
            if (service != null) {
                val logger = service.logger
                MeasurementService.ensureInitialized(logger)
                logger.warning.log("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Testing only the leading coefficient is enough because the constructor trims leading zeros,
     * so only [0] starts with 0.
     */
    fun isZero(): Boolean {
        return (second as IntArray)[0] == 0
    }

    /**
     * 0 returns the field's shared zero polynomial, and 1 returns this itself. Any other scalar
     * multiplies each coefficient through the field into a new Holder.
     */
    fun multiplyScalar(scalar: Int): Holder {
        val coefficients = second as IntArray
        val field = first as ModulusField
        if (scalar == 0) {
            return field.zero
        }
        if (scalar == 1) {
            return this
        }
        val size = coefficients.size
        val product = IntArray(size)
        for (i in 0 until size) {
            product[i] = field.multiply(coefficients[i], scalar)
        }
        return Holder(field, product)
    }

    /**
     * Schoolbook convolution: each pair of terms adds its product at index i + j, so the result
     * length is the sum of the two lengths minus 1. For [1,2] times [1,3], the result is [1,
     * add(3,2), 6] in field arithmetic. A zero operand returns field.zero.
     */
    fun multiply(other: Holder): Holder {
        val field = first as ModulusField
        if (field != (other.first as ModulusField)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (!isZero() && !other.isZero()) {
            val coefficients = second as IntArray
            val length = coefficients.size
            val otherCoefficients = other.second as IntArray
            val otherLength = otherCoefficients.size
            val product = IntArray(length + otherLength - 1)
            for (i in 0 until length) {
                val coefficient = coefficients[i]
                for (j in 0 until otherLength) {
                    val index = i + j
                    product[index] = field.add(product[index], field.multiply(coefficient, otherCoefficients[j]))
                }
            }
            return Holder(field, product)
        }
        return field.zero
    }

    /**
     * Passes this as the context, along with the default preparator and refiner instances and two
     * true flags.
     */
    fun newCheckState(): TypeCheckState {
        return TypeCheckState(true, true, this, DefaultTypePreparator.INSTANCE, DefaultTypeRefiner.INSTANCE)
    }

    /**
     * Slides the view out with the app bar offset and clips it to its still visible part.
     */
    fun applyCollapseEffect(layout: AppBarLayout, view: View, offset: Float) {
        // Measures the view in the layout's coordinates, minus the top inset. While distance is
        // positive the view is reset. Otherwise it is pushed down by translation and clipped.
        // Example: height 100, top 40 and offset -90 give distance -50, visibleRatio 0.5, and
        // translation 50 - 100*0.3*0.75 = 27.5.
        val clipRect = second as Rect
        val viewRect = first as Rect
        view.getDrawingRect(viewRect)
        layout.offsetDescendantRectToMyCoords(view, viewRect)
        viewRect.offset(0, -layout.topInset)
        val distance = viewRect.top - Math.abs(offset)
        if (distance <= 0.0f) {
            val visibleRatio = 1.0f - MathUtils.clamp(Math.abs(distance / viewRect.height()), 0.0f, 1.0f)
            val translation = -distance - viewRect.height() * 0.3f * (1.0f - visibleRatio * visibleRatio)
            view.translationY = translation
            view.getDrawingRect(clipRect)
            // Moves the clip up by the translation, truncated to an int, so only the part still
            // inside the original bounds is drawn.
            clipRect.offset(0, (-translation).toInt())
            // The view is hidden completely once it has slid by at least its own height.
            if (translation >= clipRect.height()) {
                view.alpha = 0.0f
            } else {
                view.alpha = 1.0f
            }
            view.clipBounds = clipRect
            return
        }
        // Not yet reached by the offset, so every effect from earlier calls is undone.
        view.clipBounds = null
        view.translationY = 0.0f
        view.alpha = 1.0f
    }

    /**
     * A definitely-not-null wrapper with an original gives that original. Any other input must
     * already be a SimpleTypeMarker, or the cast throws.
     */
    fun rigidToSimple(rigid: RigidTypeMarker): SimpleTypeMarker {
        val notNull = TypeOperations.asDefinitelyNotNull(rigid)
        if (notNull != null) {
            val original = notNull.original
            if (original != null) {
                return original
            }
        }
        return rigid as SimpleTypeMarker
    }

    /**
     * Must run after the fragment's view exists, because Fragment.getViewLifecycleOwner throws
     * IllegalStateException when there is no view. The observers are bound to the view lifecycle,
     * so they stop with the view. The dialog result is received under the key
     * "OrderVerificationDialog.Result".
     */
    fun observeVerification(fragment: Fragment, host: VerificationHost, onVerified: Action) {
        val strangerEvent = first as LiveEvent
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val strangerObserver = StrangerNoticeObserver(fragment, host)
        strangerEvent.observe(viewLifecycleOwner, ObserverAdapter(7, strangerObserver))
        val guestEvent = second as LiveEvent
        val guestLifecycleOwner = fragment.viewLifecycleOwner
        val dialogObserver = VerificationDialogObserver(fragment, 0)
        guestEvent.observe(guestLifecycleOwner, ObserverAdapter(7, dialogObserver))
        val resultHandler = VerificationResultHandler(fragment, onVerified, host, this)
        FragmentResults.setResultListener(
            fragment,
            "OrderVerificationDialog.Result",
            ResultListenerAdapter(8, resultHandler)
        )
    }

    /**
     * Always throws, for every role.
     */
    override fun timeout(): Timeout {
        throw UnsupportedOperationException("Not supported")
    }

    fun setProductId(productId: ProductIdentifier?) {
        first = productId
    }

    fun setOriginEventOverride() {
        second = ProductIdOrigin.EVENT_OVERRIDE
    }

    /**
     * Computed as this plus the negation of other. Both operands must share one field, and a zero
     * other returns this itself. The modulo keeps 0 at 0 instead of producing 929; a coefficient
     * of 5 becomes 924.
     */
    fun subtract(other: Holder): Holder {
        if ((first as ModulusField) != (other.first as ModulusField)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        }
        // Taken from other; the check above has already shown it equals this field.
        val field = other.first as ModulusField
        val coefficients = other.second as IntArray
        val length = coefficients.size
        val negated = IntArray(length)
        for (i in 0 until length) {
            val coefficient = coefficients[i]
            // additive inverse modulo 929
            negated[i] = (929 - coefficient) % 929
        }
        return add(Holder(field, negated))
    }

    override fun lowerOfFlexible(flexible: FlexibleTypeMarker): SimpleType? {
        return TypeOperations.lowerBound(flexible)
    }

    override fun flexibleOf(lower: SimpleTypeMarker, upper: SimpleTypeMarker): UnwrappedType {
        return TypeOperations.createFlexible(this, lower, upper)
    }

    /**
     * A simple type supplies its own constructor; otherwise the lower bound's constructor is used.
     */
    override fun constructorOf(kotlinType: KotlinTypeMarker): TypeConstructorMarker {
        val simple: RigidTypeMarker? = TypeOperations.asSimpleType(kotlinType)
        return TypeOperations.typeConstructor(simple ?: lowerBoundOf(kotlinType))
    }

    /**
     * Mirrors onFailure: it runs on the executor from second, with the callback from first and the
     * code 1.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val executor = (second as CallbackExecutor).executor
        val callback = first as ResponseCallback
        executor.execute(CallbackDispatch(this, callback, response, 1))
    }

    /**
     * Counterpart of upperBoundOf. A flexible type yields its lower bound; otherwise the type must
     * be simple, or !! throws.
     */
    override fun lowerBoundOf(kotlinType: KotlinTypeMarker): RigidTypeMarker {
        val flexible = TypeOperations.asFlexibleType(kotlinType)
        if (flexible != null) {
            val lower = TypeOperations.lowerBound(flexible)
            if (lower != null) {
                return lower
            }
        }
        return TypeOperations.asSimpleType(kotlinType)!!
    }

    /**
     * Role shared with onConfirm: second holds the PromptFragment, which is told the prompt was
     * cancelled.
     */
    override fun onDismiss() {
        (second as PromptFragment).onCancelled()
    }

    /**
     * Only simple types can count as captured. A definitely-not-null wrapper is unwrapped first,
     * so a wrapped captured type also returns true.
     */
    override fun isCaptured(kotlinType: KotlinTypeMarker): Boolean {
        val simple = TypeOperations.asSimpleType(kotlinType)
        return (if (simple != null) TypeOperations.asCapturedType(this, rigidToSimple(simple)) else null) != null
    }

    override fun isSpecialFlexible(kotlinType: KotlinTypeMarker): Boolean {
        return kotlinType is SpecialFlexibleType
    }

    override fun substitutorFor(rigid: RigidTypeMarker): TypeSupport {
        return TypeOperations.substitutor(this, rigid)
    }

    /**
     * In this role first holds an AtomicBoolean and second the PendingResultImpl. When the flag is
     * set the response is not delivered, but countDown runs in both cases.
     */
    override fun onResult(code: Int, response: com.huawei.hms.core.aidl.I) {
        val pendingResult = second as PendingResultImpl<*, *>
        if (!(first as AtomicBoolean).get()) {
            PendingResultImpl.a(pendingResult, code, response)
        }
        PendingResultImpl.a(pendingResult).countDown()
    }

    override fun isNullable(kotlinType: KotlinTypeMarker): Boolean {
        return TypeOperations.isMarkedNullable(kotlinType)
    }

    override fun isNothing(constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.isNothing(constructor)
    }

    override fun isAny(constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.isAny(constructor)
    }

    override fun prepareCapture(rigid: RigidTypeMarker) {
        TypeOperations.prepareCapture(rigid)
    }

    override fun isTypeVariable(constructor: TypeConstructorMarker): Boolean {
        return TypeOperations.isTypeVariable(constructor)
    }

    /**
     * Role 22 prints one line per row slot, with empty slots left blank. Role 23 prints the
     * polynomial from the highest degree down, skips zero terms, and omits a coefficient of 1
     * except on the constant. Example: [3,0,1,5] prints "3x^3 + x + 5". Every other type uses the
     * default text.
     */
    override fun toString(): String {
        when (type) {
            22 -> Formatter().use { formatter ->
                @Suppress("UNCHECKED_CAST")
                val codewords = second as Array<Codeword?>
                var row = 0
                for (codeword in codewords) {
                    if (codeword == null) {
                        // row always equals the slot index, since it increases once per element in
                        // both branches.
                        formatter.format("%3d:    |   %n", row)
                        row++
                    } else {
                        formatter.format("%3d: %3d|%3d%n", row, codeword.rowNumber, codeword.value)
                        row++
                    }
                }
                return formatter.toString()
            }
            23 -> {
                // Reserves about 8 characters per degree.
                val result = StringBuilder(degree() * 8)
                for (degree in degree() downTo 0) {
                    var coefficient = coefficient(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        } else {
                            if (result.isNotEmpty()) {
                                result.append(" + ")
                            }
                        }
                        // A coefficient of 1 is written only for the constant term, so 1*x prints
                        // as x.
                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient)
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }
                }
                return result.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Role 11 filters through the FilterState in second, and role 13 feeds the
     * GallerySharedViewModel in second. Every other role forwards to first, with second passed
     * unchecked and possibly null.
     */
    override suspend fun collect(collector: DataCollector) {
        when (type) {
            11 -> (first as DataFlow).collect(ForwardingCollector(collector, second as FilterState, 0))
            13 -> (first as GalleryFlow).collect(GalleryCollector(collector, second as GallerySharedViewModel, 0))
            else -> (first as DataFlow).collect(ForwardingCollector(collector, second, 1))
        }
    }

    override fun argumentsOf(rigid: RigidTypeMarker): TypeArgumentListMarker {
        return TypeOperations.arguments(rigid)
    }

    /**
     * Resolves an argument's type with this as the context.
     */
    override fun typeOf(argument: TypeArgumentMarker): KotlinTypeMarker {
        return TypeOperations.argumentType(this, argument)
    }

    override fun parameterAt(constructor: TypeConstructorMarker, index: Int): TypeParameterMarker {
        return TypeOperations.parameter(constructor, index)
    }

    override fun parameterVariance(parameter: TypeParameterMarker): TypeVariance {
        return TypeOperations.parameterVariance(parameter)
    }

    override fun isStarProjection(argument: TypeArgumentMarker): Boolean {
        return TypeOperations.isStar(argument)
    }

    /**
     * Mirror of markNullable: it returns the rigid type with its nullability flag cleared.
     */
    override fun markNotNull(rigid: RigidTypeMarker): RigidTypeMarker {
        return TypeOperations.withNullability(rigid, false)
    }

    override fun upperRigidOfFlexible(flexible: FlexibleTypeMarker): RigidTypeMarker? {
        return TypeOperations.upperBound(flexible)
    }

    override fun lowerRigidOfFlexible(flexible: FlexibleTypeMarker): RigidTypeMarker? {
        return TypeOperations.lowerBound(flexible)
    }
}
