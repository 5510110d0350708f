/*
 * Gathers static helpers that Java and Android callers reach through the companion object, since
 * @JvmStatic and @JvmField expose them as plain static members. Two pieces of shared state live
 * here: a SharedPreferences handle kept in prefs, and the ConfigWrapper2 singleton kept in that
 * class's own instance field. Both are built on first request and returned unchanged afterwards.
 * The remaining helpers keep no state: a view-parent lookup with a tag fallback, tagged logging,
 * geometry and rounding arithmetic, lookup tables from JVM type names to Kotlin names, and thin
 * wrappers over the FragmentManager result API, where one fragment posts a Bundle under a key and
 * a listener registered with the same key receives it.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R
import wrappers.ConfigWrapper2

/**
 * Subclasses must supply value(); the companion members below are called without any instance.
 */
abstract class AppUtils() {

    /**
     * The Int argument is accepted and discarded, so construction is the same as with the
     * no-argument primary constructor.
     */
    constructor(i: Int) : this()

    abstract fun value(): String

    companion object {
        /**
         * Filled only by getPreferences; null means no preferences have been requested yet, and
         * assigning it from elsewhere changes what every later getPreferences call returns.
         */
        @JvmField
        var prefs: SharedPreferences? = null
        @JvmField
        var initialized = false
        @JvmField
        var downloading = false

        /**
         * Creates the preferences once, under a lock, so concurrent first calls end up with one
         * shared instance. Later calls ignore ctx entirely, so the first caller's context decides
         * the storage. The file "aegis" is opened with mode 0 (MODE_PRIVATE) inside
         * device-protected storage, which Android makes readable even before the user first
         * unlocks the device after boot.
         */
        @JvmStatic
        @Synchronized
        fun getPreferences(ctx: Context): SharedPreferences {
            synchronized(AppUtils::class) {
                if (prefs == null) {
                    prefs = ctx.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0)
                }
                return prefs as SharedPreferences
            }
        }

        /**
         * Returns an instance of the ConfigWrapper
         *
         * @return the ConfigWrapper2 instance
         */
        @JvmStatic
        fun getInstance(): ConfigWrapper2 {
            // The cached object lives in ConfigWrapper2.instance rather than in this class, so
            // code that reads that field directly sees the same object that this method returns.
            if (ConfigWrapper2.instance == null) {
                ConfigWrapper2.instance = ConfigWrapper2(1)
            }
            return ConfigWrapper2.instance!!
        }

        /**
         * Returns the view's parent, falling back to the disjoint parent stored as a view tag.
         *
         * @param v The view.
         * @return The view's parent or null.
         */
        @JvmStatic
        fun findViewTreeParent(v: View): ViewParent? {
            // An attached view answers from getParent. A detached view, whose parent is null,
            // falls back to whatever is stored under R.id.view_tree_disjoint_parent. Example: a
            // removed view tagged with a ViewGroup returns that ViewGroup, while a missing tag or
            // a tag holding a String returns null.
            if (v.parent != null) {
                return v.parent
            }
            val tag = v.getTag(R.id.view_tree_disjoint_parent)
            return if (tag is ViewParent) {
                tag
            } else null
        }

        /**
         * The tag is the fixed prefix followed by the caller's source, so each source gets its own
         * tag to filter on in logcat; this logs at ERROR priority, and logInfo below uses the same
         * tag scheme at INFO.
         */
        @JvmStatic
        fun logError(source: String, message: String) {
            Log.e("SecurityComp10300301: $source", message)
        }

        @JvmStatic
        fun logInfo(source: String, message: String) {
            Log.i("SecurityComp10300301: $source", message)
        }

        /**
         * Euclidean distance, computed in double and narrowed to Float; from (0,0) to (3,4) it
         * gives sqrt(9+16) = 5.0.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return Math.sqrt(dy * dy + dx * dx).toFloat()
        }

        /**
         * Same formula for integer coordinates, with (1,1) to (4,5) giving 5.0. The differences
         * are taken in Int before widening, so a difference beyond the Int range wraps before the
         * square root.
         */
        @JvmStatic
        fun distanceInt(x1: Int, y1: Int, x2: Int, y2: Int): Float {
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return Math.sqrt(dy * dy + dx * dx).toFloat()
        }

        /**
         * Rounds half away from zero, because toInt truncates toward zero. 2.5 becomes 3.0 and
         * then 3; -2.5 becomes -3.0 and then -3; -2.4 becomes -2.9 and then -2. Under Kotlin's
         * Float-to-Int rules, NaN converts to 0, and values past the Int range clamp to
         * Int.MAX_VALUE or Int.MIN_VALUE.
         */
        @JvmStatic
        fun roundHalfUp(d: Float): Int {
            return if (d < 0) {
                (d - 0.5f).toInt()
            } else (d + 0.5f).toInt()
        }

        /**
         * An empty array yields 0. The running Int total wraps on overflow, so [Int.MAX_VALUE, 1]
         * returns Int.MIN_VALUE.
         */
        @JvmStatic
        fun sumOf(array: IntArray): Int {
            var sum = 0
            for (element in array) {
                sum += element
            }
            return sum
        }

        /**
         * Maps a JVM class name to the simple name of its Kotlin counterpart, or null if there is none.
         */
        @JvmStatic
        fun toKotlinSimpleName(qualifiedName: String): String? {
            // Matching is exact and case-sensitive on the binary name, so nested types use '$':
            // "java.util.Map$Entry" gives "Entry", while "java.util.Map.Entry" gives null.
            // Primitive keywords are keys too, so "int" and "java.lang.Integer" both give "Int".
            // Every companion entry collapses to "Companion"; use toQualifiedName when the owning
            // type matters.
            return when (qualifiedName) {
                "java.lang.Object" -> "Any"
                "u00.A" -> "Function0"
                "u00.L" -> "Function1"
                "u00.P" -> "Function2"
                "u00.Q" -> "Function3"
                "u00.S" -> "Function4"
                "u00.T" -> "Function5"
                "u00.U" -> "Function6"
                "u00.V" -> "Function7"
                "u00.W" -> "Function8"
                "u00.X" -> "Function9"
                "u00.B" -> "Function10"
                "u00.C" -> "Function11"
                "u00.D" -> "Function12"
                "u00.E" -> "Function13"
                "u00.F" -> "Function14"
                "u00.G" -> "Function15"
                "u00.H" -> "Function16"
                "u00.I" -> "Function17"
                "u00.J" -> "Function18"
                "u00.K" -> "Function19"
                "u00.M" -> "Function20"
                "u00.N" -> "Function21"
                "u00.O" -> "Function22"
                "kotlin.jvm.internal.E" -> "Companion"
                "kotlin.jvm.internal.K" -> "Companion"
                "kotlin.jvm.internal.DoubleCompanionObject" -> "Companion"
                "kotlin.jvm.internal.FloatCompanionObject" -> "Companion"
                "kotlin.jvm.internal.LongCompanionObject" -> "Companion"
                "kotlin.jvm.internal.ShortCompanionObject" -> "Companion"
                "kotlin.jvm.internal.ByteCompanionObject" -> "Companion"
                "kotlin.jvm.internal.BooleanCompanionObject" -> "Companion"
                "kotlin.jvm.internal.CharCompanionObject" -> "Companion"
                "kotlin.jvm.internal.EnumCompanionObject" -> "Companion"
                "java.lang.annotation.Annotation" -> "Annotation"
                "java.lang.CharSequence" -> "CharSequence"
                "java.lang.Cloneable" -> "Cloneable"
                "java.lang.Number" -> "Number"
                "java.lang.Comparable" -> "Comparable"
                "java.lang.Enum" -> "Enum"
                "java.lang.Iterable" -> "Iterable"
                "java.util.Iterator" -> "Iterator"
                "java.util.List" -> "List"
                "java.util.Collection" -> "Collection"
                "java.util.Map\$Entry" -> "Entry"
                "java.util.Set" -> "Set"
                "java.util.Map" -> "Map"
                "java.util.ListIterator" -> "ListIterator"
                "java.lang.String" -> "String"
                "java.lang.Character" -> "Char"
                "java.lang.Boolean" -> "Boolean"
                "java.lang.Byte" -> "Byte"
                "java.lang.Short" -> "Short"
                "java.lang.Integer" -> "Int"
                "java.lang.Long" -> "Long"
                "java.lang.Float" -> "Float"
                "java.lang.Double" -> "Double"
                "java.lang.Throwable" -> "Throwable"
                "char" -> "Char"
                "boolean" -> "Boolean"
                "byte" -> "Byte"
                "short" -> "Short"
                "int" -> "Int"
                "long" -> "Long"
                "float" -> "Float"
                "double" -> "Double"
                else -> null
            }
        }

        /**
         * Maps a JVM class name to the qualified name of its Kotlin counterpart, or null if there is none.
         */
        @JvmStatic
        fun toQualifiedName(qualifiedName: String): String? {
            // Uses the same keys as toKotlinSimpleName but returns package-qualified names, and
            // here the companion entries stay distinct: "kotlin.jvm.internal.K" gives
            // "kotlin.String.Companion". Any name outside the table returns null.
            return when (qualifiedName) {
                "java.lang.Object" -> "kotlin.Any"
                "u00.A" -> "kotlin.Function0"
                "u00.L" -> "kotlin.Function1"
                "u00.P" -> "kotlin.Function2"
                "u00.Q" -> "kotlin.Function3"
                "u00.S" -> "kotlin.Function4"
                "u00.T" -> "kotlin.Function5"
                "u00.U" -> "kotlin.Function6"
                "u00.V" -> "kotlin.Function7"
                "u00.W" -> "kotlin.Function8"
                "u00.X" -> "kotlin.Function9"
                "u00.B" -> "kotlin.Function10"
                "u00.C" -> "kotlin.Function11"
                "u00.D" -> "kotlin.Function12"
                "u00.E" -> "kotlin.Function13"
                "u00.F" -> "kotlin.Function14"
                "u00.G" -> "kotlin.Function15"
                "u00.H" -> "kotlin.Function16"
                "u00.I" -> "kotlin.Function17"
                "u00.J" -> "kotlin.Function18"
                "u00.K" -> "kotlin.Function19"
                "u00.M" -> "kotlin.Function20"
                "u00.N" -> "kotlin.Function21"
                "u00.O" -> "kotlin.Function22"
                "kotlin.jvm.internal.E" -> "kotlin.Int.Companion"
                "kotlin.jvm.internal.K" -> "kotlin.String.Companion"
                "kotlin.jvm.internal.DoubleCompanionObject" -> "kotlin.Double.Companion"
                "kotlin.jvm.internal.FloatCompanionObject" -> "kotlin.Float.Companion"
                "kotlin.jvm.internal.LongCompanionObject" -> "kotlin.Long.Companion"
                "kotlin.jvm.internal.ShortCompanionObject" -> "kotlin.Short.Companion"
                "kotlin.jvm.internal.ByteCompanionObject" -> "kotlin.Byte.Companion"
                "kotlin.jvm.internal.BooleanCompanionObject" -> "kotlin.Boolean.Companion"
                "kotlin.jvm.internal.CharCompanionObject" -> "kotlin.Char.Companion"
                "kotlin.jvm.internal.EnumCompanionObject" -> "kotlin.Enum.Companion"
                "java.lang.annotation.Annotation" -> "kotlin.Annotation"
                "java.lang.CharSequence" -> "kotlin.CharSequence"
                "java.lang.Cloneable" -> "kotlin.Cloneable"
                "java.lang.Number" -> "kotlin.Number"
                "java.lang.Comparable" -> "kotlin.Comparable"
                "java.lang.Enum" -> "kotlin.Enum"
                "java.lang.Iterable" -> "kotlin.collections.Iterable"
                "java.util.Iterator" -> "kotlin.collections.Iterator"
                "java.util.List" -> "kotlin.collections.List"
                "java.util.Collection" -> "kotlin.collections.Collection"
                "java.util.Map\$Entry" -> "kotlin.collections.Map.Entry"
                "java.util.Set" -> "kotlin.collections.Set"
                "java.util.Map" -> "kotlin.collections.Map"
                "java.util.ListIterator" -> "kotlin.collections.ListIterator"
                "java.lang.String" -> "kotlin.String"
                "java.lang.Character" -> "kotlin.Char"
                "java.lang.Boolean" -> "kotlin.Boolean"
                "java.lang.Byte" -> "kotlin.Byte"
                "java.lang.Short" -> "kotlin.Short"
                "java.lang.Integer" -> "kotlin.Int"
                "java.lang.Long" -> "kotlin.Long"
                "java.lang.Float" -> "kotlin.Float"
                "java.lang.Double" -> "kotlin.Double"
                "java.lang.Throwable" -> "kotlin.Throwable"
                "char" -> "kotlin.Char"
                "boolean" -> "kotlin.Boolean"
                "byte" -> "kotlin.Byte"
                "short" -> "kotlin.Short"
                "int" -> "kotlin.Int"
                "long" -> "kotlin.Long"
                "float" -> "kotlin.Float"
                "double" -> "kotlin.Double"
                else -> null
            }
        }

        /**
         * Posts the result under key on the parent FragmentManager of remoteFragment, so only a
         * listener registered on that manager with the same key receives it. The manager keeps the
         * latest Bundle per key until a started listener consumes it. remoteFragment must be
         * attached, because parentFragmentManager throws IllegalStateException otherwise.
         */
        @JvmStatic
        fun setFragmentResult(result: Bundle, remoteFragment: Fragment, key: String) {
            remoteFragment.parentFragmentManager.setFragmentResult(key, result)
        }

        /**
         * Registers on the same parent FragmentManager with remoteFragment as lifecycle owner, so
         * callbacks arrive only while it is at least STARTED, and the registration is dropped when
         * it is destroyed. Registering again for the same key replaces the earlier listener; the
         * adapter lambda simply forwards the request key and Bundle.
         */
        @JvmStatic
        fun setResultListener(remoteFragment: Fragment, key: String, listener: (String, Bundle) -> Unit) {
            remoteFragment.parentFragmentManager.setFragmentResultListener(key, remoteFragment) { requestKey, bundle -> listener(requestKey, bundle) }
        }

        /**
         * Reports accessibility focus, which an accessibility service such as a screen reader
         * moves independently of input focus, so this can be true for a view that has no keyboard
         * focus.
         */
        @JvmStatic
        fun isFocusedForAccessibility(view: View): Boolean {
            return view.isAccessibilityFocused
        }
    }
}
