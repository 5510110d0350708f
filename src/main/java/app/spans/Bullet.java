/*
 * Immutable row item for a bullet, holding its width, colour and start and end margins, with value
 * equality over all four.
 */
package app.spans;


public final class Bullet implements RowItem {
    public final int width;
    public final int color;
    public final int startMargin;
    public final int endMargin;

    public Bullet(int width, int color, int startMargin, int endMargin) {
        this.width = width;
        this.color = color;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bullet)) {
            return false;
        }
        Bullet bullet = (Bullet) obj;
        // Fields are compared one at a time, and the first mismatch returns false.
        if (this.width != bullet.width) {
            return false;
        }
        if (this.color != bullet.color) {
            return false;
        }
        if (this.startMargin != bullet.startMargin) {
            return false;
        }
        return this.endMargin == bullet.endMargin;
    }

    public final int hashCode() {
        // Example: width 1, color 2, startMargin 3, endMargin 4 gives 1, then (31+2)*31=1023, then
        // (1023+3)*31=31806, and adding 4 gives 31810.
        int hashCode = Integer.hashCode(this.width);
        hashCode = (hashCode * 31 + Integer.hashCode(this.color)) * 31;
        hashCode = (hashCode + Integer.hashCode(this.startMargin)) * 31;
        return Integer.hashCode(this.endMargin) + hashCode;
    }

    public final String toString() {
        // Prints every field in declaration order, for example Bullet(width=1, color=2,
        // startMargin=3, endMargin=4).
        StringBuilder x = new StringBuilder("Bullet(width=");
        x.append(this.width);
        x.append(", color=");
        x.append(this.color);
        x.append(", startMargin=");
        x.append(this.startMargin);
        x.append(", endMargin=");
        x.append(this.endMargin);
        x.append(")");
        return x.toString();
    }
}
