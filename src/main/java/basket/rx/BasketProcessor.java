package basket.rx;

/**
 * Processes a value and returns the result.
 */
public interface BasketProcessor {
    /**
     * Processes the given value.
     * @param response value to process
     * @return the processed result
     */
    public Object process(Object response);
}
