/*
 * Abstract base for metrics that report a count, an enabled flag and a label.
 */
package app.base;

public abstract class BaseMetric {
    public BaseMetric() {
    }

    public abstract int getCount();

    public abstract boolean isEnabled();

    public abstract String getLabel();

    public BaseMetric(int i) {
    }
}
