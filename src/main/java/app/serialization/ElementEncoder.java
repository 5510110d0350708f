/*
 * Each typed write takes a descriptor, an element index and one value of its type. Some methods
 * take kotlinx's SerialDescriptor and others the project's ElementDescriptor, so callers must pass
 * the matching descriptor type.
 */
package app.serialization;

import app.serial.CustomSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

import descriptors.ElementDescriptor;

/**
 * Writes the elements of a structure, addressed by descriptor and element index.
 */
public interface ElementEncoder
{
   void encodeStringElement(SerialDescriptor descriptor, int index, String value);
   /**
    * Serializable elements go through the project's CustomSerializer rather than a kotlinx
    * serializer. This differs from ElementDecoder, which takes KSerializer.
    */
   void encodeSerializableElement(SerialDescriptor descriptor, int index, CustomSerializer serializer, Object value);
   /**
    * Takes only a descriptor and no element index.
    */
   void endEncoding(SerialDescriptor descriptor);
   void encodeByteElement(ElementDescriptor descriptor, int index, byte value);
   void encodeCharElement(ElementDescriptor descriptor, int index, char value);
   void encodeShortElement(ElementDescriptor descriptor, int index, short value);
   void encodeDoubleElement(ElementDescriptor descriptor, int index, double value);
   void encodeFloatElement(ElementDescriptor descriptor, int index, float value);
   void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);
   void encodeLongElement(SerialDescriptor descriptor, int index, long value);
   void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, CustomSerializer serializer, Object value);
   /**
    * Parameter order differs here: the index comes first, then the size, then the descriptor.
    */
   void encodeCollectionSize(int index, int collectionSize, SerialDescriptor descriptor);
   /**
    * Returns an Encoder for the element instead of writing a value directly.
    */
   Encoder encodeInlineElement(ElementDescriptor descriptor, int index);
   /**
    * The only query in the interface: it takes a descriptor without an index and returns a
    * boolean.
    */
   boolean shouldEncodeElementDefault(SerialDescriptor descriptor);
}
