/*
 * Empty root marker that AnnotatedDescriptor and TypeParameterHolder both extend.
 */
package app.kotlin.descriptor;

public interface DescriptorMarker {}
