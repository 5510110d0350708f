package app.text2;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import kotlin.jvm.functions.Function1;

import app.codec.StringUtils2;

public final class BoldSpanApplier {
    public final SpannableStringBuilder text;

    public BoldSpanApplier(SpannableStringBuilder spannableStringBuilder) {
        this.text = spannableStringBuilder;
    }

    /**
     * The start is taken before function1 runs, so with a negative start the span begins where
     * function1's appended text begins.
     */
    public final void applyBoldSpan(Integer num, Integer range, Function1 function1) {
        SpannableStringBuilder spannableStringBuilder = this.text;
        int iIntValue = num.intValue();
        int i2 = 0;
        // a negative start means the span starts at the current end of the text
        if (iIntValue >= 0) {
            i2 = num.intValue();
        } else if (StringUtils2.lastIndex(spannableStringBuilder) != -1) {
            i2 = StringUtils2.lastIndex(spannableStringBuilder) + 1;
        }
        function1.invoke(this);
        int iIntValue2 = range.intValue();
        // The end is clamped to the text end, and no span is set unless the end lies past the
        // start. Null arguments throw on unboxing.
        if ((iIntValue2 < spannableStringBuilder.length() ? range.intValue() : StringUtils2.lastIndex(spannableStringBuilder) + 1) > i2) {
            int iIntValue3 = range.intValue();
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), i2, iIntValue3 < spannableStringBuilder.length() ? range.intValue() : StringUtils2.lastIndex(spannableStringBuilder) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public final SpannableStringBuilder getText() {
        return this.text;
    }
}
