/*
 * Row item holding one int value, with equality and hash based only on that value.
 */
package app.spans;

public final class Image2 implements RowItem {
    public final int value;

    public Image2(int value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Image2)) {
                return false;
            }
            return this.value == ((Image2) obj).value;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so value 5 hashes to 5.
        return Integer.hashCode(this.value);
    }

    /**
     * Printed under the name Image, not Image2, for example Image(value=5).
     */
    public final String toString() {
        return "Image(value=" + this.value + ")";
    }
}
