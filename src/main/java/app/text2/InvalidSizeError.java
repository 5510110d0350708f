/*
 * A value type that carries a maximum size in megabytes. Its equality, hashing and text all depend
 * only on that number.
 */
package app.text2;

import app.types.AppType;

public final class InvalidSizeError extends AppType {
    public final int maxSizeMB;

    public InvalidSizeError(int i2) {
        this.maxSizeMB = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidSizeError)) {
            return false;
        }
        // Two instances are equal exactly when their maxSizeMB values match. For example,
        // InvalidSizeError(5) equals another InvalidSizeError(5), and hashCode agrees because it
        // hashes the same int.
        if (this.maxSizeMB == ((InvalidSizeError) obj).maxSizeMB) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.maxSizeMB);
    }

    @Override
    public final String toString() {
        return "InvalidSize(maxSizeMB=" + this.maxSizeMB + ")";
    }
}
