/*
 * Visitor callbacks for one member's contents. visitAnnotationArgument returns an
 * AnnotationVisitor for nested content, and visitEnd finishes.
 */
package jvm.descriptor;

import constants.ClassLiteral;
import naming.ClassIdentifier;
import naming.SimpleName;

public interface MemberVisitor {
   void visitValue(Object value);

   AnnotationVisitor visitAnnotationArgument(ClassIdentifier owner);

   void visitFieldName(ClassLiteral value);

   void visitEnd();

   void visitEnumEntry(ClassIdentifier owner, SimpleName entry);
}
