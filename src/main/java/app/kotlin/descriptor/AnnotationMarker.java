/*
 * Empty marker interface with no members; it adds no behaviour of its own.
 */
package app.kotlin.descriptor;

public interface AnnotationMarker {}
