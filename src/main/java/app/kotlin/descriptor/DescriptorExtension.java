/*
 * Adds nothing to AnnotatedDescriptor; it only gives implementers a narrower type to declare.
 */
package app.kotlin.descriptor;

public interface DescriptorExtension extends AnnotatedDescriptor {}
