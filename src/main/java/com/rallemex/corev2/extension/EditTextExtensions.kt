/*
 * Extensions that shape EditText input: inline completion from a suggestion list, space filters,
 * thousands-separator spans, and touch and editor-action handling. For completion,
 * applyDomainStrategy attaches a DomainTextWatcher whose consumer, onDomainTextChange, restarts a
 * 100 ms job on the lifecycle's coroutine scope for each edit. The job asks SuggestionCompleter
 * for a result on the Default dispatcher, then on the main thread either writes the completion
 * with a gray span over its marked part or deletes text after the cursor. The pending job and last
 * written completion live in Ref holders shared by these closures, and a lifecycle observer and a
 * focus listener clean up after them.
 */
package com.rallemex.corev2.extension

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.ui.PrefixedSpan
import autocomplete.SuggestionCompleter
import autocomplete.SuggestionCompleter.CompletionResult
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

fun String.removeWhitespace(): String {
    // Example: " a b\tc " becomes "abc".
    return this.trim().replace("\\s+".toRegex(), "")
}

/**
 * Does nothing for a null or empty list. Each call builds its own span, holders and watcher, so a
 * second call on the same field adds a second watcher and observer, while its focus listener
 * replaces the first one.
 */
fun EditText.applyDomainStrategy(
    lifecycle: Lifecycle,
    suggestions: List<String>?
) {
    if (suggestions.isNullOrEmpty()) return

    val weakView = WeakReference(this)
    val highlightColor = createHighlightColor()
    // Holds the text last written by a suggestion, so a repeated identical result can be skipped.
    val currentCompletion = createCompletionHolder()
    // Holds the pending completion job so the next edit or onDestroy can cancel it.
    val completionTextJob = createCoroutineScope()
    val completionEngine = createCompletionEngine(suggestions)

    val onTextChange = createTextChangeHandler(
        weakView,
        completionTextJob,
        lifecycle,
        currentCompletion,
        highlightColor,
        completionEngine
    )

    // If the watcher cannot be attached, neither the lifecycle observer nor the focus listener is
    // installed.
    val textWatcher = setupTextWatcher(weakView, onTextChange) ?: return

    setupLifecycleCallbacks(lifecycle, weakView, textWatcher, completionTextJob)
    setupFocusChangeHandler(this, textWatcher, highlightColor)
}

private fun createHighlightColor() = ForegroundColorSpan(Color.GRAY)
private fun createCompletionHolder() = Ref.ObjectRef<String?>()
private fun createCoroutineScope() = Ref.ObjectRef<Job?>()
private fun createCompletionEngine(suggestions: List<String>) =
    SuggestionCompleter(suggestions)

/**
 * Binds the shared holders into the consumer that DomainTextWatcher calls after each edit.
 */
private fun createTextChangeHandler(
    weakView: WeakReference<EditText>,
    completionTextJob: Ref.ObjectRef<Job?>,
    lifecycle: Lifecycle,
    currentCompletion: Ref.ObjectRef<String?>,
    highlightColor: ForegroundColorSpan,
    completionEngine: SuggestionCompleter
): (Editable?) -> Unit {
    return { editable ->
        onDomainTextChange(
            weakView,
            completionTextJob,
            lifecycle,
            currentCompletion,
            highlightColor,
            completionEngine,
            editable
        )
    }
}

private fun EditText.setupTextWatcher(
    weakView: WeakReference<EditText>,
    onTextChange: (Editable?) -> Unit
): TextWatcher? {
    val textWatcher = DomainTextWatcher(weakView, onTextChange)
    try {
        this.addTextChangedListener(textWatcher)
    } catch (e: Exception) {
        // Report error
        ErrorReporter.getInstance().report(e)
        // Log the error
        Log.e("EditTextExtensions", "Failed to add text watcher", e)
        // Returns null after reporting and logging, so the caller stops setting up.
        return null
    }
    return textWatcher
}

private fun setupLifecycleCallbacks(
    lifecycle: Lifecycle,
    weakView: WeakReference<EditText>,
    textWatcher: TextWatcher,
    jobRef: Ref.ObjectRef<Job?>
) {
    // onStop clears focus, which lets the focus listener drop the gray span; onDestroy detaches
    // the watcher and cancels any pending job so nothing edits the field afterwards.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            weakView.get()?.clearFocus()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            try {
                val editText = weakView.get()
                editText?.removeTextChangedListener(textWatcher)
                jobRef.element?.cancel()
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
                Log.e("EditTextExtensions", "Cleanup error", e)
            }
        }
    })
}

private fun setupFocusChangeHandler(
    editText: EditText,
    textWatcher: TextWatcher,
    highlightColor: ForegroundColorSpan,
) {
    // setOnFocusChangeListener replaces any listener already on the field.
    editText.setOnFocusChangeListener { v, hasFocus ->
        onFocusChange(editText, textWatcher, highlightColor, v, hasFocus)
    }
}

private fun onFocusChange(
    editText: EditText,
    textWatcher: TextWatcher,
    highlightColor: ForegroundColorSpan,
    v: View?,
    hasFocus: Boolean
) {
    // Only on focus loss: the gray span is removed with the watcher detached; the completed text
    // itself stays in the field.
    if (!hasFocus) {
        try {
            editText.runWithoutWatcher(textWatcher) {
                editText.clearHighlight(highlightColor)
            }
        } catch (e: Exception) {
            // Report error
            ErrorReporter.getInstance().report(e)
            // Log the error
            Log.e("EditTextExtensions", "Focus change error", e)
        }
    }
}

/**
 * Captures the text and cursor at edit time, then applies the completer's result to the field's
 * current text after 100 ms, unless a newer edit cancels the job first.
 */
private fun onDomainTextChange(
    weakView: WeakReference<EditText>,
    completionTextJob: Ref.ObjectRef<Job?>,
    lifecycle: Lifecycle,
    currentCompletion: Ref.ObjectRef<String?>,
    highlightColor: ForegroundColorSpan,
    completionEngine: SuggestionCompleter,
    editable: Editable?
) {
    try {
        val editText =
            weakView.get() ?: throw IllegalStateException("EditText reference is null")
        // A null editable counts as empty text.
        val safeText = editable?.toString() ?: ""
        // The cursor is clamped to the snapshot; selectionEnd 12 on a 10-character text gives 10.
        val cursorPos = minOf(editText.selectionEnd, safeText.length)

        // Cancelling first means that of several edits within 100 ms, only the last reaches the
        // completer.
        completionTextJob.element?.cancel()

        // The job runs on the lifecycle's scope, so it is also cancelled when that lifecycle is
        // destroyed.
        completionTextJob.element = lifecycle.coroutineScope.launch {
            // Debounce: a newer change cancels this job before it runs
            delay(100)

            try {
                // Matching runs off the main thread on the snapshot, then resumes on the main
                // thread to change the view.
                val result: CompletionResult = withContext(Dispatchers.Default) {
                    completionEngine.findCompletion(safeText, cursorPos)
                }

                // This is the field's live text, which may differ from the snapshot matched above.
                val editableText = editText.text ?: return@launch

                when (result) {
                    is CompletionResult.OnSuggest -> {
                        // The job runs after the watcher is re-attached, so the replace below
                        // fires a new edit; when that edit yields the completion already shown,
                        // this check ends the cycle.
                        if (currentCompletion.element == result.completionText &&
                            editableText.toString() == result.completionText
                        ) return@launch

                        try {
                            // The old span goes first so only the new marked range is gray.
                            editableText.removeSpan(highlightColor)
                            if (editableText.toString() != result.completionText) {
                                editableText.replace(0, editableText.length, result.completionText)
                            }

                            // The marked range is clamped into the completion, with end never
                            // before start: markedStart -2 and markedEnd 20 on an 8-character
                            // completion give 0 to 8.
                            val start =
                                result.markedStart.coerceIn(0, result.completionText.length)
                            val end = result.markedEnd.coerceIn(start, result.completionText.length)
                            editableText.setSpan(
                                highlightColor,
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // The cursor returns to where the user typed, ahead of the suggested
                            // tail: with 3 typed characters and an 11-character completion it
                            // lands at 3.
                            editText.setSelection(minOf(cursorPos, result.completionText.length))
                            currentCompletion.element = result.completionText
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().report(e)
                            Log.e("EditTextExtensions", "Editable update error (suggest)", e)
                        }
                    }

                    is CompletionResult.Mismatch -> {
                        try {
                            editableText.removeSpan(highlightColor)
                            // Deletes everything after the edit-time cursor, clamped to the live
                            // length: with 10 characters and cursorPos 4, characters 4 to 10 go
                            // and the cursor sits at 4.
                            val deleteFrom = cursorPos.coerceIn(0, editableText.length)
                            if (editableText.length > deleteFrom) {
                                editableText.delete(deleteFrom, editableText.length)
                            }
                            editText.setSelection(deleteFrom)
                            // Forgetting the completion lets the next identical suggestion be
                            // written again.
                            currentCompletion.element = null
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().report(e)
                            Log.e("EditTextExtensions", "Editable update error (mismatch)", e)
                        }
                    }

                    is CompletionResult.Empty -> { /* intentionally empty */
                    }
                }
            } catch (e: Exception) {
                // Failures inside the job are reported here and do not escape the coroutine.
                ErrorReporter.getInstance().report(e)
                Log.e("EditTextExtensions", "Domain strategy error", e)
            }
        }
    } catch (e: Exception) {
        ErrorReporter.getInstance().report(e)
        Log.e("EditTextExtensions", "Text change error", e)
    }
}


/**
 * Appends a filter, keeping existing ones, that strips every character Character.isSpaceChar
 * accepts from inserted text; "a b" is inserted as "ab".
 */
fun EditText.addSpaceFilter() {
    this.filters = this.filters + InputFilter { source, start, end, dest, dstart, dend ->
        val sb = StringBuilder(end - start)
        // Stays true only while no space character has been seen; null then tells the framework to
        // keep the input unchanged.
        var whiteSpacesAdded = true

        for (i in start until end) {
            val char = source[i]
            if (!Character.isSpaceChar(char)) {
                sb.append(char)
            } else {
                whiteSpacesAdded = false
            }
        }
        if (whiteSpacesAdded) {
            null
        } else {
            if (source is Spanned) {
                val sp = SpannableString(sb)
                try {
                    // If copying spans fails, the failure is reported and the stripped text is
                    // still returned without them.
                    TextUtils.copySpansFrom(source, start, start + sb.length, null, sp, 0)
                } catch (e: Exception) {
                    ErrorReporter.getInstance()
                        .report(Throwable("White Space current: ${this.text} source: $source", e))
                }
                sp
            } else {
                sb
            }
        }
    }
}

/**
 * Returning an empty string drops the whole insertion, not just the space: pasting " ab" at
 * position 0 inserts nothing. Only an ASCII space is checked here, unlike addSpaceFilter.
 */
fun EditText.addLeadingSpaceFilter() {
    // Rejects a space typed at the very beginning of the text
    this.filters = this.filters + InputFilter { source, start, end, dest, dstart, dend ->
        if (dstart == 0 && source.isNotEmpty() && source[0] == ' ') {
            ""
        } else {
            null
        }
    }
}

/**
 * The watcher is re-attached only if consumer returns normally; an exception from consumer leaves
 * it detached.
 */
fun EditText.runWithoutWatcher(textWatcher: TextWatcher, consumer: () -> Unit) {
    this.removeTextChangedListener(textWatcher)
    consumer.invoke()
    this.addTextChangedListener(textWatcher)
}

fun EditText.clearHighlight(highlightColor: ForegroundColorSpan) {
    this.text?.removeSpan(highlightColor)
}

/**
 * Separators are shown as PrefixedSpan marks on digits rather than inserted, so the text stays
 * plain digits.
 */
fun EditText.addThousandsSeparator(separator: Char) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s == null) return

            // Text that is not a valid Long, including overflow, is treated as 0, which yields no
            // separators.
            val number = runCatching { s.toString().toLong() }.getOrDefault(0L)

            // Chunking from the left and then reversing places each separator after 3k digits
            // counted from the right: 1234567 with ',' gives "7,654,321", whose separators at 1
            // and 5 map to digits 1 and 4.
            val formattedString = number.toString()
                .chunked(3)
                .joinToString(separator.toString())
                .reversed()

            // Old marks are removed first so a shorter number keeps no stale separators.
            val spans = s.getSpans(0, s.length, PrefixedSpan::class.java)
            spans.forEach {
                s.removeSpan(it)
            }

            // Each separator is placed on the digit at its position minus the separators before it
            var separatorsSeen = 0
            formattedString.forEachIndexed { index, it ->
                if (it == separator) {
                    val realIndex = index - separatorsSeen
                    s.setSpan(PrefixedSpan(it), realIndex, realIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    separatorsSeen += 1
                }
            }

            // Any text starting with '0', such as "0" or "05", is cleared; setText re-enters this
            // watcher with empty text, which gets no spans and stops here.
            if (s.isNotEmpty() && s[0] == '0') {
                this@addThousandsSeparator.setText("")
            }
        }
    })
}

/**
 * While the field is touched, its parent is told not to intercept the gesture; on ACTION_UP the
 * parent may intercept again.
 */
fun EditText.installTouchListener() {
    this.setOnTouchListener { view, event -> view.requestParentDisallowIntercept(event) }
}

private fun View.requestParentDisallowIntercept(event: MotionEvent): Boolean {
    this.parent.requestDisallowInterceptTouchEvent(true)
    // ACTION_MASK strips the pointer-index bits before the comparison; the listener returns false
    // in both cases, so the view still handles the event itself.
    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
        this.parent.requestDisallowInterceptTouchEvent(false)
        return false
    }
    return false
}

/**
 * This replaces any editor action listener already set on the field.
 */
fun EditText.installEditorActionListener() {
    this.setOnEditorActionListener { view, actionId, keyEvent ->
        onEditorAction(this, view, actionId, keyEvent)
    }
}

/**
 * Without a KeyEvent, GO and NEXT return true with no other effect, so the default focus move for
 * NEXT is skipped. DONE clears focus and hides the keyboard, and other actions fall through to the
 * default handling. With a KeyEvent, only actionId IME_ACTION_UNSPECIFIED (equal to IME_NULL, as
 * sent for Enter) is consumed.
 */
fun onEditorAction(
    editNode: EditText,
    view: TextView,
    finalizeHandler: Int,
    keyEvent: KeyEvent?
): Boolean {
    return if (keyEvent == null) {
        when (finalizeHandler) {
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_NEXT -> {
                true
            }

            EditorInfo.IME_ACTION_DONE -> {
                editNode.clearFocus()
                val imm =
                    editNode.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                true
            }

            else -> {
                false
            }
        }
    } else finalizeHandler == EditorInfo.IME_ACTION_UNSPECIFIED
}

/**
 * Sets a one-space error, which keeps the layout in its error state, then hides whichever child
 * sits at index 1 of the layout.
 */
fun TextInputLayout.hideErrorView() {
    this.error = " "
    val textErrorView = getChildAt(1)
    textErrorView.visibility = View.GONE
}
