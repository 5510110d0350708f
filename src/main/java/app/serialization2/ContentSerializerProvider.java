/*
 * Narrows SerializerFactory with an abstract getSerializer that returns a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public abstract class ContentSerializerProvider
extends SerializerFactory {
    public abstract KSerializer getSerializer();
}
