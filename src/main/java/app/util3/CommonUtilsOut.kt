/*
 * Collects standalone helpers. Some read, write and convert data: files read and created with
 * HMSLog messages on failure, N values turned into plain Java maps, lists, numbers and strings,
 * and equality and instruction-counter checks on those values. Others walk descriptor supertypes,
 * rewrap credential exceptions, test permission names, or navigate through Futures from
 * FragmentNavigator extensions. toJavaObject and toJavaMap call each other for nested maps and
 * lists, and flattenInto recurses into nested values. The extension members are declared inside
 * the object, so callers need CommonUtilsOut in scope as a receiver to use them.
 */
package app.util3
// Members of CommonUtils that stay out of the build, moved here so that CommonUtils itself builds:
// renamed copies of library internals that nothing of the app calls (Kotlin reflection's type
// checker and descriptors, the measurement SDK's interpreter values, Huawei stream utilities,
// credentials exceptions, Facebook login permissions, camera pipeline, process isolation), and
// navigation helpers that wait for app.text2.Futures (navigation globals, not in the build yet).
// This file is not in the build (no list names it).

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

object CommonUtilsOut {

    @Volatile var sharedInstance: SharedInstance?         = null

    /**
     * Reads the file as UTF-8 line by line. readLine drops line terminators, so lines "ab" and
     * "cd" come back as "abcd". A missing or unreadable file is logged, and the result is whatever
     * was read before the failure, or an empty string when nothing was.
     */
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

                fileText.append(line)
            }
        } catch (e: java.io.FileNotFoundException) {
            HMSLog.e("StreamUtil", "file not exist.")
        } catch (e: java.io.IOException) {
            HMSLog.e("StreamUtil", "read value IOException.")
        }
        finally {
            // The finally block runs on every path, including after either caught exception.
            IOUtils.closeQuietly(inputStreamReader)
            IOUtils.closeQuietly(br)
        }
        return fileText.toString()
    }

    /**
     * DataInputStream reads big-endian: first a count, then that many ints, which are passed as
     * varargs to app.version.A. Bytes for 2, 7, 9 give A(7, 9). A count of zero or less makes an
     * empty range and reads nothing more, and a stream that ends early throws EOFException.
     */
    @Throws(IOException::class)
    fun readIntArray(input: InputStream): app.version.A {
        val ans = DataInputStream(input)
        return app.version.A(*(1..ans.readInt()).map { ans.readInt() }.toIntArray())
    }

    /**
     * Mind the argument order: isRaw goes second and isForAnnotationParameter third into
     * app.descriptor.A. A non-null upper bound becomes a one-element set, and null stays null.
     */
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

    /**
     * Walks depth-first. A py.T passes each nested value through in order, a BB adds its a, and
     * anything else is wrapped in Y. So T[BB(x), T[z]] appends x and then Y(z).
     */
    fun flattenInto(value: py.S, target: ArrayList<Any?>) {
        when (value) {
            is py.T -> { for (nested in value.a) flattenInto(nested, target) }
            is app.camera.pipeline.BB -> target.add(value.a)
            else   -> target.add(app.camera.pipeline.Y(value))
        }
    }

    /**
     * Looks up the static Process.isIsolated by reflection and invokes it with a null receiver.
     * Because any argument throws first, both arrays are always empty when they are used.
     */
    fun isProcessIsolated(vararg parcelables: app.state2.P): Any? {
        val parameterTypes = arrayOfNulls<Class<*>>(parcelables.size)
        val arguments = arrayOfNulls<Any>(parcelables.size)
        if (parcelables.isNotEmpty()) {
            // Only the no-argument form is supported
            throw NullPointerException()
        }
        return android.os.Process::class.java.getDeclaredMethod(
            "isIsolated", *parameterTypes
        ).invoke(null, *arguments)
    }

    /**
     * True only for a non-null value whose c() is at least 0 and equal to its own floor: 3.0
     * passes, while 3.5, -1.0 and NaN fail.
     */
    fun isNonNegativeInteger(value: N?): Boolean {
        if (value == null) return false
        val number = value.c()
        return !number.isNaN() && number >= 0.0 && number.equals(Math.floor(number))
    }

    /**
     * A null or empty id, or an id whose entry in zzbk.dx is null, ends in
     * IllegalArgumentException naming the id. A non-numeric id throws NumberFormatException from
     * toInt first. "12" looks up zzbk.dx[12].
     */
    fun parseCommandId(commandId: String?): zzbk {
        var command: zzbk? = null
        if (commandId != null && commandId.isNotEmpty()) {
            command = zzbk.dx[commandId.toInt()]
        }
        if (command == null) {
            throw IllegalArgumentException("Unsupported commandId $commandId")
        }
        return command
    }

    /**
     * Values of different runtime classes are never equal, and two S or two L values always are. G
     * compares c() exactly and is unequal when either side is NaN. Q compares a(), E compares e(),
     * and every other class falls back to identity.
     */
    fun areMeasurementValuesEqual(a: N, b: N): Boolean = when {
        a::class.java != b::class.java -> false
        a is S || a is L ->
            true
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

    fun toJavaObject(value: N): Any? =
        when {
            // The two constants are matched by equality before any type check, so they map to null
            // and "" whatever their class.
            N.ac == value -> null
            N.ab == value -> ""
            value is K  -> toJavaMap(value)
            // Elements that convert to null are left out, so a list holding N.ac comes back one
            // element shorter.
            value is D -> {
                val list = ArrayList<Any?>()
                for (i in 0 until value.o()) {
                    val mapped = toJavaObject(value.p(i))
                    if (mapped != null) list.add(mapped)
                }
                list
            }
            // Any other value becomes the number from c() unless that is NaN, in which case a() is
            // used.
            !value.c().isNaN() -> value.c()
            else -> value.a()
        }


    /**
     * Iterates over a copy of k.a's keys, so changes to that map during conversion do not disturb
     * the loop. Entries whose value converts to null are omitted, keeping the map free of nulls.
     */
    fun toJavaMap(k: K): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        for (key in ArrayList(k.a.keys)) {
            toJavaObject(k.g(key))?.let { map[key] = it }
        }
        return map
    }

    /**
     * Reads runtime.counter, adds one, converts it through toInt32 and stores it back as a G. When
     * the converted value exceeds 1,000,000, check throws IllegalStateException before anything is
     * stored.
     */
    fun incrementInstructionCounter(ins: reflect.annotations.A) {
        val ans = toInt32(ins.ba("runtime.counter").c() + 1)
        check(ans <= 1_000_000) { "Instructions allowed exceeded" }
        ins.ax("runtime.counter", G(ans.toDouble()))
    }

    /**
     * Does nothing for an existing file. Otherwise it needs a parent path, creates missing parent
     * folders and then the file. At the first step that fails, it logs and throws IOException with
     * a matching message.
     */
    @Throws(IOException::class)
    fun createFileIfMissing(file: File) {
        if (file.exists()) return
        if (file.parentFile == null) {
            HMSLog.e("StreamUtil", "parent file is null.")
            throw IOException("parent file is null")
        }
        // mkdirs is tried only when the parent is absent; a false result means the folders could
        // not be made.
        if (!file.parentFile.exists() && !file.parentFile.mkdirs()) {
            HMSLog.e("StreamUtil", "make parent dirs failed.")
            throw IOException("make parent dirs failed")
        }
        if (!file.createNewFile()) {
            HMSLog.e("StreamUtil", "create file failed.")
            throw IOException("create file failed")
        }
    }


    /**
     * Builds a new exception of the cause's own class from type and message, without attaching the
     * cause. Any other cause class throws FrameworkClassParsingException instead of returning.
     */
    @Throws(FrameworkClassParsingException::class)
    fun wrapCredentialException(type: sn.A, message: String, cause: Exception): Exception {
        return when (cause) {
            is CreatePublicKeyCredentialDomException -> CreatePublicKeyCredentialDomException(type, message)
            is GetPublicKeyCredentialDomException    -> GetPublicKeyCredentialDomException(type, message)
            else  -> throw FrameworkClassParsingException()
        }
    }

    /**
     * A name comes back only along two paths, both needing r10.I.aa to hold and
     * findSpecialDescriptor to find a descriptor. Its A.k result is either a u10.AI, looked up
     * through i20.C.d and then i20.E.a by its A.g name, or an x10.AL, whose nf.I.i signature is
     * looked up in i20.AB.i. Every miss returns null.
     */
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

    /**
     * Applies only when this descriptor's name is in i20.AB.j or the name of its A.k result is in
     * i20.E.d. Then u10.AI and u10.AH are searched with i20.C.f and x10.AL with i20.C.g; any other
     * kind, or a name in neither set, gives null.
     */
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

    /**
     * findSpecialDescriptor is tried first. Only when it gives null and i20.D.b accepts the name
     * is the search repeated with i20.C.h.
     */
    fun u10.C.findSpecialOrBuiltinDescriptor() : u10.C? {
        val special = findSpecialDescriptor()
        if (special != null) return special
        i20.D.l
        if (!i20.D.b(name)) {
            return null
        }
        return kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.b(this, i20.C.h)
    }

    /**
     * Lets an o30.K be called with a property reference; the reference is ignored and the result
     * of invoke() is returned.
     */
    inline operator fun o30.K.invoke(p: KProperty<*>): Any? = invoke()

    /**
     * Walks a chain that starts at b30.E.i(this), skips k20.C entries and advances by b30.E.i. For
     * each classifier it searches the supertypes of its type breadth-first for one with the same
     * constructor as the classifier owning specialCallableDescriptor. The first classifier with a
     * match decides the answer, as the negation of r10.I.aa on it; reaching the end of the chain
     * gives false.
     */
    fun u10.E.hasSupertypeMatching(
        specialCallableDescriptor: u10.C,

        ): Boolean {
        val implementor = specialCallableDescriptor.n_3()
        val superClassifier = (implementor as u10.E).p()

        var subtypeStack: u10.E? = b30.E.i(this)
        while (subtypeStack != null) {
            if (subtypeStack is k20.C) {
                subtypeStack = b30.E.i(subtypeStack)
                continue
            }

            // A null type here throws IllegalArgumentException instead of ending the walk.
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
            // Stays null when no supertype matches, which moves the walk on to the next
            // classifier.
            var correspondingSupertype: AV? = null
            // Each node keeps its parent node, so a match can be traced back to the starting type;
            // the root node has no parent.
            queue.add(app.types3.N(subtypeToVisit, null))

            val superClassifierFQName = superClassifier.ak()
            while (!queue.isEmpty()) {
                val node = queue.poll()
                var currentType: app.kotlin.types.X     = node.a
                val currentTypeConstructor = currentType.ak()
                // A null constructor on either the current or the target type throws
                // NullPointerException after app.types3.G.a is called with 3 or 4.
                if (currentTypeConstructor == null) {
                    app.types3.G.a(3)
                    throw NullPointerException()
                }
                if (superClassifierFQName == null) {
                    app.types3.G.a(4)
                    throw NullPointerException()
                }

                // A non-matching type queues all its direct supertypes. With breadth-first order,
                // the first match found is one with the fewest steps from the start.
                if (currentTypeConstructor != superClassifierFQName) {
                    for (immediateSuper in currentTypeConstructor.n()) {
                        queue.add(app.types3.N(immediateSuper, node))
                    }
                    continue
                }

                // Found the first corresponding supertype
                var capturedType  = currentType.al()
                var currentNode: app.types3.N?   = node.b
                // Goes from the match back to the root, substituting each ancestor's constructor
                // arguments into currentType in turn, nearest ancestor first.
                while (currentNode != null) {
                    val parentTypeProjection = currentNode.a

                    val substitution = app.kotlin.types.AN.b
                    // When any ancestor argument is not invariant, the substitution goes through
                    // app.util2.C.aj and s50.A.g and is cast back to X. Otherwise the substitution
                    // result is used directly.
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
                // After substitution the constructor must still equal the target. If not, an
                // AssertionError reports both constructors as rendered by app.types3.G.n.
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
            // A found supertype ends the walk at once, with the answer taken from r10.I.aa on the
            // current classifier.
            if (correspondingSupertype != null) {
                return !r10.I.aa(subtypeStack)
            }
            subtypeStack = b30.E.i(subtypeStack)
        }
        return false
    }

    /**
     * True for names starting with publish or manage, such as publish_actions, or listed in
     * com.facebook.login.C.b; null gives false. The prefix test is case-sensitive.
     */
    fun isPublishOrManagePermission(permission: String?): Boolean {
        return permission != null && (permission.startsWith("publish") ||
                permission.startsWith("manage") ||
                permission in com.facebook.login.C.b)
    }

    /**
     * Gets a controller from cp.B.i on this navigator cast to Fragment, then navigates by id
     * through Futures with -1 and all three flags false. A navigator that is not a Fragment makes
     * the cast throw.
     */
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


    /**
     * Works like showFragmentAt but navigates by tag, again with -1 and all flags false.
     */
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

    /**
     * Passes the caller's three flags through in order, with -1 as the fixed third argument.
     */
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

    /**
     * All flags default to false, so showFragmentWithDefaults(request) is the plain form; it hands
     * the same four arguments to localPresentSheet.
     */
    fun FragmentNavigator.showFragmentWithDefaults(
        request: we.AE,
        animate: Boolean = false,
        clearBackStack: Boolean = false,
        addToBackStack: Boolean = false
    ) {
        localPresentSheet(request, animate, clearBackStack, addToBackStack)
    }

}
