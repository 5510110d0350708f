/*
 * Gathers stateless Android helpers: OpenGL texture-matrix transforms, query-string parsing,
 * JavaScript-style number conversion, argument-count checks, span styling of text, keyboard
 * control, view coordinate mapping, lenient string formatting and store launching. Apart from the
 * nullable appContext field, each function works only on its arguments and the platform services
 * they reach, so calls need no set-up order. The span helpers share one pattern: find the first
 * case-sensitive occurrence of a substring, then attach a span over exactly that range. Work that
 * depends on layout or focus is deferred, either to the next pre-draw pass or by 100 ms on the
 * view's queue.
 */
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
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.rallemex.corev2.widget.CSTextInputEditText
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.pow
import navigation.NavigationHelper
import app.text.DensityScaler
import app.text.ReadMoreEllipsizer
import app.text.StyledUrlSpan
import app.text.UrlClickMovementMethod

object CommonUtils {

    /**
     * Process-wide and nullable, and set from outside this object, so any Context stored here
     * lives as long as the process; the lint warning for a static Context field is suppressed.
     */
    @SuppressLint("StaticFieldLeak") var appContext: Context? = null

    // ── Rotation around the center point (0.5f, 0.5f) ─────
    fun applyRotationMatrix(rotationDegrees: Float, matrix: FloatArray) {
        // android.opengl.Matrix post-multiplies, so a point is first shifted by -0.5, rotated
        // about the z axis, then shifted back; under 90° the corner (0,0) lands at (1,0).
        // Reversing the three calls would rotate around the origin instead.
        android.opengl.Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
        android.opengl.Matrix.rotateM(matrix, 0, rotationDegrees, 0f, 0f, 1f)
        android.opengl.Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
    }

    // ── Vertical flip around y = 0.5f ──────────────────────────────────────
    fun flipVertically(matrix: FloatArray) {
        // Composed the same way, the net map is y' = 1 - y with x unchanged, so y 0.25 becomes
        // 0.75 and the range 0..1 maps onto itself.
        android.opengl.Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
        android.opengl.Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
        android.opengl.Matrix.translateM(matrix, 0, -0f, -0.5f, 0f)
    }


    @JvmStatic
    fun parseQueryParams(query: String?): java.util.HashMap<String, String> {
        // Values are not URL-decoded and only the text between the first and second '=' is kept,
        // so "a=1&b&c=x=y" gives a=1, b="", c=x; a repeated key keeps its last value.
        if (query.isNullOrEmpty()) return java.util.HashMap()
        val params = java.util.HashMap<String, String>()
        for (pair in query.split("&")) {
            val kv = pair.split("=")
            params[kv[0]] = if (kv.size > 1) kv[1] else ""
        }
        return params
    }

    /**
     * The start angle comes from the flag, not from the view, so each call jumps to 0° or 180°
     * before turning 180° over 250 ms.
     */
    fun animateRotation(imageView: ImageView, expanded: Boolean) {
        val from = if (expanded) 0f else 180f
        val to   = if (expanded) 180f else 0f
        val animator = ObjectAnimator.ofFloat(imageView, "rotation", from, to).apply {
            duration = 250L
            interpolator = android.view.animation.LinearInterpolator()

        }
        animator.start()
    }

// ── Custom rounding: 8.1→8.5, 8.9→9.0 ────────────────────────────────────────

    @JvmStatic
    fun roundUpToHalf(value: Float): Float = (ceil(value * 2) / 2).toFloat()


    @JvmStatic
    fun setLinkMovementHandler(textView: TextView, onLinkClick: (String) -> Unit) {
        // The handler takes every tapped link, so the default link handling never runs.
        textView.movementMethod = UrlClickMovementMethod { link -> onLinkClick(link); true }
    }


    @JvmStatic
    fun runWhenLaidOut(
        textView: TextView,
        moreText: String,
        lessText: String,
        isExpanded: Boolean,
        onToggle: () -> Unit,
        onSingleLine: () -> Unit
    ) { with(textView) {
        // The constructor takes onSingleLine before onToggle; the returned object is invoked as a
        // function to do the work.
        val doApply = ReadMoreEllipsizer(this, moreText, lessText, isExpanded, onSingleLine, onToggle)
        // Width 0 means layout has not run yet, so the call waits for the next pre-draw pass,
        // which doOnPreDraw runs once and then removes.
        if (width > 0) {
            doApply()
        } else {
            doOnPreDraw { doApply() }
        }
    } }

    @JvmStatic
    fun addSpacingDecoration(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        // Starts a smooth scroll to position 0 with a DensityScaler built with 15f as the
        // scroller; without a layout manager nothing happens.
        recyclerView.layoutManager?.let { manager ->
            val scroller: androidx.recyclerview.widget.RecyclerView.SmoothScroller = DensityScaler(recyclerView.context, 15f)
            scroller.targetPosition = 0
            manager.startSmoothScroll(scroller)
        }
    }

    fun checkArgumentCount(op: String, expected: Int, args: List<*>) {
        // require throws IllegalArgumentException with the lazily built message, e.g. "add
        // operation requires 2 parameters found 3".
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
     * Takes the limit before the operation name, unlike the two checks above.
     */
    fun checkMaxArgumentCount(max: Int, op: String, args: ArrayList<*>) {
        require(args.size <= max) {
            "$op operation requires at most $max parameters found ${args.size}"
        }
    }

    /** JavaScript ToInt32 style: NaN, ±0 and ±∞ give 0; otherwise truncated modulo 2^32. */
    fun toInt32(number: Double): Int {
        if (number.isNaN() || number.isInfinite() || number == 0.0) return 0

        // Truncates toward zero, so -1.7 becomes -1.0 and 2.9 becomes 2.0.
        val posInt = Math.floor(abs(number)) * (if (number > 0) 1 else -1)

        // Double % keeps the dividend's sign, and toLong().toInt() keeps the low 32 bits: 2^32 + 5
        // gives 5, while 3e9 stays 3e9 here and becomes -1294967296 as an Int.
        val int32bit = posInt % 2.0.pow(32)
        return int32bit.toLong().toInt()
    }

    fun truncateToInteger(value: Double): Double =
        when {
            // NaN maps to 0.0, infinities and both zeros come back unchanged, and anything else
            // truncates toward zero, so -2.7 gives -2.0.
            value.isNaN() -> 0.0
            value.isInfinite() || value == 0.0 -> value
            else -> Math.floor(Math.abs(value)) * if (value > 0) 1 else -1
        }

    @JvmStatic
    fun applyCustomSpan(
        spannable     : SpannableString,
        policyType    : String?,
        targetText    : String?,
        underline     : Boolean,
        colorResId: Int?,
        bold          : Boolean
    ) { with(spannable) {
        // A null target or policyType becomes the literal text "null" through toString(); only the
        // first case-sensitive match gets the span, and text later inserted at either edge is not
        // included.
        val searchText = targetText.toString()
        val start      = toString().indexOf(searchText, ignoreCase = false)
        val end        = start + searchText.length
        // A missing match leaves the text untouched and throws nothing.
        if (start == -1 || end > toString().length) return
        setSpan(
            StyledUrlSpan(policyType.toString(), underline, colorResId, bold),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } }

    @JvmStatic
    fun applySpanToText(
        spannable       : Spannable,
        targetText      : CharSequence,
        createColorSpan : () -> Any
    ) { with(spannable) {
        // The factory is called only after a match is found, so no span object is built for absent
        // text.
        val start = toString().indexOf(targetText.toString(), ignoreCase = false)
        val end   = start + targetText.length
        if (start == -1 || end > toString().length) return
        setSpan(createColorSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } }

    @JvmStatic
    @JvmOverloads
    fun applyStyleSpans(
        spannable    : Spannable,
        clickableText: String? = null,
        boldText     : String? = null,
        underlineText: String? = null
    ) { with(spannable) {
        // Any exception thrown while spanning is printed and swallowed; because the three calls
        // run in order, a failure skips the later ones.
        kotlin.runCatching {
            fun applyWith(sub: CharSequence?, builder: () -> Any) {
                val s: CharSequence? = sub
                val start = s.toString().let { toString().indexOf(it, ignoreCase = false) }
                val end   = start + s.toString().length
                if (start != -1 && end <= toString().length) {
                    setSpan(builder(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Null arguments become the literal text "null" before matching; the URLSpan carries a
            // null URL.
            applyWith(clickableText.toString()) { URLSpan(null as String?) }
            applyWith(boldText.toString())      { StyleSpan(Typeface.BOLD) }
            applyWith(underlineText.toString()) { UnderlineSpan() }
        }.onFailure { it.printStackTrace() }
    } }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) { with(fragment) {
        try {
            // The window is switched to always-hidden first, so the keyboard is asked to hide when
            // the window gains focus even if no view has focus and the explicit hide below is
            // skipped.
            activity?.window?.setSoftInputMode(
                android.view.WindowManager
                    .LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            activity?.currentFocus?.windowToken?.let { token ->
                val inputManager = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                inputManager.hideSoftInputFromWindow(token, 0)
            }
        } catch (e: Exception) {
            // Failures, including a failed cast of the input service, are only printed to standard
            // output.
            print(e.localizedMessage)
        }
    } }

    fun fromHtmlString(html: String): Spanned {
        // Compact mode separates block elements with single line breaks; this overload and flag
        // need API 24 or later.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    @JvmStatic
    fun offsetPointToAncestor(
        rootView: NestedScrollView,
        parent  : ViewParent,
        child   : View,
        point   : Point
    ) {
        // parent must be a ViewGroup that directly holds child, or the cast throws.
        val parentGroup = parent as ViewGroup
        // left and top are relative to the direct parent and ignore translation and scroll, so
        // summing them up the chain gives an offset in rootView's content coordinates: a child at
        // (10,20) inside a group at (5,100) adds (15,120).
        point.x += child.left
        point.y += child.top
        // The walk stops once rootView is reached; if rootView is not an ancestor it keeps
        // climbing until the cast fails.
        if (parentGroup != rootView) {
            offsetPointToAncestor(rootView, parentGroup.parent, parentGroup, point)
        }
    }


    @JvmStatic
    fun getTextOrEmpty(text: CSTextInputEditText): String {
        // A null Editable yields an empty string instead of "null".
        return text.text?.toString() ?: ""
    }

    fun formatLenient(template: String, vararg args: Any?): String {
        // Each argument is converted once up front; a toString() that throws is logged at WARNING
        // and replaced with a marker naming the class, identity hash and exception type.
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

        // Capacity guesses 16 characters per argument to limit resizing.
        val builder = StringBuilder(template.length + 16 * safeArgs.size)
        var templateStart = 0
        var index = 0
        // Each %s is replaced in order; surplus %s markers stay literal when arguments run out, so
        // ("%s + %s", 1) gives "1 + %s".
        while (index < safeArgs.size) {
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
            // With ("x=%s", 1, 2, 3) the result is "x=1 [2, 3]".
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


    @JvmStatic
    fun showFragmentWithListener(fragment: Fragment, registrar: NavDirections) {
        // Navigates with the controller NavigationHelper returns for this fragment; the directions
        // carry both the action and its arguments.
        NavigationHelper.findNavController(fragment).navigate(registrar)
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: View?) {
        // Nothing happens for a null view; otherwise focus and the show request run 100 ms later
        // on the view's message queue, and a service that is not an InputMethodManager makes the
        // call a no-op.
        view?.postDelayed({
            view.requestFocus()
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)
    }

    @JvmStatic
    fun showKeyboardFor(fragment: Fragment, view: View?) { with(fragment) {
        view?.postDelayed({
            view.requestFocus()
            // context is read when the delayed block runs, so a fragment detached within those 100
            // ms shows no keyboard.
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)
    } }




    @JvmStatic
    fun openPlayStore(context: Context, packageName: String, url: String?) {
        // An explicit url wins over the market: URI; if starting it throws, for example when no
        // app handles it, the web store page for packageName opens instead, and a failure there
        // propagates.
        try {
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
