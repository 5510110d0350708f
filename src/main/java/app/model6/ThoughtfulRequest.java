/*
 * Immutable request pairing an int id, sent under the JSON key "id", with a boolean value. Both
 * fields drive equality, hashing and text. copy and copy$default return new instances.
 */
package app.model6;

import com.squareup.moshi.Json;

public final class ThoughtfulRequest {

    @Json(name = "id")
    private final int requestId;

    @Json(name = "value")
    private final boolean value;

    public ThoughtfulRequest(int requestId, boolean value) {
        this.requestId = requestId;
        this.value = value;
    }

    /**
     * Bit 1 of mask keeps the source's requestId and bit 2 keeps its value; clear bits use the
     * arguments.
     */
    public static ThoughtfulRequest copy$default(ThoughtfulRequest thoughtfulRequest, int requestId, boolean value, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = thoughtfulRequest.requestId;
        }
        if ((mask & 2) != 0) {
            value = thoughtfulRequest.value;
        }
        // A null source throws NullPointerException here.
        thoughtfulRequest.getClass();
        return new ThoughtfulRequest(requestId, value);
    }

    public final int component1() {
        return this.requestId;
    }

    public final boolean component2() {
        return this.value;
    }

    public final ThoughtfulRequest copy(int requestId, boolean value) {
        return new ThoughtfulRequest(requestId, value);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThoughtfulRequest)) {
            return false;
        }
        ThoughtfulRequest thoughtfulRequest = (ThoughtfulRequest) other;
        return this.requestId == thoughtfulRequest.requestId && this.value == thoughtfulRequest.value;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    public final boolean getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // The id is weighted by 31 and the value's hash is added: id 5 with value false gives
        // 5*31+1237 = 1392.
        return Boolean.hashCode(this.value) + (Integer.hashCode(this.requestId) * 31);
    }

    @Override
    public final String toString() {
        // requestId is printed under its JSON key, id.
        return "ThoughtfulRequest(id=" + this.requestId + ", value=" + this.value + ")";
    }
}
