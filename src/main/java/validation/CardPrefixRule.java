package validation;

import com.rallemex.validator.PayCardValidator;

public final class CardPrefixRule {
    public final int maxLength;
    public final int minLength;

    public final String[] prefixes;

    public final PayCardValidator validator;

    public CardPrefixRule(PayCardValidator payCardValidator, String str) {
        // The single-prefix form fixes both length bounds to 16.
        this(payCardValidator, new String[]{str}, 16, 16);
    }

    public CardPrefixRule(PayCardValidator payCardValidator, String[] strArr, int i, int i2) {
        this.validator = payCardValidator;
        this.minLength = i;
        this.maxLength = i2;
        // An empty prefix array is rejected like null; a null array throws NullPointerException at
        // length.
        strArr = strArr.length == 0 ? null : strArr;
        if (strArr == null) {
            throw new IllegalArgumentException("StartWiths Credentials is missing");
        }
        this.prefixes = strArr;
    }
}
