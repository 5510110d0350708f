/*
 * Extension helpers for Android views: text watchers on EditText, showing and hiding the soft
 * keyboard, store links, query-string parsing, scrolling, snackbar layouts and span markup. The
 * largest piece is expandable text. setExpandableText waits for a width through runWhenLaidOut,
 * and applyExpandableText then measures the text with buildStaticLayout. It builds a truncated and
 * a full spannable, whose button spans are placed by applySpanToMarkedText and swap the TextView's
 * text between the two. Because the two spannables refer to each other, the truncated one is
 * reached through a Ref holder that is filled after both exist. The lifecycle-aware text listener
 * is the only helper that undoes itself, by removing its watcher when the view tree's
 * LifecycleOwner is destroyed.
 */
package com.seltavel.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.ColorUtils
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import app.text.UrlClickMovementMethod
import androidx.appcompat.R as AppCompatR
import com.google.android.material.R as MaterialR

fun EditText.getTextOrEmpty(): String {
    return text?.toString() ?: ""
}

/**
 * Watches the inner query field and, when the text starts or ends with a space, rewrites the query
 * trimmed without submitting it. The rewrite fires the watcher again, but the trimmed text has no
 * edge spaces, so it stops there. Example: " cat " becomes "cat", while "a b" is left as is.
 * Returns the same SearchView for chaining.
 */
fun SearchView.stripSpacesFromSearch(): SearchView {
    this.findViewById<EditText>(AppCompatR.id.search_src_text).apply {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                { /* unused */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { text ->
                    if (text.startsWith(" ") || text.endsWith(" ")) {
                        // Strip spaces at front and back
                        setQuery(text.trim(), false)
                    }
                }
            }
            override fun afterTextChanged(s: Editable?)
                { /* unused */ }
        })
    }
    return this
}

/**
 * True once the referent has been cleared or collected, since get() then yields null.
 */
inline val WeakReference<*>.isCleared: Boolean
    get() = get() == null

/**
 * Reports the whole new text on every change from onTextChanged, with null mapped to an empty
 * string. The watcher is never removed.
 */
fun EditText.addTextChangeCallback(text: (String) -> Unit) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            text(s?.toString() ?: "")
        }

        override fun afterTextChanged(s: Editable?) {
            // unused
        }
    }

    addTextChangedListener(watcher)
}

/**
 * Does nothing when no LifecycleOwner is found in the view tree. Changes are forwarded only while
 * the owner is at least STARTED, so edits made while stopped are dropped, not queued.
 */
fun EditText.addLifecycleTextListener(text: (String) -> Unit) {
    val owner = this.findViewTreeLifecycleOwner() ?: return

    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                text(s?.toString() ?: "")
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // unused
        }
    }

    this.addTextChangedListener(watcher)

    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Detaching the watcher on destroy stops the EditText from holding the callback after
            // the owner is gone.
            this@addLifecycleTextListener.removeTextChangedListener(watcher)
            super.onDestroy(owner)
        }
    })
}

// Shows the keyboard for the view after a short delay
fun Context.showKeyboardDelayed(view: View?) {
    // The delay is 100 ms. Nothing is scheduled when view is null.
    view?.postDelayed({
        showKeyboard(view, this)
    }, 100)
}

// Shows keyboard from a fragment after a short delay
fun Fragment.showFragmentKeyboardDelayed(view: View?) {
    // The fragment's context is read when the delay ends, so a fragment that has lost its context
    // by then shows no keyboard.
    view?.postDelayed(
        {
            showKeyboardForFragment(view, this)
        },
        100
    )
}

/** Show the keyboard. Used to force show for editText fields */
fun showKeyboardForFragment(view: View?, fragment: Fragment) {
    view?.requestFocus()
    val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Flags 0 are passed here, whereas showKeyboard uses SHOW_IMPLICIT.
    imm?.showSoftInput(view, 0)
}

/** Show the keyboard. Used to force show for editText fields */
fun showKeyboard(view: View, context: Context) {
    if (!view.hasFocus()) {
        view.requestFocus()
    }
    // This is a hard cast, while the fragment version uses a safe cast and silently does nothing.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Opens url, or this app's own store listing when url is null. It behaves the same as the Context
 * overload.
 */
fun Activity.openStoreListing(url: String?) {
    openStoreUrl(this.packageName, url)
}

fun Context.openStoreListing(url: String?) {
    openStoreUrl(this.packageName, url)
}

/**
 * First tries url, or the market: scheme for the package. If starting that throws, for example
 * when no activity handles it, it falls back to the https store page, ignoring url. An exception
 * from the second launch reaches the caller.
 */
private fun Context.openStoreUrl(packageName: String, url: String?) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url ?: "market://details?id=$packageName")
            ),
            null
        )
    } catch (e: Exception) {
        // If we fail to resolve an activity to launch the Play Store, try the non-market URI.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            ),
            null
        )
    }
}

/**
 * Splits on & and then on =. A key without = maps to an empty string, a later duplicate key
 * overwrites an earlier one, and anything after a second = is dropped. Values are not URL-decoded.
 * Example: "a=1&b&a=2&c=x=y" gives a=2, b="", c=x. Null or empty input gives an empty map.
 */
fun parseQueryString(query: String?): HashMap<String, String> {
    val result = hashMapOf<String, String>()

    if (query.isNullOrEmpty()) return result

    query.split("&")
        .map { it.split("=") }
        .forEach {
            result[it[0]] = if (1 < it.size) it[1] else ""
        }
    return result
}

/**
 * Sums the view's offsets up to this scroll view, then smooth-scrolls vertically to that y, so the
 * view's top moves to the top of the viewport as far as the scroll range allows.
 */
fun NestedScrollView.scrollToView(view: View) {
    val point = Point()
    accumulateOffset(this, view.parent, view, point)
    this.smoothScrollTo(0, point.y)
}

/**
 * Hides the default message and action with INVISIBLE, so they keep their space. It then inserts
 * the inflated layout at index 0 of the snackbar layout and returns it for the caller to fill. The
 * root view only supplies layout params, since attachToRoot is false. The snackbar view must be a
 * SnackbarLayout or the cast throws.
 */
fun Snackbar.setSnackbarCustomView(
    customViewLayoutId: Int
): View {
    val view = (this.view as Snackbar.SnackbarLayout).also {
        it.findViewById<View>(MaterialR.id.snackbar_text).visibility = View.INVISIBLE
        it.findViewById<View>(MaterialR.id.snackbar_action).visibility = View.INVISIBLE
    }

    val inflater = LayoutInflater.from(view.context)

    val viewGroup = inflater.inflate(
        customViewLayoutId, view.rootView as ViewGroup, false
    )

    view.setPadding(0, 0, 0, 0)
    view.addView(viewGroup, 0)

    return viewGroup
}

/** Sets a listener to be called with a URL string when it is clicked in a TextView. */
fun TextView.setLinkClickListener(onClickedUrl: (String) -> Unit) {
    // The wrapper lambda hands each URL string to onClickedUrl and always returns true.
    this.movementMethod = UrlClickMovementMethod { onClickedUrl(it); true }
}

/**
 * Defers the work until the view has a width, because the wrapped line count depends on it. If the
 * text fits in maxLines nothing changes. Otherwise the view shows the truncated or the full
 * version as collapsed says, and each button swaps to the other version and calls its listener.
 */
fun TextView.setExpandableText(
    maxLines: Int = 5,
    expandButtonText: String,
    collapseButtonText: String,
    collapsed: Boolean,
    onExpandClickListener: () -> Unit,
    onCollapseClickListener: () -> Unit
) {
    runWhenLaidOut {
        applyExpandableText(
            maxLines = maxLines,
            expandButtonText = expandButtonText,
            collapseButtonText = collapseButtonText,
            collapsed = collapsed,
            onExpandClickListener = onExpandClickListener,
            onCollapseClickListener = onCollapseClickListener
        )
    }
}

private fun TextView.applyExpandableText(
    maxLines: Int,
    expandButtonText: String,
    collapseButtonText: String,
    collapsed: Boolean,
    onExpandClickListener: () -> Unit,
    onCollapseClickListener: () -> Unit
) {
    // Measures the current text with the view's own wrapping settings and width.
    val layout = buildStaticLayout()

    // buildStaticLayout caps lines at the view's own maxLines, so a view already limited to this
    // many lines or fewer never gets a button. The parameter maxLines must be at least 1, because
    // line maxLines - 1 is read below.
    if (layout.lineCount <= maxLines) {
        return
    }

    val fullText = text

    val lineStart = layout.getLineStart(maxLines - 1)
    val lineEnd = layout.getLineEnd(maxLines - 1)
    val lineText = fullText.subSequence(lineStart, lineEnd)
    // The cut comes at the end of the last allowed line, minus the button length and 5 more
    // characters. Example: if that line spans characters 200 to 240 and the button is "Read more"
    // (9), the cut is at 240 - 9 - 5 = 226. A short last line can push the cut back into an
    // earlier line.
    val incompleteTextEnd = lineStart + lineText.length - expandButtonText.length - 5
        // Leaves room for the ellipsis and the expand button text

    val incompleteWithEllipsis = when {
        // A negative cut only happens when lineEnd is less than the button length plus 5. Then the
        // whole text is kept and the button is appended after a space.
        incompleteTextEnd < 0 -> TextUtils.concat(fullText, " ", expandButtonText)
        else -> TextUtils.concat(
            fullText.subSequence(0, incompleteTextEnd),
            "...",
            expandButtonText
        )
    }

    // Expanded version: the whole text, a space, then the collapse button.
    val fullWithCollapseButton = TextUtils.concat(fullText, " ", collapseButtonText)

    // Reference holder, so the collapsed text can be referred to before its span is applied
    val incompleteWithEllipsisAndExpandButton = Ref.ObjectRef<Spannable>()
    // Starts as an unspanned copy and is replaced below by the copy carrying the expand span,
    // which is what ExpandSpan reads when clicked.
    incompleteWithEllipsisAndExpandButton.element = SpannableString.valueOf(incompleteWithEllipsis)

    // The span goes on the first occurrence of collapseButtonText, so if the body text contains
    // that string earlier, the span lands there instead of on the button.
    val collapseSpan = SpannableString.valueOf(fullWithCollapseButton).applySpanToMarkedText(collapseButtonText) {
        ExpandSpan(incompleteWithEllipsisAndExpandButton, onCollapseClickListener)
    }

    // The full spanned text already exists, so it is passed straight in, while the full text's
    // ExpandSpan must reach this truncated one through the holder. The same first-occurrence rule
    // applies to expandButtonText.
    val expandSpan = SpannableString.valueOf(incompleteWithEllipsis).applySpanToMarkedText(expandButtonText) {
        CollapseSpan(collapseSpan, onExpandClickListener)
    }
    incompleteWithEllipsisAndExpandButton.element = expandSpan

    // collapsed only sets the starting state; later clicks swap the text without coming back here.
    this.text = if (collapsed) expandSpan else collapseSpan

    // ClickableSpans need LinkMovementMethod to receive taps. This replaces any movement method
    // set earlier, such as the one from setLinkClickListener.
    this.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * speed is in milliseconds per inch, and dividing by densityDpi turns it into the milliseconds per
 * pixel that calculateSpeedPerPixel returns. Example: 15 at 420 dpi gives about 0.036 ms per
 * pixel, and larger values scroll more slowly. Nothing happens without a layout manager.
 */
fun RecyclerView.smoothScrollToPositionWithSpeed(position: Int, speed: Float = 15f) {
    this.layoutManager?.let { lm ->
        val linearSmoothScroller = object : LinearSmoothScroller(this.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return speed / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        lm.startSmoothScroll(linearSmoothScroller)
    }
}

/**
 * Puts a URLSpan on the first occurrence of markedText and overrides its underline, color and fake
 * bold. A null markedText becomes the text "null" through toString. A null color keeps the paint's
 * link color, and linkColor is set before color so both end up equal.
 */
fun Spannable.addLink(url: String?, markedText: String?, underline: Boolean, color: Int?, bold: Boolean) = this.applySpanToMarkedText(markedText.toString()) {
    object : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
            ds.linkColor = color ?: ds.linkColor
            ds.color = color ?: ds.linkColor
            ds.isFakeBoldText = bold
        }
    }
}

fun View.setRightMargin(rightMargin: Int) {
    val params = this.layoutParams
    // Only LinearLayout, FrameLayout and RelativeLayout params are changed; other types or null
    // params are left alone. The margin takes effect when the view is next laid out.
    when (params) {
        is LinearLayout.LayoutParams -> {
            params.rightMargin = rightMargin
        }
        is FrameLayout.LayoutParams -> {
            params.rightMargin = rightMargin
        }
        is RelativeLayout.LayoutParams -> {
            params.rightMargin = rightMargin
        }
    }
}

// Spans the first occurrence of markedText with a new span created by spanBlock
fun Spannable.applySpanToMarkedText(markedText: CharSequence, spanBlock: () -> Any): Spannable {
    // Matching is on the plain text from toString. spanBlock runs only when a match is found, so
    // no span object is created otherwise. Returns the receiver for chaining.
    val text = this.toString()
    val startIndex = text.indexOf(markedText.toString())
    val endIndex = startIndex + markedText.length
    if (startIndex != -1 && endIndex <= text.length) {
        this.setSpan(spanBlock(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * Applies a URL span, a bold span and an underline span to the given marked texts,
 * and optionally a bullet span to the whole text
 */
fun Spannable.applyMarkup(url: String? = null, urlMarkedText: String? = null, boldMarkedText: String? = null, underlineMarkedText: String? = null, bulleted: Boolean = false): Spannable {
    // Each marked text is spanned at its first occurrence only, and the bullet covers the whole
    // text. Any throwable is printed and swallowed, which skips the remaining steps, but the
    // receiver is still returned.
    try {
        if (urlMarkedText != null) {
            applySpanToMarkedText(urlMarkedText) { URLSpan(url) }
        }

        if (boldMarkedText != null) {
            applySpanToMarkedText(boldMarkedText) { StyleSpan(Typeface.BOLD) }
        }

        if (underlineMarkedText != null) {
            applySpanToMarkedText(underlineMarkedText) { UnderlineSpan() }
        }

        if (bulleted) {
            this.setSpan(BulletSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } catch (exception: Throwable) {
        exception.printStackTrace()
    }
    return this
}

/**
 * Unlike addTextChangeCallback, this reports from afterTextChanged, once the Editable has been
 * updated. The watcher is never removed.
 */
fun EditText.addAfterTextChangeCallback(text: (String) -> Unit) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            { /* unused */ }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            { /* unused */ }

        override fun afterTextChanged(s: Editable?) = text(s?.toString() ?: "")
    }
    this.addTextChangedListener(watcher)
}

/**
 * The annotation is not enforced at run time, so alpha is clamped to 0..1 here. It is then scaled
 * to 0..255 with rounding and replaces the color's existing alpha. Example: 0.5 gives 127.5, which
 * rounds to 128, and 1.3 gives 255. A NaN alpha passes the clamp and makes roundToInt throw.
 */
fun withAlpha(color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
    val alphaLimited = when {
        alpha > 1 -> 1f
        alpha < 0 -> 0f
        else -> alpha
    }
    val alphaByte = (255 * alphaLimited).roundToInt()

    return ColorUtils.setAlphaComponent(color, alphaByte)
}

/**
 * Sets the window to keep the soft input hidden, a mode that persists after this call. It then
 * hides the keyboard for the focused view's window. With no focused view, only the mode changes.
 * Exceptions are printed to standard output and ignored.
 */
fun Activity.hideKeyboard() {
    try {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        currentFocus?.let { view ->
            view.windowToken?.let { windowToken ->
                (getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).hideSoftInputFromWindow(
                    windowToken,
                    0
                )
            }
        }
    } catch (e: Exception) {
        print(e.localizedMessage)
    }
}

fun Context.hideKeyboardAndClearFocus(anyView: View?) {
    anyView?.let {
        // hasFocus is also true when a descendant has focus. Without focus, the keyboard is left
        // as it is.
        if (it.hasFocus()) {

            (this.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager?)?.hideSoftInputFromWindow(anyView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            it.clearFocus()
        }
    }
}

fun Fragment.hideFragmentKeyboard() {
    try {
        // Follows the same steps as Activity.hideKeyboard through the fragment's activity, and
        // does nothing while the fragment has no activity.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        this.activity?.currentFocus?.let { view ->
            view.windowToken?.let { windowToken ->
                (this.activity?.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).hideSoftInputFromWindow(
                    windowToken,
                    0
                )
            }
        }
    } catch (e: Exception) {
        print(e.localizedMessage)
    }
}

/**
 * Runs at once if the view already has a width. Otherwise it waits for the next pre-draw, which
 * fires only once, and if the width is still 0 then the action is dropped, not retried.
 */
fun View.runWhenLaidOut(action: () -> Unit) {
    when {
        this.width > 0 -> action()
        else -> doOnPreDraw {
            if (this.width > 0) {
                action()
            }
        }
    }
}

fun TextView.buildStaticLayout(): StaticLayout {
    // Mirrors the TextView's wrapping settings so the line count can be read independently of the
    // view's own layout. It wraps at the full view width, padding included. A maxLines of 0 or
    // less means no limit, and the second setMaxLines call overrides the first.
    return StaticLayout.Builder.obtain(
        this.text, 0, this.text.length, this.paint, this.width
    ).setAlignment(
        Layout.Alignment.ALIGN_NORMAL
    ).setLineSpacing(
        this.lineSpacingExtra, this.lineSpacingMultiplier
    ).setIncludePad(
        this.includeFontPadding
    ).setBreakStrategy(
        this.breakStrategy
    ).setHyphenationFrequency(
        this.hyphenationFrequency
    ).setMaxLines(
        this.maxLines
    ).setMaxLines(
        if (this.maxLines > 0) this.maxLines else Int.MAX_VALUE
    ).build()
}

private fun accumulateOffset(
    scrollView: ViewGroup,
    parentView: ViewParent,
    view: View,
    offSet: Point
) {
    // Adds view.left and view.top at each level, then moves up one parent, stopping after the
    // direct child of scrollView is added. Every parent on the way must be a ViewGroup, so the
    // view must sit inside scrollView or the cast throws. Example: a view at top 40 in a
    // LinearLayout at top 300 gives y = 340.
    val parent = parentView as ViewGroup
    offSet.x += view.left
    offSet.y += view.top
    if (parent == scrollView) {
        return
    }
    accumulateOffset(scrollView, parent.parent, parent, offSet)
}
