/*
 * Card-number rule that ties a validator to the prefixes a number may start with and to an allowed
 * length range.
 */
package validation;

import com.rallemex.validator.PayCardValidator;

public final class CardPrefixRule {
    public final int maxLength;
    public final int minLength;

    public final String[] prefixes;

    public final PayCardValidator validator;

    public CardPrefixRule(PayCardValidator payCardValidator, String prefix) {
        // Single-prefix shortcut that fixes both the minimum and maximum length at 16.
        this(payCardValidator, new String[]{prefix}, 16, 16);
    }

    public CardPrefixRule(PayCardValidator payCardValidator, String[] prefixes, int minLength, int maxLength) {
        this.validator = payCardValidator;
        this.minLength = minLength;
        this.maxLength = maxLength;
        // An empty array is turned into null so the single check below rejects it. A null array
        // already fails on .length.
        prefixes = prefixes.length == 0 ? null : prefixes;
        if (prefixes == null) {
            throw new IllegalArgumentException("StartWiths Credentials is missing");
        }
        this.prefixes = prefixes;
    }
}
