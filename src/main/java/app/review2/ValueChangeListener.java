package app.review2;

public interface ValueChangeListener {
    /**
     * Receives the previous and the new value on each change.
     */
    void onValueChanged(int oldValue, int newValue);
}
