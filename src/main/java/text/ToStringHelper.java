package text;

/**
 * Shared opening step of the models' generated toString bodies.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    /**
     * Starts the text with the first two labelled values, ending with the third label, ready for
     * the last value.
     */
    public static StringBuilder begin(String first, String second, String third, boolean firstValue, boolean secondValue) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstValue);
        builder.append(second);
        builder.append(secondValue);
        builder.append(third);
        return builder;
    }
}
