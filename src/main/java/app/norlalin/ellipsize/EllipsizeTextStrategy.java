/*
 * Shortens text to fit the view's line limit by cutting it and inserting the view's ellipsis at
 * the end, in the middle or at the start, as mode selects. Each branch lays out the whole text to
 * find where the last allowed line ends. It treats everything past that point as the amount to
 * cut, never less than the ellipsis length, and makes a first cut. It then drops whole words while
 * isOverflowing still reports the result too long. When the input is Spanned, its spans are copied
 * onto the pieces that are kept.
 */
package app.norlalin.ellipsize;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.rallemex.rallemex.ui.norlalin.EllipsizingTextView;

import java.util.regex.Matcher;

import receivers.ReceiverValue;

public final class EllipsizeTextStrategy extends ReceiverValue {
    /**
     * Fixed at construction and read on every ellipsize call.
     */
    public final int mode;
    public final EllipsizingTextView view;

    public EllipsizeTextStrategy(EllipsizingTextView ellipsizingTextView, int mode) {
        super(ellipsizingTextView);
        this.mode = mode;
        this.view = ellipsizingTextView;
    }

    @Override
    public final CharSequence ellipsize(CharSequence m) {
        // 0: ellipsis at the end, 1: in the middle, otherwise at the start
        switch (mode) {
            case 0: {
                // maxLines - 1 is the zero-based index of the last visible line, so lineEnd is the
                // offset just past the last character that fits.
                int lineEnd = createLayout(m).getLineEnd(view.maxLines - 1);
                // Example: with 100 characters, lineEnd 98 and an ellipsis of length 3, the
                // overflow of 2 is raised to 3, so the first cut keeps 97 characters.
                int length = m.length() - lineEnd;
                SpannableString spannableString = view.ellipsis;
                if (length < spannableString.length()) {
                    length = spannableString.length();
                }
                String strTrim = TextUtils.substring(m, 0, m.length() - length).trim();
                // drop trailing words until the text with the ellipsis fits
                while (true) {
                    // trailingPattern's first match is removed both in this fit test and in the
                    // returned text, so the test measures exactly what is returned.
                    if (isOverflowing(TextUtils.concat(view.trailingPattern.matcher(strTrim).replaceFirst(""), spannableString))) {
                        int iLastIndexOf = TextUtils.lastIndexOf(strTrim, ' ');
                        // When no space is left, one word remains. The loop stops and returns it
                        // even if it still overflows.
                        if (iLastIndexOf == -1) {
                            break;
                        }
                        strTrim = TextUtils.substring(strTrim, 0, iLastIndexOf).trim();
                    } else {
                        break;
                    }
                }
                Matcher matcher = view.trailingPattern.matcher(strTrim);
                CharSequence charSequenceConcat = TextUtils.concat(matcher.replaceFirst(""), spannableString);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequenceConcat);
                if (m instanceof Spanned) {
                    // Spans are copied from the start of the original over the result's length.
                    // They line up with the kept head only as far as it sits at the same offsets
                    // as in the original. The ellipsis range takes whatever spans the original had
                    // at those positions.
                    TextUtils.copySpansFrom((Spanned) m, 0, charSequenceConcat.length(), null, spannableStringBuilder, 0);
                }
                return spannableStringBuilder;
            }
            case 1: {
                int lineEnd = createLayout(m).getLineEnd(view.maxLines - 1);
                int iLength = m.length() - lineEnd;
                SpannableString spannableString = view.ellipsis;
                if (iLength < spannableString.length()) {
                    iLength = spannableString.length();
                }
                // Adds one when lineEnd is odd, then halves the cut around the text's midpoint.
                // Example: length 101, lineEnd 91, ellipsis 3 give a cut of 10, i2 = 11, i3 = 5
                // and i4 = 50, so the kept pieces are [0,45) and [55,101).
                int i2 = (lineEnd % 2) + iLength;
                int iLength2 = m.length();
                int i3 = i2 / 2;
                int i4 = iLength2 / 2;
                String strTrim = TextUtils.substring(m, 0, i4 - i3).trim();
                String strTrim2 = TextUtils.substring(m, i4 + i3, m.length()).trim();
                // drop a word on each side until the text with the ellipsis fits
                while (true) {
                    if (isOverflowing(TextUtils.concat(strTrim, spannableString, strTrim2))) {
                        // 32 is the space character. Each round drops the last word of the head
                        // and the first word of the tail.
                        int iLastIndexOf = strTrim.lastIndexOf(32);
                        int iIndexOf = strTrim2.indexOf(32);
                        // Stops as soon as either side has no space left, even if the joined text
                        // still overflows.
                        if (iLastIndexOf == -1 || iIndexOf == -1) {
                            break;
                        }
                        strTrim = strTrim.substring(0, iLastIndexOf).trim();
                        // The substring starts at the space itself, and trim removes it.
                        strTrim2 = strTrim2.substring(iIndexOf).trim();
                    } else {
                        break;
                    }
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strTrim);
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(strTrim2);
                if (m instanceof Spanned) {
                    Spanned spanned = (Spanned) m;
                    // Head spans come from the start of the original and tail spans from its end,
                    // each matched by that piece's length.
                    TextUtils.copySpansFrom(spanned, 0, strTrim.length(), null, spannableStringBuilder, 0);
                    TextUtils.copySpansFrom(spanned, m.length() - strTrim2.length(), m.length(), null, spannableStringBuilder2, 0);
                }
                // TextUtils.concat keeps spans from every Spanned piece, so the ellipsis keeps its
                // own styling between the two halves.
                return TextUtils.concat(spannableStringBuilder, spannableString, spannableStringBuilder2);
            }
            default: {
                int lineEnd = createLayout(m).getLineEnd(view.maxLines - 1);
                int length = m.length() - lineEnd;
                SpannableString spannableString = view.ellipsis;
                if (length < spannableString.length()) {
                    length = spannableString.length();
                }
                // Start mode cuts from the front and keeps the tail of the text.
                String strTrim = TextUtils.substring(m, length, m.length()).trim();
                // drop leading words until the text with the ellipsis fits
                while (true) {
                    if (isOverflowing(TextUtils.concat(spannableString, strTrim))) {
                        int iIndexOf = TextUtils.indexOf(strTrim, ' ');
                        if (iIndexOf == -1) {
                            break;
                        }
                        // Drops the first word. The substring begins at the space, which trim then
                        // removes.
                        strTrim = TextUtils.substring(strTrim, iIndexOf, strTrim.length()).trim();
                    } else {
                        break;
                    }
                }
                CharSequence charSequenceConcat = TextUtils.concat(spannableString, strTrim);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequenceConcat);
                if (m instanceof Spanned) {
                    // Spans are taken from the end of the original over the result's length,
                    // lining the kept tail up with its source. The ellipsis takes the spans found
                    // just before that tail.
                    TextUtils.copySpansFrom((Spanned) m, m.length() - charSequenceConcat.length(), m.length(), null, spannableStringBuilder, 0);
                }
                return spannableStringBuilder;
            }
        }
    }
}
