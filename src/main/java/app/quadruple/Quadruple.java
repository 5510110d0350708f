/*
 * Holds four Float values as an unchanging value with Kotlin-style componentN accessors,
 * field-wise equality, a hash built with multiplier 31 and a readable text form.
 */
package app.quadruple;

public final class Quadruple {
    public final Float first;
    public final Float fourth;
    public final Float second;
    public final Float third;

    public Quadruple(Float first, Float second, Float third, Float fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * component1 to component4 return the fields in constructor order, which differs from the
     * field declaration order.
     */
    public final Float component1() { return first; }
    public final Float component2() { return second; }
    public final Float component3() { return third; }
    public final Float component4() { return fourth; }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Quadruple) {
                Quadruple quadruple = (Quadruple) obj;
                // Uses Float.equals, which compares bit patterns: NaN equals NaN, but 0.0f and
                // -0.0f differ; all four fields must be non-null, or a NullPointerException is
                // thrown here.
                if (this.first.equals(quadruple.first) && this.second.equals(quadruple.second) && this.third.equals(quadruple.third) && this.fourth.equals(quadruple.fourth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds first to fourth with multiplier 31; with all four fields 0f each Float hash is 0,
        // so the result is 0.
        return this.fourth.hashCode() + ((this.third.hashCode() + ((this.second.hashCode() + (this.first.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Quadruple(first=");
        sb.append(this.first);
        sb.append(", second=");
        sb.append(this.second);
        sb.append(", third=");
        sb.append(this.third);
        sb.append(", fourth=");
        sb.append(this.fourth);
        sb.append(")");
        return sb.toString();
    }
}
