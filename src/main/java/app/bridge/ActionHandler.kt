/*
 * Routes callbacks from many interfaces through one class whose behaviour depends on the integer
 * kind and the single target object. Each method casts target to the type it expects. The
 * secondary constructors fix the pairings: kind 22 pairs with an ArrayList for add and addSpread,
 * kind 9 with a Stack for doBalance and balance, and kind 29 with a container for p and z. Only
 * accept and u branch on kind; the other methods assume the matching target was already stored.
 * build reads whatever setSource stored last.
 */
package app.bridge

import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.rallemex.rallemex.ui.productdetail.imagepreview.SyriNoFragment
import com.google.android.gms.internal.measurement.EB
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.haibin.calendarview.Calendar
import com.luck.picture.lib.service.ForegroundService
import gl.BS
import gl.CA
import gl.EW
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.Optional
import java.util.Stack
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * Shared callback implementation: [kind] selects the behaviour where several
 * interfaces share a method, and [target] holds the object the callbacks act on.
 */
@Suppress("UNCHECKED_CAST")
open class ActionHandler(@JvmField val kind: Int, @JvmField var target: Any?) :
    CallTransformer,
    ValueConverter,
    kl.F,
    bn.I,
    app.gesture.I,
    com.haibin.calendarview.H,
    app.helpers.C,
    flow.ops.C,
    app.gallery.decoration.B,
    EW,
    kj.I,
    xt.B,
    protobuf.G,
    lo.H,
    u10.L {

    /**
     * Stores kind with a null target, so methods that cast target need a value stored first.
     */
    constructor(marker: Char, kind: Int) : this(kind, null)

    /**
     * Kind 17 stores the options as target, which accept writes into the binder transaction.
     */
    constructor(client: hk.A?, options: com.google.android.gms.fido.fido2.api.common.C?) : this(17, options)

    /**
     * Kind 22 starts with an empty ArrayList presized to capacity.
     */
    constructor(capacity: Int) : this(22, ArrayList<Any?>(capacity))

    /**
     * Kind 29 holds the container that p and z pass into each object they create.
     */
    constructor(container: kotlin.reflect.jvm.internal.D) : this(29, container)

    /**
     * Chooses the target from kind: 9 gets an empty Stack for doBalance, 10 a CountDownLatch with
     * count 1, and any other kind a CallbackHandler of kind 27; marker only selects this overload.
     */
    constructor(kind: Int, marker: Byte) : this(
        kind,
        when (kind) {
            9 -> Stack<Any?>()
            10 -> CountDownLatch(1)
            else -> CallbackHandler(27, ns.A.o)
        },
    )

    /**
     * Kind 26 stores source.a, not source itself.
     */
    constructor(source: lp.C) : this(26, source.a)

    /**
     * Kind 2 stores controller, whose e field o reads.
     */
    constructor(controller: aq.M?, name: String?) : this(2, controller)

    companion object {
        /** Balances both ropes onto the stack held by [balancer] and joins the result. */
        @JvmStatic
        fun balance(balancer: ActionHandler, left: e10.E, right: e10.E): e10.E {
            // doBalance leaves the earliest-pushed piece at the bottom, so after both calls the
            // top of the stack holds the rightmost piece.
            balancer.doBalance(left)
            balancer.doBalance(right)
            val stack = balancer.target as Stack<e10.E>
            // Each doBalance call pushes at least one piece, so this first pop finds an element.
            var partial: e10.E = stack.pop()
            while (!stack.isEmpty()) {
                val next = stack.pop()
                // A popped piece was pushed earlier, so it goes on the left: with P1, P2 and P3
                // pushed in that order the result is V(P1, V(P2, P3)).
                partial = e10.V(next, partial)
            }
            return partial
        }
    }

    override fun a(appId: String?, name: String?, params: Bundle?) {
        val service = target as com.google.android.gms.measurement.internal.D
        // TextUtils.isEmpty treats null as empty. Such an event is dropped, with a warning logged
        // through the runtime monitor only when l is set; otherwise a CA holding this handler and
        // the arguments goes to service.b().p.
        if (TextUtils.isEmpty(appId)) {
            val runtime: BS? = service.l
            if (runtime != null) {
                val monitor = runtime.f
                BS.m(monitor)
                monitor.f.b("AppId not known when logging event", name)
            }
            return
        }
        service.b().p(CA(this, appId, name, params))
    }

    /**
     * aa, b and x all route to z and yield an o10.N; the other descriptor methods return null.
     */
    override fun aa(descriptor: x10.I?, data: Any?): Any? {
        return z(descriptor, data)
    }

    override fun ab(descriptor: x10.AC?, data: Any?): Any? {
        return null
    }

    override fun accept(clientObject: Any?, taskSource: Any?) {
        // Kind 17 writes the options into a raw binder transaction; every other kind sends
        // config.k through the service's own parcel helpers. In both branches the task source is
        // wrapped in a callback written as a strong binder.
        when (kind) {
            17 -> {
                val client: lj.E = clientObject as bl.AD
                val source = taskSource as kl.H
                val callback = hk.B(source)
                val service = client.q() as bl.AE
                val options = target as com.google.android.gms.fido.fido2.api.common.C
                val data = Parcel.obtain()
                data.writeInterfaceToken(service.f)
                bl.D.a
                data.writeStrongBinder(callback)
                // The int 1 flags a non-null Parcelable before its fields, as the Parcelable
                // convention requires.
                data.writeInt(1)
                options.writeToParcel(data, 0)
                val reply = Parcel.obtain()
                try {
                    // Flags 0 make this a blocking two-way call; readException rethrows any
                    // exception the remote side wrote into reply.
                    service.e.transact(1, data, reply, 0)
                    reply.readException()
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    data.recycle()
                    reply.recycle()
                }
            }
            else -> {
                val config = target as kk.C
                val client: lj.E = clientObject as kk.E
                val source = taskSource as kl.H
                val callback = kk.D(source)
                val service: kk.A = client.q() as kk.M
                val k = config.k
                val data = service.f()
                kk.H.a
                data.writeStrongBinder(callback)
                data.writeString(k)
                // The prepared parcel goes to service.al with code 2.
                service.al(2, data)
            }
        }
    }

    /**
     * Needs the ArrayList target from the capacity constructor; null elements are kept.
     */
    fun add(element: Any?) {
        (target as ArrayList<Any?>).add(element)
    }

    fun addSpread(container: Any?) {
        val list = target as ArrayList<Any?>
        // A null container adds nothing. Arrays are copied after growing capacity, Collections go
        // through addAll, and Iterables and Iterators are added element by element. Any other type
        // throws UnsupportedOperationException.
        if (container != null) {
            if (container is Array<*>) {
                // An empty array falls through and adds nothing.
                if (container.size > 0) {
                    list.ensureCapacity(list.size + container.size)
                    Collections.addAll(list, *container)
                    return
                }
            } else {
                if (container is Collection<*>) {
                    list.addAll(container)
                    return
                }
                if (container is Iterable<*>) {
                    for (item in container) {
                        list.add(item)
                    }
                } else {
                    if (container !is Iterator<*>) {
                        throw UnsupportedOperationException("Don't know how to spread " + container.javaClass)
                    }
                    // The iterator is drained, so it is exhausted after this call.
                    while (container.hasNext()) {
                        list.add(container.next())
                    }
                }
            }
        }
    }

    fun build(): nh.S {
        // The target must be an nh.Q by now, normally stored through setSource.
        return nh.S(target as nh.Q)
    }

    @Throws(ChecksumException::class)
    fun correctErrors(codewordBytes: ByteArray, start: Int, dataCount: Int, ecCount: Int, mode: Int): Int {
        val total = dataCount + ecCount
        // Mode 0 corrects every codeword; mode 1 takes even offsets and mode 2 odd ones, halving
        // both counts. For example, dataCount 4, ecCount 6 and mode 2 give total 10, codewords
        // from offsets 1, 3, 5, 7 and 9, and 3 error-correction codewords.
        val divisor = if (mode == 0) 1 else 2
        val codewords = IntArray(total / divisor)
        var i = 0
        for (j in 0 until total) {
            if (mode == 0 || j % 2 == mode - 1) {
                // Masking maps signed bytes to 0..255, so -1 becomes 255.
                codewords[j / divisor] = codewordBytes[j + start].toInt() and 0xff
            }
        }
        val corrected: Int
        // decode's return value is passed back unchanged, and a ReedSolomonException is turned
        // into a ChecksumException.
        try {
            corrected = (target as CallbackHandler).decode(codewords, ecCount / divisor)
        } catch (e: ReedSolomonException) {
            throw ChecksumException.getChecksumInstance()
        }
        // Only data offsets of the selected parity are written back: in the example above, offsets
        // 1 and 3 come from codewords[0] and [1], and error-correction bytes stay untouched.
        while (i < dataCount) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = codewords[i / divisor].toByte()
            }
            i++
        }
        return corrected
    }

    /** Pushes the leaves of [root] onto the stack, merging pieces that are too short. */
    fun doBalance(root: e10.E) {
        // A node whose i() is true is placed as one piece. Otherwise it must be an e10.V, whose c
        // then d children are walked so that pieces arrive left to right.
        if (root.i()) {
            val size = root.size()
            val minLengths = e10.V.h
            var depthBin = Arrays.binarySearch(minLengths, size)
            // binarySearch returns -(insertion point)-1 for a missing size, and the two steps turn
            // that into insertion point - 1, the largest entry below size. If size 4 lies between
            // entries 3 and 5 at indices 3 and 4, the search gives -5 and depthBin becomes 3.
            if (depthBin < 0) {
                depthBin++
                depthBin = -depthBin - 1
            }
            // The table needs an entry after depthBin for this lookup.
            val binEnd = minLengths[depthBin + 1]
            val stack = target as Stack<e10.E>
            // Root is pushed as it is unless the top piece is shorter than binEnd, in which case
            // the smaller pieces are merged first.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                val binStart = minLengths[depthBin]
                var newTree: e10.E = stack.pop()
                // Folds every stacked piece shorter than binStart into newTree, with older pieces
                // on the left.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = e10.V(left, newTree)
                }
                var rope = e10.V(newTree, root)
                // Keeps absorbing the top piece while it is shorter than the table entry just
                // above the bin of rope.b. The loop stops at the first long-enough piece or when
                // the stack is empty.
                while (!stack.isEmpty()) {
                    val lengths = e10.V.h
                    var bin = Arrays.binarySearch(lengths, rope.b)
                    if (bin < 0) {
                        bin++
                        bin = -bin - 1
                    }
                    bin++
                    val smallest = lengths[bin]
                    if (stack.peek().size() >= smallest) {
                        break
                    }
                    val left = stack.pop()
                    rope = e10.V(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(root)
            return
        }
        // Any other non-leaf type is rejected with an IllegalArgumentException naming its class.
        if (root !is e10.V) {
            val className = root.javaClass.toString()
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + className)
        }
        doBalance(root.c)
        doBalance(root.d)
    }

    fun isOutOfRange(calendar: Calendar): Boolean {
        val date = app.text2.E.c(calendar)
        // A calendar that does not convert gives null and therefore false, so only a converted
        // date outside the range returns true. A null a or b leaves that side of the range open.
        val inRange: Boolean? = if (date != null) {
            val range = target as app.datepicker.M
            val start = range.a
            val end = range.b
            (start == null || start.aw(date) <= 0) && (end == null || end.aw(date) >= 0)
        } else {
            null
        }
        return inRange == false
    }

    fun hideView(view: View) {
        // GONE (8) is set only for views that still have a parent, but a(0) runs on the target in
        // every case.
        if (view.parent != null) {
            view.visibility = 8
        }
        (target as ln.I).a(0)
    }

    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float, dx: Float, dy: Float) {
        val attacher = target as app.gesture.O
        // Once d() has reached e, only factors below 1 are applied. With e and d() both at 3, a
        // factor of 1.1 is ignored and 0.9 is applied.
        if (!(attacher.d() < attacher.e) && !(scaleFactor < 1.0f)) {
            return
        }
        // Scaling is about the focus point, the translation is applied after it, and a() then runs
        // on the updated matrix.
        attacher.m.postScale(scaleFactor, scaleFactor, focusX, focusY)
        attacher.m.postTranslate(dx, dy)
        attacher.a()
    }

    fun setSource(source: nh.Q) {
        // Replaces target whatever the kind.
        target = source
    }

    override fun ar() {
        (target as ex.D).bm(app.helpers.B.b)
    }

    override fun b(descriptor: x10.AJ?, data: Any?): Any? {
        return z(descriptor, data)
    }

    override fun c(classId: y20.C): protobuf.F? {
        // Returns the first non-null lookup among the m30.B fragments that u10.U.f finds for
        // classId.a. Other fragments are skipped, and null means nothing matched.
        for (fragment in u10.U.f(target as u10.AE, classId.a) as ArrayList<u10.AB>) {
            if (fragment is m30.B) {
                val found = fragment.i.c(classId)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * A null result from the wrapped converter becomes Optional.empty.
     */
    override fun convert(value: Any?): Any? {
        val body = value as app.support.AQ?
        return Optional.ofNullable((target as ValueConverter).convert(body))
    }

    override fun e(descriptor: x10.F?, data: Any?): Any? {
        return null
    }

    override fun adapt(call: CallWrapper): Any {
        // The future is returned right after enqueue, with a CallbackHandler of kind 0 holding it.
        val future = CallFuture(call)
        call.enqueue(CallbackHandler(0, future))
        return future
    }

    /**
     * Does nothing when g is null.
     */
    override fun g() {
        (target as viewer.events.U).g?.a()
    }

    override fun h(owner: dv.C?, sequence: CharSequence?): Iterator<*> {
        return lo.G(this, owner, sequence, 0)
    }

    override fun i(descriptor: x10.AR?, data: Any?): Any? {
        return null
    }

    override fun j() {
        val fragment = target as ex.D
        // Nothing happens unless P.w returns false for the activity and some app resolves
        // IMAGE_CAPTURE.
        if (!app.state2.P.w(fragment.activity)) {
            fragment.bx()
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            if (intent.resolveActivity(fragment.activity!!.packageManager) != null) {
                fragment.bj()
                ForegroundService.a
                val context = fragment.bj()
                val config = fragment.d
                // An empty config.ab gives an empty name. Otherwise the current milliseconds are
                // prefixed, so ab "a.jpg" at time 123 gives "123_a.jpg".
                val empty = TextUtils.isEmpty(config.ab)
                val fileName = if (empty) {
                    ""
                } else {
                    System.currentTimeMillis().toString() + "_" + config.ab
                }
                val uri: Uri?
                if (app.types.D.ak() && TextUtils.isEmpty(config.ae)) {
                    val mimeType = config.d
                    val applicationContext = context.applicationContext
                    val uris = arrayOf<Uri?>(null)
                    val externalStorageState = Environment.getExternalStorageState()
                    val dateTaken = app.billing.T.ag(System.currentTimeMillis())
                    val values = ContentValues(3)
                    // "123_a.jpg" becomes "123_a"; an empty name or one without a dot gets a name
                    // from fy.A.c("IMG_").
                    if (TextUtils.isEmpty(fileName)) {
                        values.put("_display_name", fy.A.c("IMG_"))
                    } else if (fileName.lastIndexOf(".") == -1) {
                        values.put("_display_name", fy.A.c("IMG_"))
                    } else {
                        values.put(
                            "_display_name",
                            fileName.substring(0, fileName.lastIndexOf(".")),
                        )
                    }
                    // A video or empty MIME type is replaced by image/jpeg.
                    values.put(
                        "mime_type",
                        if (TextUtils.isEmpty(mimeType) || mimeType.startsWith("video")) "image/jpeg" else mimeType,
                    )
                    if (app.types.D.ak()) {
                        values.put("datetaken", dateTaken)
                        values.put("relative_path", "DCIM/Camera")
                    }
                    // The external collection is used only when storage is "mounted"; insert may
                    // return null.
                    if (externalStorageState == "mounted") {
                        uris[0] = applicationContext.contentResolver
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    } else {
                        uris[0] = applicationContext.contentResolver
                            .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values)
                    }
                    uri = uris[0]
                    // config.ah is empty when the insert returned null; on the file branch it
                    // holds the absolute path instead.
                    config.ah = uri?.toString() ?: ""
                } else {
                    val file = app.text2.N.o(1, context, fileName, config.b, config.ae)
                    config.ah = file.absolutePath
                    uri = rv.C.c(context, context.packageName + ".luckProvider").c(file)
                }
                // Without a uri, the camera is not launched and request 909 is never sent.
                if (uri != null) {
                    intent.putExtra("output", uri)
                    fragment.startActivityForResult(intent, 909)
                }
            }
        }
    }

    override fun k(descriptor: x10.H?, data: Any?): Any? {
        return null
    }

    override fun l(): Type {
        return target as Type
    }

    override fun m(descriptor: x10.V?, data: Any?): Any? {
        return null
    }

    /**
     * Sets the drawable on the left side and clears the other three.
     */
    override fun n(drawable: Drawable?) {
        (target as app.home.adapters.W).b.c.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    override fun o(value: Any?): kl.G {
        val settings = value as iq.B?
        val controller = (target as aq.M).e
        // Null settings log a warning and return EB.j(null). Otherwise both tasks built from the
        // controller go to EB.t together.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return EB.j(null)
        }
        return EB.t(
            Arrays.asList<kl.G>(
                com.google.firebase.crashlytics.internal.common.A.a(controller),
                controller.m.m(controller.e.a, null),
            ),
        )
    }

    override fun p(descriptor: x10.AI, data: Any?): Any {
        val container = target as kotlin.reflect.jvm.internal.D
        val receivers = descriptor.bq()
        // receiverCount is -1 when bq() is non-empty, otherwise the number of non-null t and u.
        // With bq() empty, t set and u null, the count is 1, giving o10.T when f is true and
        // o10.AM when it is false.
        val receiverCount = if (!receivers.isEmpty()) {
            -1
        } else {
            (if (descriptor.t != null) 1 else 0) + (if (descriptor.u != null) 1 else 0)
        }
        if (descriptor.f) {
            when (receiverCount) {
                -1 -> return o10.X(container, descriptor)
                0 -> return o10.Q(container, descriptor)
                1 -> return o10.T(container, descriptor)
                2 -> return o10.V(container, descriptor)
            }
        } else {
            when (receiverCount) {
                -1 -> return o10.AS(container, descriptor)
                0 -> return o10.AJ(container, descriptor)
                1 -> return o10.AM(container, descriptor)
                2 -> return o10.AP(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun q(drawable: Drawable?) {}

    override fun r(position: Int) {
        val fragment = target as SyriNoFragment
        fragment.onPositionChanged(position)
    }

    override fun s(drawable: Drawable?) {}

    override fun u(collector: flow.ops.D?, continuation: coroutines.B?): Any? {
        // Kind 12 wraps the collector as C(2, ...) for a flow target; any other kind uses C(4,
        // ...) with an app.core2.K target.
        when (kind) {
            12 -> {
                val result = (target as kotlinx.coroutines.flow.B).u(app.valletix.flow.C(2, collector), continuation)
                // COROUTINE_SUSPENDED passes through unchanged; any other result is replaced by
                // g00.O.a.
                return if (result !== COROUTINE_SUSPENDED) g00.O.a else result
            }
            else -> {
                val result = (target as app.core2.K).u(app.valletix.flow.C(4, collector), continuation)
                return if (result !== COROUTINE_SUSPENDED) g00.O.a else result
            }
        }
    }

    override fun v(data: Any?, descriptor: x10.AA?): Any? {
        return null
    }

    override fun w(descriptor: x10.X?, data: Any?): Any? {
        return null
    }

    override fun x(descriptor: x10.AK?, data: Any?): Any? {
        return z(descriptor, data)
    }

    override fun y(descriptor: x10.Z?, data: Any?): Any? {
        return null
    }

    override fun z(descriptor: u10.S?, data: Any?): Any? {
        // Needs the kind 29 container as target; descriptor may be null and is passed on as it is.
        return o10.N(target as kotlin.reflect.jvm.internal.D, descriptor)
    }
}
