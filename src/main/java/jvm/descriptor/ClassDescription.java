/*
 * Describes a wrapped binary class for model naming. getName passes a helper a builder that starts
 * with Class ', the class's qualified name and a closing quote. toString prints this type's simple
 * name followed by the class reference.
 */
package jvm.descriptor;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability;

import app.model5.Frame;
import app.model5.ModelNameProvider;
import app.reflect.descriptor.BinaryClassInfo;
import reflect.annotations.ClassIds;

public final class ClassDescription implements ModelNameProvider {
   public final BinaryClassInfo classRef;

   public ClassDescription(BinaryClassInfo classRef, Frame frame, DeserializedContainerAbiStability stability) {
      this.classRef = classRef;
   }

   @Override
   public final String getName() {
      return androidx.datastore.preferences.protobuf.F.q(new StringBuilder("Class '"), ClassIds.forClass(this.classRef.klass).asQualifiedName().name.value, '\'');
   }

   @Override
   public final String toString() {
      return ClassDescription.class.getSimpleName() + ": " + this.classRef;
   }
}
