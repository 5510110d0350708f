/*
 * Top-level visitor that returns an AnnotationVisitor for each owner and source, and is ended by
 * visitEnd.
 */
package jvm.descriptor;

import naming.ClassIdentifier;
import sources.SourceInfo;

public interface MetadataVisitor {
   AnnotationVisitor visitAnnotationFor(ClassIdentifier owner, SourceInfo source);

   void visitEnd();
}
