/*
 * Bundles many unrelated callback roles behind one class: the constructor fixes an integer kind
 * and an untyped target, and each method casts target to the one type it needs, so a holder only
 * works for the methods that match what its target really is. Calling a method whose cast does not
 * fit the target throws ClassCastException. Only accept branches on kind; elsewhere kind just
 * documents which role a secondary constructor set up. The target is the only shared state, and
 * setValue and setRolloutAssignments can replace it, so build depends on setRolloutAssignments
 * having run first. Beyond the callbacks, the holder also carries a Reed-Solomon decoder over a
 * Galois field, a deque-based scope check, deep-link event tracking and a mapper from demand chats
 * to demand models.
 */
package app.bridge

import actions.PairAction
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import behavior.DismissCommand
import callbacks.ResultCallback
import calls.RemoteTask
import chips.CheckedStateListener
import codec.GaloisField
import codec.Polynomial
import collection.CollectionUtils
import collection.IterableUtils
import app.collections.ListUtils
import com.seltavel.widget.CsExtendedFloatingActionButton
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.chip.ChipGroup
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.huawei.hms.support.api.PendingResultImpl
import commands.ViewCommand
import com.google.common.base.Preconditions as Checks
import crash.RolloutsState
import app.binding.CouponItemBinding
import defaults.Defaults
import app.model6.DemandChat
import descriptors.ClassDescriptor
import dialog.Dismissible
import events.ClassKind2
import events.ClassKind2Event
import events.ClassKind2Param
import events.LayoutEventListener
import fab.FabSize
import fragments.FragmentProvider
import fragments.JavaPackageFragment
import hosts.DialogHost
import insets.InsetsListener
import insets.WindowInsetsState
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.LinkedHashMap
import json.JsonFactory
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.A
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import measurement.MeasurementService
import messages.MessageBuilder
import app.demands.DemandModel
import packages.PackageManagers
import panels.InsetsPanel
import records.RecordStore
import remote.ParcelCodec
import remote.PrimaryClient
import remote.PrimaryService
import remote.SecondaryClient
import remote.SecondaryService
import remote.StatusCallback
import requests.PrimaryRequest
import requests.SecondaryRequest
import results.IntResult
import retrofit2.HttpException
import sources.DataSource
import app.additionalproduct.DemandState
import signin.ByteStoreAction
import streams.ValueCollector
import streams.ValueFlow
import tasks.TaskSource
import text.StringUtils
import app.ui3.BoolUtils
import app.ui3.NumberExtensionsKt
import app.ui3.ResourceUtils

// One holder for many small callbacks: [kind] selects the behaviour, [target] is the object it works on.
class TaggedHolder(@JvmField val kind: Int, @JvmField var target: Any?) : ResponseAdapter, ResponseCallback,
    PairAction, CheckedStateListener,
    com.haibin.calendarview.L, DismissCommand, LayoutEventListener, Dismissible, ValueFlow,
    ResultCallback, RemoteTask, InsetsListener, FabSize, ViewCommand {

    /**
     * Starts with a null target, so methods that cast target need it set first, for example
     * through setValue or setRolloutAssignments.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * Fixes kind 14 and takes the target from a member of the given object rather than the object
     * itself.
     */
    constructor(measurement: com.google.android.gms.measurement.internal.D) : this(14, measurement.l)
    /**
     * Only the record store becomes target; the data source is not stored anywhere.
     */
    constructor(source: DataSource, store: RecordStore, kind: Int) : this(kind, store)
    /**
     * Kind 24 gets Defaults.EMPTY; every other kind gets a fresh ArrayDeque with initial capacity
     * 16, which peekScope, checkScope and checkComplete cast target to. For example,
     * TaggedHolder(3) starts with an empty deque, so peekScope returns 0.
     */
    constructor(kind: Int) : this(kind, if (kind == 24) Defaults.EMPTY else ArrayDeque<Any?>(16))
    /**
     * Stores the application context rather than the passed one; checkNotNull throws when either
     * the context or its application context is null.
     */
    constructor(context: Context) : this(16, requireApplicationContext(context))
    constructor(resources: Resources) : this(25, resources)

    override fun onStart(kind: ClassKind2) {}

    /**
     * Kind 20 takes the primary client/request path; every other kind falls into the secondary
     * path, so t, u and target must have the matching types or the casts throw.
     */
    override fun accept(t: Any?, u: Any?) {
        when (kind) {
            20 -> {
                val client = t as PrimaryClient
                val source = u as TaskSource
                val requestCallbackStub = StatusCallback(source, 0)
                val service = client.service as PrimaryService
                val request = this.target as PrimaryRequest
                // The callback binder is written before the request because Parcel data is read
                // back in the order it was written, so the receiving side must read the binder
                // first.
                val parcel = service.obtainParcel()
                parcel.writeStrongBinder(requestCallbackStub)
                ParcelCodec.writeParcelable(parcel, request)
                service.transact(2, parcel)
            }
            else -> {
                val client = t as SecondaryClient
                val source = u as TaskSource
                val requestCallbackStub = StatusCallback(source, 2)
                val service = client.service as SecondaryService
                val request = this.target as SecondaryRequest
                val parcel = service.obtainParcel()
                parcel.writeStrongBinder(requestCallbackStub)
                ParcelCodec.writeParcelable(parcel, request)
                service.transact(3, parcel)
            }
        }
    }

    /**
     * A null target, meaning setRolloutAssignments never ran, gives IllegalStateException; a
     * non-null target that is not a List throws ClassCastException instead.
     */
    fun build(): RolloutsState {
        val values = target as List<*>?
            ?: throw IllegalStateException("Missing required properties: rolloutAssignments")
        return RolloutsState(values)
    }

    /**
     * fail and onResponse both settle the SelectionMapper held as target, so whichever one runs
     * decides how that pending result ends.
     */
    override fun fail(call: CallClone<Any?>, th: Throwable) {
        (target as SelectionMapper<*>).completeExceptionally(th)
    }

    override fun onCheckedChanged(group: ChipGroup, list: ArrayList<Int>) {
        val chipGroup = target as ChipGroup
        if (chipGroup.h.a) {
            chipGroup.checkedChipId
            throw NullPointerException()
        }
    }

    /**
     * A null target passes through as a null Int; any non-Int target throws ClassCastException.
     */
    fun toResult(): IntResult = IntResult(target as Int?)

    /**
     * When b.e(view) returns true, the view is shifted by one full width and made transparent, and
     * then the listener, if any, is told. For example, with a width of 300, RTL layout and b.e
     * equal to 0, the offset is -300. With LTR and b.e equal to 0 it is +300.
     */
    override fun onSwipe(view: View): Boolean {
        val b = target as SwipeDismissBehavior<*>
        return if (b.e(view)) {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val z = view.layoutDirection == 1
            val i = b.e
            val i2 = if ((i == 0 && z) || (i == 1 && !z)) -view.width else view.width
            view.offsetLeftAndRight(i2)
            view.alpha = 0.0f
            val swipeDismissView: SwipeDismissView? = b.b
            swipeDismissView?.onDismiss(view)
            true
        } else {
            false
        }
    }

    /**
     * Wraps the call in a new SelectionMapper, enqueues it and returns the mapper at once, so the
     * caller gets a result that is still pending.
     */
    override fun subscribe(call: DatePickerUiState): Any {
        val l = SelectionMapper<Any?>(call)
        call.enqueue(ByteStoreAction(2, l))
        val actuallySubscribe = l
        return actuallySubscribe
    }

    /**
     * When the host has no dismiss listener, this does nothing.
     */
    override fun dismiss() {
        (target as DialogHost).dismissListener?.onDismiss()
    }

    /**
     * These four overrides report the button's collapsed dimensions: height and width both use
     * collapsedSize, and both paddings use collapsedPadding.
     */
    override fun getHeight(): Int = (target as CsExtendedFloatingActionButton).collapsedSize
    override fun getPaddingEnd(): Int = (target as CsExtendedFloatingActionButton).collapsedPadding
    override fun getPaddingStart(): Int = (target as CsExtendedFloatingActionButton).collapsedPadding
    override fun getWidth(): Int = (target as CsExtendedFloatingActionButton).collapsedSize

    /**
     * Success is judged by the raw response; a body that is null on success still completes
     * normally. A failure wraps the whole response in HttpException.
     */
    override fun onResponse(call: CallClone<Any?>, response: ErrorResponseBody<Any?>) {
        val l = target as SelectionMapper<Any?>
        if (response.rawResponse.successful) {
            l.complete(response.body)
        } else {
            l.completeExceptionally(HttpException(response))
        }
    }

    /**
     * Reed-Solomon correction of [errors] in place over the field held in [target];
     * [degree] is the number of check symbols. Returns the number of corrected symbols.
     */
    @Throws(ReedSolomonException::class)
    fun decodeErrors(errors: IntArray, degree: Int): Int {
        var coefficients = errors
        val field = this.target as GaloisField
        // Empty input is rejected before the field is used.
        if (errors.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = errors.size
        // Strips leading zero coefficients. For example, [0,0,5,7] becomes [5,7], and all zeros
        // become [0]. Only the syndrome step uses the trimmed copy; positions at the end still
        // count from the untrimmed errors array.
        if (length > 1 && errors[0] == 0) {
            var i = 1
            while (i < length && errors[i] == 0) {
                i++
            }
            if (i == length) {
                coefficients = intArrayOf(0)
            } else {
                val intArray = IntArray(length - i)
                System.arraycopy(errors, i, intArray, 0, length - i)
                coefficients = intArray
            }
        }
        // Computes degree syndromes by evaluating the received polynomial at
        // expTable[generatorBase+i2] with Horner's rule, storing them in reverse so the first
        // syndrome lands in array[degree-1]. Point 0 yields the constant term, which is the last
        // coefficient. Point 1 yields the XOR of all coefficients because addition in this field
        // is XOR.
        val array = IntArray(degree)
        var z = true
        for (i2 in 0 until degree) {
            val point = field.expTable[field.generatorBase + i2]
            var i4: Int
            if (point == 0) {
                i4 = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                i4 = 0
                for (i6 in coefficients) {
                    i4 = i4 xor i6
                }
            } else {
                i4 = coefficients[0]
                for (j in 1 until coefficients.size) {
                    i4 = field.multiply(point, i4) xor coefficients[j]
                }
            }
            array[degree - 1 - i2] = i4
            if (i4 != 0) {
                z = false
            }
        }
        // When every syndrome is zero, no error is detectable, so the method returns 0 and leaves
        // the array untouched.
        if (z) {
            return 0
        }
        // Extended Euclidean algorithm on x^degree and the syndrome polynomial.
        var rLast = Polynomial(field, array)
        // r starts as the monomial x^degree with coefficient 1; the swap makes rLast the operand
        // of higher degree.
        var r = field.buildMonomial(degree, 1)
        val zero = field.zero
        if (r.degree() >= rLast.degree()) {
            val swap = r
            r = rLast
            rLast = swap
        }
        var t = field.one
        var tLast = zero
        // Runs until the remainder's degree falls below degree/2. For example, with degree 10 the
        // loop continues while r has degree 5 or more and stops at 4.
        while (r.degree() * 2 >= degree) {
            if (r.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val dltInverse = field.inverse(r.coefficient(r.degree()))
            var q = zero
            // Long division of rLast by r, building the quotient q one leading term at a time,
            // each scaled by the inverse of r's leading coefficient.
            while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                val degreeDiff = rLast.degree() - r.degree()
                val scale = field.multiply(rLast.coefficient(rLast.degree()), dltInverse)
                q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
            }
            // Tracks the Bezout coefficient as t_i = q*t_{i-1} + t_{i-2}; plus and minus coincide
            // in this field.
            val newT = q.multiply(t).addOrSubtract(tLast)
            // Each division must leave a remainder of lower degree than the divisor, or the loop
            // could not progress.
            if (rLast.degree() >= r.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: $rLast, rLast: $r")
            }
            val remainder = rLast
            rLast = r
            r = remainder
            tLast = t
            t = newT
        }
        // Scaling t and r by the inverse of t's constant term makes sigma(0) equal 1, and omega is
        // scaled the same way so the two stay consistent.
        val c = t.coefficient(0)
        if (c == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(c)
        val sigma = t.scale(inverse)
        val omega = r.scale(inverse)
        // The degree of sigma gives the number of errors that can be located.
        val errorCount = sigma.degree()
        // With one error, sigma is 1 + c·x, so c is the locator directly. Otherwise a search tries
        // every nonzero field element, stores the inverse of each root and stops once errorCount
        // roots are found; finding fewer throws.
        val intArray2: IntArray = if (errorCount == 1) {
            intArrayOf(sigma.coefficient(1))
        } else {
            val intArray3 = IntArray(errorCount)
            var i10 = 0
            var i11 = 1
            while (i11 < field.size && i10 < errorCount) {
                if (sigma.evaluateAt(i11) == 0) {
                    intArray3[i10] = field.inverse(i11)
                    i10++
                }
                i11++
            }
            if (i10 != errorCount) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
            intArray3
        }
        // Forney step: for each locator X_i, the denominator is the product over j≠i of (1 +
        // X_j·X_i⁻¹). The bit trick flips the low bit, which equals XOR with 1 and so adds 1 in
        // this field. The magnitude is omega(X_i⁻¹) divided by that product, multiplied by X_i⁻¹
        // once more when generatorBase is nonzero.
        val length2 = intArray2.size
        val intArray4 = IntArray(length2)
        var i12 = 0
        while (i12 < length2) {
            val xiInverse = field.inverse(intArray2[i12])
            var i13 = 1
            var i14 = 0
            while (i14 < length2) {
                if (i12 != i14) {
                    val term = field.multiply(intArray2[i14], xiInverse)
                    i13 = field.multiply(i13, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
                i14++
            }
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(i13))
            intArray4[i12] = magnitude
            if (field.generatorBase != 0) {
                intArray4[i12] = field.multiply(magnitude, xiInverse)
            }
            i12++
        }
        // logTable maps a locator to its exponent e, and the last array element is the x^0
        // coefficient, so the error index is size-1-e. For example, with size 15 and e=3, the
        // index is 11. A zero locator has no logarithm and is rejected. A negative index means the
        // error lies outside the received word.
        for (i15 in intArray2.indices) {
            val length3 = errors.size - 1
            val i17 = intArray2[i15]
            if (i17 == 0) {
                throw IllegalArgumentException()
            }
            val i18 = length3 - field.logTable[i17]
            if (i18 < 0) {
                throw ReedSolomonException("Bad error location")
            }
            errors[i18] = errors[i18] xor intArray4[i15]
        }
        // Reports how many symbols were corrected, one per locator.
        return intArray2.size
    }

    override fun onEvent(b: ClassKind2, classKind2Event: ClassKind2Event) {}

    /**
     * Sets the title to 53% of the container height. For example, a container 200 px tall gives
     * (200*0.53).toInt() = 106. Assigning the params back makes the view request a new layout.
     */
    override fun onLayout(b: ClassKind2, b2: ClassKind2Param) {
        val b3 = target as CouponItemBinding
        val titleView: View = b3.title
        val layoutParams = titleView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = (b3.container.height * 0.53).toInt()
            titleView.layoutParams = layoutParams
        } else {
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
    }

    /**
     * Throws ClassCastException unless target is a java.lang.reflect.Type.
     */
    override fun getType(): Type = target as Type

    /**
     * The result is passed into the pending object before countDown is called, so anything
     * released by the countdown runs only after the result has been handed over.
     */
    override fun onResult(i: Int, coreBaseResponse: com.huawei.hms.core.aidl.I) {
        val pending = target as PendingResultImpl
        PendingResultImpl.a(pending, i, coreBaseResponse)
        PendingResultImpl.a(pending).countDown()
    }

    /**
     * Nested classes are resolved recursively: first the declaring class's descriptor, then a
     * classifier looked up by javaClass.g() in its inner-classes scope. Top-level classes go
     * through the first package fragment for the parent of fqName. The result is null when any
     * step finds nothing, and a failed nested lookup does not fall back to the package path.
     */
    fun findClassDescriptor(javaClass: A): ClassDescriptor? {
        val fqName = javaClass.e()
        val declaringClass = javaClass.a.getDeclaringClass()
        val a2 = if (declaringClass != null) A(declaringClass) else null
        if (a2 != null) {
            val findPossiblyInnerClass = findClassDescriptor(a2)
            val q = findPossiblyInnerClass?.innerClassesScope
            val b = q?.findClassifier(javaClass.g(), NoLookupLocation.FROM_JAVA_LOADER)
            if (b is ClassDescriptor) {
                return b
            }
        } else if (fqName != null) {
            val fragments = CollectionUtils.asList((this.target as FragmentProvider).fragmentsFor(fqName.parent()))
            val fragment = ListUtils.firstOrNull(fragments) as JavaPackageFragment?
            if (fragment != null) {
                return fragment.scope.resolver.resolveClass(javaClass.g(), javaClass)
            }
        }
        return null
    }

    /**
     * Replaces the target wholesale, so any role the previous target played is gone; toResult
     * reads this value back.
     */
    fun setValue(value: Int?) {
        target = value
    }

    /**
     * Copies only the left, top and right insets onto the panel (bottom is ignored), then
     * refreshes its padding and returns the insets unchanged.
     */
    override fun applyInsets(insets: WindowInsetsState, view: View): WindowInsetsState {
        val panel = target as InsetsPanel
        panel.insetLeft = insets.left()
        panel.insetTop = insets.top()
        panel.insetRight = insets.right()
        panel.refreshPadding()
        return insets
    }

    /**
     * Null is rejected here, so a later build either sees a List or an unrelated target.
     */
    fun setRolloutAssignments(list: List<*>?) {
        if (list == null) {
            throw NullPointerException("Null rolloutAssignments")
        }
        target = list
    }

    fun trackDeepLink(intent: Intent, referrer: String?) {
        if (intent.data == null) {
            return
        }
        val data: Uri? = intent.data
        val linkedHashMap = LinkedHashMap<String, kotlinx.serialization.json.B>()
        if (referrer != null) {
            linkedHashMap["referrer"] = JsonFactory.primitive(referrer)
        }
        if (data != null) {
            // Opaque URIs such as mailto: are skipped here because Uri.getQueryParameterNames
            // throws UnsupportedOperationException on them; they still get a url entry.
            if (data.isHierarchical) {
                for (queryParameterName in data.queryParameterNames) {
                    val queryParameter = data.getQueryParameter(queryParameterName)
                    if (queryParameter != null && StringUtils.trim(queryParameter).toString().length > 0) {
                        linkedHashMap[queryParameterName] = JsonFactory.primitive(queryParameter)
                    }
                }
            }
            linkedHashMap["url"] = JsonFactory.primitive(data.toString())
        }
        val jsonOfDeepLinkReturn = kotlinx.serialization.json.C(linkedHashMap)
        // The wrapped map is sent with the event name "Deep Link Opened" through B.i on the
        // target.
        com.segment.analytics.kotlin.core.B.i(
            target as com.segment.analytics.kotlin.core.B,
            "Deep Link Opened",
            jsonOfDeepLinkReturn,
            4
        )
    }

    /**
     * Each collect call makes its own IntRef, so nothing stored in it is shared between
     * collections.
     */
    override suspend fun collect(collector: ValueCollector) {
        val ref = Ref.IntRef()
        (target as ValueFlow).collect(kotlinx.coroutines.flow.F(ref, collector))
    }

    /**
     * Square params of collapsedSize on each side, matching getWidth and getHeight.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val b = target as CsExtendedFloatingActionButton
        return ViewGroup.LayoutParams(b.collapsedSize, b.collapsedSize)
    }

    /**
     * Compares the installed com.android.vending version code with a fixed threshold. A missing
     * package manager or any exception, such as the package not being installed, logs an error and
     * returns false; the logger is checked as initialized before each log.
     */
    fun isPlayStoreCompatible(): Boolean {
        val bs = target as MeasurementService
        try {
            val packageManager = PackageManagers.wrap(bs.context)
            if (packageManager != null) {
                return packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300
            }
            val f = bs.logger
            MeasurementService.checkInitialized(f)
            f.error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
            return false
        } catch (e: Exception) {
            val f2 = bs.logger
            MeasurementService.checkInitialized(f2)
            f2.error.logValue("Failed to retrieve Play Store version for Install Referrer", e)
            return false
        }
    }

    /**
     * A non-empty deque means scopes are still open; the message includes the stack size and the
     * head scope to help locate where it stopped.
     */
    @Throws(IOException::class)
    fun checkComplete() {
        val arrayDeque = target as ArrayDeque<*>
        if (!arrayDeque.isEmpty()) {
            throw IOException("data item not completed, stackSize: " + arrayDeque.size + " scope: " + peekScope())
        }
    }

    /**
     * Passes when the head scope equals expected. On a mismatch, only -1 or -2 at the head raises
     * IOException, and any other value returns without error. For example, expected 5 with head -1
     * throws "...scope 5 but found -1", while head 7, or an empty stack (0), returns.
     */
    @Throws(IOException::class)
    fun checkScope(expected: Long) {
        var peekScope = peekScope()
        if (peekScope == expected) {
            return
        }
        if (peekScope != -1L) {
            if (peekScope != -2L) {
                return
            }
            peekScope = -2L
        }
        throw IOException(
            MessageBuilder.start(expected, "expected non-string scope or scope ", " but found ")
                .append(peekScope).toString()
        )
    }

    /**
     * An empty deque yields 0; otherwise the head element must be a Long or the cast throws.
     */
    fun peekScope(): Long {
        val stack = target as ArrayDeque<*>
        return if (stack.isEmpty()) {
            0L
        } else {
            stack.peek() as Long
        }
    }

    companion object {
        /**
         * Used only by the Context constructor, which needs a value before the primary constructor
         * runs, hence a companion function.
         */
        private fun requireApplicationContext(context: Context): Context {
            Checks.checkNotNull(context)
            val applicationContext = context.applicationContext
            Checks.checkNotNull(applicationContext)
            return applicationContext
        }

        @JvmStatic
        fun toDemandModels(list: List<DemandChat>): ArrayList<DemandModel> {
            val arrayList = ArrayList<DemandModel>(IterableUtils.sizeOrDefault(list, 10))
            for (demandChat in list) {
                val title = demandChat.title ?: ""
                val demandId = demandChat.demandId
                val demandProduct = demandChat.product
                val productCode = demandProduct?.code ?: ""
                val branchName = demandChat.branch?.name ?: ""
                val branchId = demandChat.branch?.id ?: ""
                val description = demandChat.description ?: ""
                val productName = demandChat.product?.name ?: ""
                val productImage = demandChat.product?.imageUrl ?: ""
                val quantity = demandChat.quantity.toString()
                val createdAt = demandChat.createdAt ?: ""
                val statusLabel = demandChat.status?.label ?: ""
                val colorInt = NumberExtensionsKt.orZero(
                    demandChat.status?.textColor?.let { ResourceUtils.parseIntOrNull(it) }
                )
                val colorInt2 = NumberExtensionsKt.orZero(
                    demandChat.status?.backgroundColor?.let { ResourceUtils.parseIntOrNull(it) }
                )
                val active = BoolUtils.isTrue(demandChat.active)
                arrayList.add(
                    DemandModel(
                        DemandState(
                            branchName, branchId, description, productName, productImage, quantity, createdAt,
                            statusLabel, colorInt, colorInt2, true, active
                        ),
                        title, productCode, demandId
                    )
                )
            }
            return arrayList
        }
    }
}
