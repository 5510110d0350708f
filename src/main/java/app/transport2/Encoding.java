/*
 * A value type wrapping a required name, compared and hashed by that name.
 */
package app.transport2;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Null is rejected up front, so equals, hashCode and toString never meet a null name.
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Encoding)) {
            return false;
        } else {
            Encoding that = (Encoding) o;
            return this.name.equals(that.name);
        }
    }

    public int hashCode() {
        int result = 1;
        result *= 1000003;
        // The result is 1000003 XOR the name's hash; for the name "a" (hash 97) that is 999970.
        result ^= this.name.hashCode();
        return result;
    }

    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
