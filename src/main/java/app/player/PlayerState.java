/*
 * A mutable record of whether playback was running and of the last position, compared and hashed
 * by both fields.
 */
package app.player;

public final class PlayerState {
    public boolean wasPlaying;
    public long lastPosition;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerState)) return false;

        PlayerState that = (PlayerState) o;
        if (wasPlaying != that.wasPlaying) return false;
        return lastPosition == that.lastPosition;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(wasPlaying);
        // Both fields are mutable, so changing one while the object is in a hash set or is a map
        // key leaves it in the wrong bucket.
        result = 31 * result + Long.hashCode(lastPosition);
        return result;
    }

    @Override
    public String toString() {
        return "PlayerState(" +
                "wasPlaying=" + wasPlaying +
                ", lastPosition=" + lastPosition +
                ')';
    }
}
