package common.text;

/**
 * Abstract base for items that produce their own text through describe().
 */
public abstract class DisplayItem {
    public abstract String describe();
}
