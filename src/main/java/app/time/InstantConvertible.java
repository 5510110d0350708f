/*
 * Single-method interface for types that can produce a kotlin.time Instant.
 */
package app.time;

import kotlin.time.Instant;

public interface InstantConvertible {
    Instant toInstant();
}
