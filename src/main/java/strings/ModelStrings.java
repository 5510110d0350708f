package strings;

/**
 * Shared closing steps of the models' generated hashCode and toString bodies.
 */
public final class ModelStrings {

    private ModelStrings() {
    }

    /**
     * One step of a generated hashCode: adds the int's hash to the running result, then
     * multiplies by the factor for the next field.
     */
    public static int combineHash(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    /**
     * Appends the last field's value and the closing text.
     */
    public static String finish(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
