/*
 * Represents a type that is bounded by a lower and an upper type. Most queries, such as arguments,
 * scope, classifier and annotations, answer from the lower bound. makeNotNull returns the lower
 * bound and makeNullable the upper. The nullability-changing copies rebuild both bounds and
 * collapse to a single type once the bounds coincide.
 */
package app.types;

import java.util.List;

import descriptors.ClassifierRef;
import descriptors.MemberScope;
import descriptors.TypeConstructor;

import kotlin.jvm.functions.Function0;

public final class FlexibleTypeImpl
extends AbstractTypeImpl {
   public final AbstractTypeImpl lowerBound;
   /**
    * Passed along unchanged to every copy made by the withNullability methods. It is reported back
    * through isStubType.
    */
   public final boolean nullable;
   public final AbstractTypeImpl upperBound;

   /**
    * The initializer goes to the base constructor to become the delegate. Copies made below pass
    * null, so they have no delegate.
    */
   public FlexibleTypeImpl(AbstractTypeImpl lowerBound, AbstractTypeImpl upperBound, boolean nullable, Function0 initializer) {
      super(initializer);
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
      this.nullable = nullable;
   }

   @Override
   public List getArguments() {
      return this.lowerBound.getArguments();
   }

   @Override
   public TypeConstructor getConstructor() {
      return null;
   }

   @Override
   public MemberScope getMemberScope() {
      return this.lowerBound.getMemberScope();
   }

   /**
    * Follows the lower bound only. A bound pair whose upper side is nullable still reports false
    * if the lower side does not.
    */
   @Override
   public boolean isNullableType() {
      return this.lowerBound.isNullableType();
   }

   @Override
   public List getAnnotations() {
      return this.lowerBound.getAnnotations();
   }

   @Override
   public boolean isMarkedNullable() {
      return false;
   }

   @Override
   public boolean isDefinitelyNotNull() {
      return false;
   }

   @Override
   public ClassifierRef getClassifier() {
      return this.lowerBound.getClassifier();
   }

   @Override
   public boolean isStubType() {
      return this.nullable;
   }

   @Override
   public boolean isError() {
      return false;
   }

   @Override
   public AbstractTypeImpl makeNullable() {
      return this.upperBound;
   }

   @Override
   public AbstractTypeImpl withNullability(boolean flag) {
      AbstractTypeImpl lower = this.lowerBound.withNullability(flag);
      AbstractTypeImpl upper = this.upperBound.withNullability(flag);
      AbstractTypeImpl result;
      if (lower.equals(upper)) {
         result = lower;
      } else {
         result = new FlexibleTypeImpl(lower, upper, this.nullable, null);
      }

      return result;
   }

   @Override
   public AbstractTypeImpl withNullabilityFlag(boolean flag) {
      AbstractTypeImpl lower = this.lowerBound.withNullabilityFlag(flag);
      AbstractTypeImpl upper = this.upperBound.withNullabilityFlag(flag);
      AbstractTypeImpl result;
      if (lower.equals(upper)) {
         result = lower;
      } else {
         result = new FlexibleTypeImpl(lower, upper, this.nullable, null);
      }

      return result;
   }

   @Override
   public AbstractTypeImpl makeNotNull() {
      return this.lowerBound;
   }
}
