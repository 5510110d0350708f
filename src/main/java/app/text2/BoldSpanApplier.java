package app.text2;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import kotlin.jvm.functions.Function1;

import app.codec.StringUtils2;

public final class BoldSpanApplier {
    public final SpannableStringBuilder text;

    public BoldSpanApplier(SpannableStringBuilder text) {
        this.text = text;
    }

    /**
     * The start is taken before appendText runs, so with a negative start the span begins where
     * appendText's appended text begins.
     */
    public final void applyBoldSpan(Integer start, Integer end, Function1 appendText) {
        SpannableStringBuilder spannableStringBuilder = this.text;
        int requestedStart = start.intValue();
        int spanStart = 0;
        // a negative start means the span starts at the current end of the text
        if (requestedStart >= 0) {
            spanStart = start.intValue();
        } else if (StringUtils2.lastIndex(spannableStringBuilder) != -1) {
            spanStart = StringUtils2.lastIndex(spannableStringBuilder) + 1;
        }
        appendText.invoke(this);
        int requestedEnd = end.intValue();
        // The end is clamped to the text end, and no span is set unless the end lies past the
        // start. Null arguments throw on unboxing.
        if ((requestedEnd < spannableStringBuilder.length() ? end.intValue() : StringUtils2.lastIndex(spannableStringBuilder) + 1) > spanStart) {
            int endValue = end.intValue();
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, endValue < spannableStringBuilder.length() ? end.intValue() : StringUtils2.lastIndex(spannableStringBuilder) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public final SpannableStringBuilder getText() {
        return this.text;
    }
}
