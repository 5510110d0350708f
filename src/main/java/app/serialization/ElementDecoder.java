/*
 * Each typed read takes a descriptor plus an element index and returns one value of its type. Some
 * methods take kotlinx's SerialDescriptor and others the project's ElementDescriptor, so callers
 * must pass the matching descriptor type.
 */
package app.serialization;

import selection.SelectionOption;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import descriptors.ElementDescriptor;

/**
 * Reads the elements of a structure, addressed by descriptor and element index.
 */
public interface ElementDecoder
{
    /**
     * Returns a SelectionOption and is the only member that takes no arguments.
     */
    SelectionOption context();
    /**
     * Returns a Decoder for the element rather than a decoded value.
     */
    Decoder decodeInlineElement(ElementDescriptor descriptor, int index);
    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
    byte decodeByteElement(ElementDescriptor descriptor, int index);
    char decodeCharElement(ElementDescriptor descriptor, int index);
    double decodeDoubleElement(ElementDescriptor descriptor, int index);
    /**
     * Takes only a descriptor and no element index, like decodeElementIndex.
     */
    void endDecoding(SerialDescriptor descriptor);
    float decodeFloatElement(ElementDescriptor descriptor, int index);
    int decodeIntElement(SerialDescriptor descriptor, int index);
    long decodeLongElement(SerialDescriptor descriptor, int index);
    /**
     * Only this method and decodeSerializedElement take a KSerializer and a previous value.
     * Element types without a primitive read method go through them.
     */
    Object decodeNullableSerializedElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);
    Object decodeSerializedElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);
    short decodeShortElement(ElementDescriptor descriptor, int index);
    String decodeStringElement(SerialDescriptor descriptor, int index);
    /**
     * Returns an int index chosen from the descriptor alone.
     */
    int decodeElementIndex(SerialDescriptor descriptor);
}
