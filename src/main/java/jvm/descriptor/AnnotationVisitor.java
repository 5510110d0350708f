/*
 * Visitor callbacks keyed by SimpleName. Some record a value, and two return a further
 * MemberVisitor or AnnotationVisitor for nested content. visitEnd ends the visit.
 */
package jvm.descriptor;

import constants.ClassLiteral;
import naming.ClassIdentifier;
import naming.SimpleName;

public interface AnnotationVisitor {
   void visitFieldDeclaration(SimpleName name, ClassLiteral value);

   MemberVisitor visitMethodSignature(SimpleName name);

   void visitConstant(SimpleName name, Object value);

   void visitAnnotation(SimpleName name, ClassIdentifier owner, SimpleName entry);

   void visitEnd();

   AnnotationVisitor visitNestedClass(ClassIdentifier owner, SimpleName name);
}
