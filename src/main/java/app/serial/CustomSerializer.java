/*
 * Declares a serializer that exposes a kotlinx SerialDescriptor and writes a value through an
 * Encoder.
 */
package app.serial;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface CustomSerializer {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
