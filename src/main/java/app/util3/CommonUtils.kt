package app.util3

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.fragment.app.Fragment
import com.rallemex.corev2.widget.CSTextInputEditText
import com.google.android.gms.internal.measurement.D
import com.google.android.gms.internal.measurement.E
import com.google.android.gms.internal.measurement.G
import com.google.android.gms.internal.measurement.K
import com.google.android.gms.internal.measurement.L
import com.google.android.gms.internal.measurement.N
import com.google.android.gms.internal.measurement.Q
import com.google.android.gms.internal.measurement.S
import com.google.android.gms.internal.measurement.zzbk
import com.huawei.hms.support.log.HMSLog
import com.huawei.hms.utils.IOUtils
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayDeque
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.Variance
import core.SharedInstance
import m20.AF
import navigation.FragmentNavigator
import app.text2.Futures
import app.text2.IdArgument
import app.kotlin.types.AR
import app.kotlin.types.AT
import app.kotlin.types.AV
import media.picker.GalleryProvider
import media.picker.ImageProvider
import media.picker.LocalProvider
import media.picker.TakePictureProvider
import app.text.DensityScaler
import app.text.ReadMoreEllipsizer
import app.text.StyledUrlSpan
import app.text.UrlClickMovementMethod

object CommonUtils {

    /**
     * Volatile makes a write visible to other threads at once, but does not make check-then-set
     * atomic.
     */
    @Volatile var sharedInstance: SharedInstance?         = null

    @SuppressLint("StaticFieldLeak") var appContext: Context? = null

    fun readFileText(filePath: String): String {
        val file = File(filePath)
        var inputStreamReader: InputStreamReader? = null
        var br: BufferedReader? = null
        val fileText = StringBuilder()
        try {
            inputStreamReader = InputStreamReader(

                java.io.FileInputStream(file),
                "UTF-8"
            )
            br = BufferedReader(inputStreamReader)
            var line: String?
            while (br.readLine().also { line = it } != null) {

                // readLine drops line terminators and none are re-added, so lines are joined with
                // no separator.
                fileText.append(line)
            }
        } catch (e: java.io.FileNotFoundException) {
            HMSLog.e("StreamUtil", "file not exist.")
        } catch (e: java.io.IOException) {
            HMSLog.e("StreamUtil", "read value IOException.")
        }
        finally {
            IOUtils.closeQuietly(inputStreamReader)
            IOUtils.closeQuietly(br)
        }
        // On a missing file or read error, whatever was read so far is returned, possibly empty,
        // and nothing is thrown.
        return fileText.toString()
    }

    // ── Rotation around the center point (0.5f, 0.5f) ─────
    fun applyRotationMatrix(rotationDegrees: Float, matrix: FloatArray) {
        // translateM and rotateM multiply on the right, so points see these steps in reverse:
        // shifted by -0.5, rotated about z, then shifted back. In any other order the rotation
        // would pivot on the origin corner instead.
        android.opengl.Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
        android.opengl.Matrix.rotateM(matrix, 0, rotationDegrees, 0f, 0f, 1f)
        android.opengl.Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
    }

    // ── Vertical flip around y = 0.5f ──────────────────────────────────────
    fun flipVertically(matrix: FloatArray) {
        // Same pattern as the rotation. y maps to 1 - y, so 0.2 becomes 0.8 and 0.5 stays put,
        // while x and z are untouched.
        android.opengl.Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
        android.opengl.Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
        android.opengl.Matrix.translateM(matrix, 0, -0f, -0.5f, 0f)
    }


    fun parseQueryParams(query: String?): java.util.HashMap<String, String> {
        if (query.isNullOrEmpty()) return java.util.HashMap()
        val params = java.util.HashMap<String, String>()
        for (pair in query.split("&")) {
            // Splits on every '=', so "a=b=c" keeps only "b", and a pair with no '=' maps to "".
            // No URL decoding is done and a repeated key keeps its last value, so "x=1&y&x=2"
            // gives {x=2, y=}.
            val kv = pair.split("=")
            params[kv[0]] = if (kv.size > 1) kv[1] else ""
        }
        return params
    }

    @Throws(IOException::class)
    fun readIntArray(input: InputStream): app.version.A {
        val ans = DataInputStream(input)
        // The stream holds a big-endian count followed by that many ints. A count of 0 or less
        // gives an empty range and so an empty array, and a short stream throws EOFException.
        return app.version.A(*(1..ans.readInt()).map { ans.readInt() }.toIntArray())
    }

    fun animateRotation(imageView: ImageView, expanded: Boolean) {
        // Expanding runs 0 to 180 degrees and collapsing runs back over 250 ms. The fixed start
        // value means an interrupted animation jumps to it.
        val from = if (expanded) 0f else 180f
        val to   = if (expanded) 180f else 0f
        val animator = ObjectAnimator.ofFloat(imageView, "rotation", from, to).apply {
            duration = 250L
            interpolator = android.view.animation.LinearInterpolator()

        }
        animator.start()
    }

// ── Custom rounding: 8.1→8.5, 8.9→9.0 ────────────────────────────────────────

    fun roundUpToHalf(value: Float): Float = (ceil(value * 2) / 2).toFloat()


    fun TextView.setLinkMovementHandler(onLinkClick: (String) -> Unit) {
        movementMethod = UrlClickMovementMethod(onLinkClick)
    }


    fun TextView.runWhenLaidOut(
        moreText: String,
        lessText: String,
        isExpanded: Boolean,
        onToggle: () -> Unit,
        onSingleLine: () -> Unit
    ) {
        val doApply = ReadMoreEllipsizer(this, moreText, lessText, isExpanded, onSingleLine, onToggle)
        // A width of 0 means no layout has happened yet, so the work waits until just before the
        // first draw, when the width is known.
        if (width > 0) {
            doApply()
        } else {
            doOnPreDraw { doApply() }
        }
    }

    fun androidx.recyclerview.widget.RecyclerView.addSpacingDecoration() {
        // Does nothing when no layout manager is set.
        layoutManager?.let { manager ->
            val scroller: wp.BY = DensityScaler(context, 15f)
            scroller.a = 0
            manager.fj(scroller)
        }
    }

    fun TypeUsage.createTypeOptions(
        isForAnnotationParameter: Boolean = false,
        isRaw: Boolean = false,
        upperBoundOfTypeParameter: AF? = null
    ): app.descriptor.A =
        app.descriptor.A(
            this,
            isRaw,
            isForAnnotationParameter,
            upperBoundOfTypeParameter?.let { setOf(it) }
        )

    fun flattenInto(value: py.S, target: ArrayList<Any?>) {
        when (value) {
            is py.T -> { for (nested in value.a) flattenInto(nested, target) }
            is app.camera.pipeline.BB -> target.add(value.a)
            else   -> target.add(app.camera.pipeline.Y(value))
        }
    }

    fun isProcessIsolated(vararg parcelables: app.state2.P): Any? {
        val parameterTypes = arrayOfNulls<Class<*>>(parcelables.size)
        val arguments = arrayOfNulls<Any>(parcelables.size)
        // Any argument throws NullPointerException. With none, both arrays are empty and the
        // lookup targets the no-argument isIsolated.
        if (parcelables.isNotEmpty()) {
            // Only the no-argument form is supported
            throw NullPointerException()
        }
        // The null receiver only works for a static method. Lookup or invoke failures surface as
        // reflection exceptions.
        return android.os.Process::class.java.getDeclaredMethod(
            "isIsolated", *parameterTypes
        ).invoke(null, *arguments)
    }

    fun checkArgumentCount(op: String, expected: Int, args: List<*>) {
        require(args.size == expected) {
            "$op operation requires $expected parameters found ${args.size}"
        }
    }

    fun checkMinArgumentCount(op: String, min: Int, args: List<*>) {
        require(args.size >= min) {
            "$op operation requires at least $min parameters found ${args.size}"
        }
    }

    /**
     * Takes max before op, unlike the two checks above; all three throw IllegalArgumentException.
     */
    fun checkMaxArgumentCount(max: Int, op: String, args: ArrayList<*>) {
        require(args.size <= max) {
            "$op operation requires at most $max parameters found ${args.size}"
        }
    }

    fun isNonNegativeInteger(value: N?): Boolean {
        if (value == null) return false
        val number = value.c()
        // Accepts whole values from zero up: 3.0 passes, while 3.5, -1.0, NaN and null fail.
        // Positive infinity passes, since its floor equals itself.
        return !number.isNaN() && number >= 0.0 && number.equals(Math.floor(number))
    }

    fun parseCommandId(commandId: String?): zzbk {
        var command: zzbk? = null
        if (commandId != null && commandId.isNotEmpty()) {
            // toInt throws NumberFormatException for non-numeric ids. A null or empty id, or one
            // mapping to null, ends in IllegalArgumentException.
            command = zzbk.dx[commandId.toInt()]
        }
        if (command == null) {
            throw IllegalArgumentException("Unsupported commandId $commandId")
        }
        return command
    }

    fun areMeasurementValuesEqual(a: N, b: N): Boolean = when {
        // Classes must match exactly, so values of different classes, subclasses included, are
        // never equal.
        a::class.java != b::class.java -> false
        // Any two instances of S, or any two of L, compare equal.
        a is S || a is L ->
            true
        // NaN is ruled out on both sides first, so two NaN values always compare unequal.
        a is G ->
            !a.c().isNaN() && !b.c().isNaN() &&
                    a.c().equals(b.c())
        a is Q ->
            a.a() == b.a()
        a is E ->
            a.e() == b.e()
        else ->
            a === b    // referential identity
    }

    /** JavaScript ToInt32 style: NaN, ±0 and ±∞ give 0; otherwise truncated modulo 2^32. */
    fun toInt32(number: Double): Int {
        if (number.isNaN() || number.isInfinite() || number == 0.0) return 0

        // Truncates toward zero and keeps the sign, so 3.9 gives 3.0 and -3.9 gives -3.0.
        val posInt = Math.floor(abs(number)) * (if (number > 0) 1 else -1)

        // Kotlin % keeps the dividend's sign, and toLong().toInt() then keeps the low 32 bits. For
        // example, 4294967297.0 gives 1 and 2147483648.0 gives -2147483648.
        val int32bit = posInt % 2.0.pow(32)
        return int32bit.toLong().toInt()
    }

    fun truncateToInteger(value: Double): Double =
        when {
            value.isNaN() -> 0.0
            // ±0 and ±∞ come back unchanged, so -0.0 keeps its sign, and only NaN becomes 0.0.
            // Example: -3.7 gives -3.0.
            value.isInfinite() || value == 0.0 -> value
            else -> Math.floor(Math.abs(value)) * if (value > 0) 1 else -1
        }

    fun toJavaObject(value: N): Any? =
        when {
            // The two sentinel values are tested before the type checks and map to null and ""
            // respectively.
            N.ac == value -> null
            N.ab == value -> ""
            value is K  -> toJavaMap(value)
            value is D -> {
                val list = ArrayList<Any?>()
                for (i in 0 until value.o()) {
                    val mapped = toJavaObject(value.p(i))
                    // Elements that map to null are dropped, so the list can be shorter than o().
                    if (mapped != null) list.add(mapped)
                }
                list
            }
            !value.c().isNaN() -> value.c()
            else -> value.a()
        }


    fun toJavaMap(k: K): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // Iterates a copy of the key set. Keys whose value maps to null are left out of the
        // result.
        for (key in ArrayList(k.a.keys)) {
            toJavaObject(k.g(key))?.let { map[key] = it }
        }
        return map
    }

    fun incrementInstructionCounter(ins: reflect.annotations.A) {
        // The stored counter is read, raised by one and wrapped to 32 bits. Once it passes
        // 1,000,000 the check throws IllegalStateException before anything is stored.
        val ans = toInt32(ins.ba("runtime.counter").c() + 1)
        check(ans <= 1_000_000) { "Instructions allowed exceeded" }
        ins.ax("runtime.counter", G(ans.toDouble()))
    }

    @Throws(IOException::class)
    fun createFileIfMissing(file: File) {
        // An existing path returns at once, even if it is a directory.
        if (file.exists()) return
        if (file.parentFile == null) {
            HMSLog.e("StreamUtil", "parent file is null.")
            throw IOException("parent file is null")
        }
        if (!file.parentFile.exists() && !file.parentFile.mkdirs()) {
            HMSLog.e("StreamUtil", "make parent dirs failed.")
            throw IOException("make parent dirs failed")
        }
        // createNewFile returns false when the file appeared after the exists check, and that is
        // reported as a failure too.
        if (!file.createNewFile()) {
            HMSLog.e("StreamUtil", "create file failed.")
            throw IOException("create file failed")
        }
    }


    @Throws(FrameworkClassParsingException::class)
    fun wrapCredentialException(type: sn.A, message: String, cause: Exception): Exception {
        // Rebuilds the same DOM exception kind with the new type and message, without attaching
        // cause. Any other cause throws FrameworkClassParsingException instead of returning.
        return when (cause) {
            is CreatePublicKeyCredentialDomException -> CreatePublicKeyCredentialDomException(type, message)
            is GetPublicKeyCredentialDomException    -> GetPublicKeyCredentialDomException(type, message)
            else  -> throw FrameworkClassParsingException()
        }
    }

    fun SpannableString.applyCustomSpan(
        policyType    : String?,
        targetText    : String?,
        underline     : Boolean,
        colorResId: Int?,
        bold          : Boolean
    ) {
        // A null targetText is searched for as the text "null".
        val searchText = targetText.toString()
        val start      = toString().indexOf(searchText, ignoreCase = false)
        val end        = start + searchText.length
        // Only the first case-sensitive occurrence gets the span, and no match leaves the text
        // unchanged.
        if (start == -1 || end > toString().length) return
        setSpan(
            StyledUrlSpan(policyType, underline, colorResId, bold),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun Spannable.applySpanToText(
        targetText      : CharSequence,
        createColorSpan : () -> Any
    ) {
        val start = toString().indexOf(targetText.toString(), ignoreCase = false)
        val end   = start + targetText.length
        if (start == -1 || end > toString().length) return
        setSpan(createColorSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun Spannable.applyStyleSpans(
        clickableText: String? = null,
        boldText     : String? = null,
        underlineText: String? = null
    ) {
        kotlin.runCatching {
            fun applyWith(sub: CharSequence?, builder: () -> Any) {
                val s: CharSequence? = sub
                val start = s.toString().let { toString().indexOf(it, ignoreCase = false) }
                val end   = start + s.toString().length
                if (start != -1 && end <= toString().length) {
                    setSpan(builder(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // toString() turns a null argument into the text "null", which is then searched for
            // literally. An empty string matches at 0 and yields a zero-length span. Only the
            // first occurrence is styled, and any exception is printed and swallowed.
            applyWith(clickableText.toString()) { URLSpan(null as String?) }
            applyWith(boldText.toString())      { StyleSpan(Typeface.BOLD) }
            applyWith(underlineText.toString()) { UnderlineSpan() }
        }.onFailure { it.printStackTrace() }
    }

    fun Fragment.hideKeyboard() {
        try {
            // Any exception here is only printed, never rethrown.
            activity?.window?.setSoftInputMode(
                android.view.WindowManager
                    .LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            activity?.currentFocus?.windowToken?.let { token ->
                val inputManager = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                inputManager.hideSoftInputFromWindow(token, 0)
            }
        } catch (e: Exception) {
            print(e.localizedMessage)
        }
    }

    fun fromHtmlString(html: String): Spanned {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    fun offsetPointToAncestor(
        rootView: NestedScrollView,
        parent  : ViewParent,
        child   : View,
        point   : Point
    ) {
        // Adds each view's left and top while climbing to rootView. Every parent on the way must
        // be a ViewGroup and rootView must be an ancestor.
        val parentGroup = parent as ViewGroup
        point.x += child.left
        point.y += child.top
        if (parentGroup != rootView) {
            offsetPointToAncestor(rootView, parentGroup.parent, parentGroup, point)
        }
    }


    fun u10.S.resolveBuiltinName(): String? {
        val c1 = if (r10.I.aa(this)) findSpecialDescriptor() else null
        if (c1 != null) {
            val c2 = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.k(c1)
            if (c2 is u10.AI) {
                r10.I.aa(c2)
                val c5 = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.b(
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.k(c2),
                    i20.C.d
                )
                if (c5 != null) {
                    val name: y20.G? = i20.E.a[kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.g(c5)]
                    if (name != null) {
                        return name.b()
                    }
                }
            }        else if (c2 is x10.AL)  {
                i20.B.l
                val signature = nf.I.i(c2)
                val name: y20.G? = if (signature == null) null else i20.AB.i[signature]
                if (name != null) {
                    return name.b()
                }
            }
        }

        return null
    }

    fun getSourceLabel(type: ImageProvider): String {
        // There is no else branch, so adding an ImageProvider subtype stops this from compiling
        // until it gets a label.
        return when (type) {
            is LocalProvider      -> "Gallery"
            is TakePictureProvider -> "Camera"
            is GalleryProvider   -> "Documents"
        }
    }

    fun u10.C.findSpecialDescriptor() : u10.C? {
        if (i20.AB.j.contains(name) ||
            i20.E.d.contains(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.k(this).name)) {
            if (this is u10.AI || this is u10.AH) {
                return kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.b(this, i20.C.f)
            } else if (this is x10.AL) {
                return kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.b(this, i20.C.g)
            }
        }
        return null
    }

    fun u10.C.findSpecialOrBuiltinDescriptor() : u10.C? {
        // The special lookup wins, and the i20.D.b name check is only tried when it returns null.
        val special = findSpecialDescriptor()
        if (special != null) return special
        i20.D.l
        if (!i20.D.b(name)) {
            return null
        }
        return kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.b(this, i20.C.h)
    }

    fun getTextOrEmpty(text: CSTextInputEditText): String {
        return text.text?.toString() ?: ""
    }

    inline operator fun o30.K.invoke(p: KProperty<*>): Any? = invoke()

    fun u10.E.hasSupertypeMatching(
        specialCallableDescriptor: u10.C,

        ): Boolean {
        val implementor = specialCallableDescriptor.n_3()
        val superClassifier = (implementor as u10.E).p()

        var subtypeStack: u10.E? = b30.E.i(this)
        // Walks the chain produced by b30.E.i and skips k20.C entries. For each entry, a
        // breadth-first search over immediate supertypes looks for the first type whose
        // constructor equals superClassifier's.
        while (subtypeStack != null) {
            if (subtypeStack is k20.C) {
                subtypeStack = b30.E.i(subtypeStack)
                continue
            }

            val subtypeToVisit =
                subtypeStack.p() ?:

                run {
                    throw IllegalArgumentException(
                        String.format(
                            "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            "subtype",
                            "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                            "findCorrespondingSupertype"
                        )
                    )
                }

            //Utilizing breadth-first search algorithm
            val queue = ArrayDeque<app.types3.N>()
            var correspondingSupertype: AV? = null
            queue.add(app.types3.N(subtypeToVisit, null))

            val superClassifierFQName = superClassifier.ak()
            while (!queue.isEmpty()) {
                val node = queue.poll()
                var currentType: app.kotlin.types.X     = node.a
                val currentTypeConstructor = currentType.ak()
                if (currentTypeConstructor == null) {
                    app.types3.G.a(3)
                    throw NullPointerException()
                }
                if (superClassifierFQName == null) {
                    app.types3.G.a(4)
                    throw NullPointerException()
                }

                if (currentTypeConstructor != superClassifierFQName) {
                    for (immediateSuper in currentTypeConstructor.n()) {
                        queue.add(app.types3.N(immediateSuper, node))
                    }
                    continue
                }

                // Found the first corresponding supertype
                var capturedType  = currentType.al()
                // Follows parent links from the match back to the start, rewriting currentType
                // through each parent's arguments and OR-ing in each parent's al() flag.
                var currentNode: app.types3.N?   = node.b
                while (currentNode != null) {
                    val parentTypeProjection = currentNode.a

                    val substitution = app.kotlin.types.AN.b
                    if (parentTypeProjection.ae().any { it.a() != Variance.INVARIANT }) {
                        val projectionKinds: AR = app.util2.C.aj(
                            substitution.g(
                                parentTypeProjection.ak(),
                                parentTypeProjection.ae()
                            )
                        )
                        currentType = s50.A.g(
                            kotlin.reflect.jvm.internal.impl.types.A(projectionKinds)
                                .g(Variance.INVARIANT, currentType)
                        ).b as app.kotlin.types.X
                    } else {
                        val newTypeSubstitution: AR = substitution.g(
                            parentTypeProjection.ak(),
                            parentTypeProjection.ae()
                        )

                        currentType = kotlin.reflect.jvm.internal.impl.types.A(newTypeSubstitution).g(
                            Variance.INVARIANT, currentType
                        )
                    }

                    capturedType = capturedType || parentTypeProjection.al()

                    currentNode = currentNode.b
                }

                val substitutedSuperTypeConstructor = currentType.ak()
                if (substitutedSuperTypeConstructor == null) {
                    app.types3.G.a(3)
                    throw NullPointerException()
                }
                // After substitution the constructor must still be the target one, or an
                // AssertionError is thrown.
                if (substitutedSuperTypeConstructor != superClassifierFQName) {
                    throw AssertionError(
                        "Type constructors should be equals!\n" +
                                "substitutedSuperType: " + app.types3.G.n(
                            substitutedSuperTypeConstructor
                        ) + ", \n\n" +
                                "supertype: " + app.types3.G.n(superClassifierFQName) + " \n" +
                                (substitutedSuperTypeConstructor == superClassifierFQName)
                    )
                }
                correspondingSupertype =
                    AT.g(currentType, capturedType)
                break
            }
            // The first chain entry with a match decides the result, and later entries are never
            // searched.
            if (correspondingSupertype != null) {
                return !r10.I.aa(subtypeStack)
            }
            subtypeStack = b30.E.i(subtypeStack)
        }
        return false
    }

    fun isPublishOrManagePermission(permission: String?): Boolean {
        // The prefix checks are case-sensitive, and anything else must be in
        // com.facebook.login.C.b exactly.
        return permission != null && (permission.startsWith("publish") ||
                permission.startsWith("manage") ||
                permission in com.facebook.login.C.b)
    }

    fun formatLenient(template: String, vararg args: Any?): String {
        // A failing toString is caught per argument and replaced by a "<class@hash threw
        // exceptionClass>" marker, so one bad argument does not lose the whole message. A null
        // argument becomes "null".
        val safeArgs = args.map { arg ->
            arg?.let { guard ->
                try {
                    guard.toString()
                } catch (e: Exception) {
                    val objectToString = guard.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(guard))
                    Logger.getLogger("ww.I").log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<$objectToString threw ${e.javaClass.name}>"
                }
            } ?: "null"
        }.toTypedArray()

        // The 16 characters per argument only size the buffer up front and do not limit the
        // output.
        val builder = StringBuilder(template.length + 16 * safeArgs.size)
        var templateStart = 0
        var index = 0
        while (index < safeArgs.size) {
            // Only the literal %s is a placeholder, and other % sequences are copied unchanged.
            // Surplus placeholders stay as text: ("a %s b %s", 1) gives "a 1 b %s".
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(safeArgs[index++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)

        // Arguments without a placeholder are appended in square brackets
        if (index < safeArgs.size) {
            // Example: ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
            builder.append(" [")
            builder.append(safeArgs[index++])
            while (index < safeArgs.size) {
                builder.append(", ")
                builder.append(safeArgs[index++])
            }
            builder.append(']')
        }
        return builder.toString()
    }


    fun FragmentNavigator.showFragmentAt(fragmentId: Int) {
        val navController = cp.B.i(this as Fragment)
        Futures.navigateTo(
            navController,
            IdArgument		(fragmentId),
            -1,
            false,
            false,
            false
        )
    }


    fun FragmentNavigator.showFragmentByTag(tag: String) {
        val entry = cp.B.i(this as Fragment)

        Futures.navigateToTag(
            entry,
            tag,
            -1,
            false,
            false,
            false
        )
    }

    fun FragmentNavigator.showFragmentWithListener(registrar: we.AE) {
        cp.B.i(this as Fragment).f(registrar)
    }

    fun FragmentNavigator.showFragmentWithOptions(
        request: we.AE,
        animate: Boolean,
        clearBackStack: Boolean,
        addToBackStack: Boolean
    ) {
        Futures.navigateTo(
            cp.B.i(this as Fragment),
            request,
            -1,
            animate,
            clearBackStack,
            addToBackStack
        )
    }

    fun FragmentNavigator.showFragmentWithDefaults(
        request: we.AE,
        animate: Boolean = false,
        clearBackStack: Boolean = false,
        addToBackStack: Boolean = false
    ) {
        localPresentSheet(request, animate, clearBackStack, addToBackStack)
    }

    fun showKeyboard(context: Context, view: View?) {
        view?.postDelayed({
            view.requestFocus()
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)
    }

    fun Fragment.showKeyboardFor(view: View?) {
        view?.postDelayed({
            view.requestFocus()
            // context is read when the delayed action runs, so a fragment detached within the 100
            // ms shows nothing.
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)
    }




    fun openPlayStore(context: Context, packageName: String, url: String?) {
        try {
            // A null url falls back to the market scheme. If starting that fails, the https store
            // page is tried, and a second failure propagates.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "market://details?id=$packageName")), null
            )
        } catch (e: Exception) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")), null
            )
        }
    }

}
