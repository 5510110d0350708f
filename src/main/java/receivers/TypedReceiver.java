/*
 * Interface for any receiver that exposes its KotlinType.
 */
package receivers;

import app.kotlin.types.KotlinType;

public interface TypedReceiver {
    KotlinType getType();
}
