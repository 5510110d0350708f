/*
 * Base for unwrapped types that implements withNullability and withAnnotations by forwarding to
 * two abstract factories, and renders the type as text. toString writes each annotation in
 * brackets, then the constructor, then any arguments inside angle brackets, then a question mark
 * when the type is nullable.
 */
package app.kotlin.types;

import annotations.AnnotationDescriptor;
import collections.ListUtils;
import rendering.AnnotationRenderer;
import s30.SimpleTypeSubMarker;
import s30.TypeConstructorMarker;

public abstract class KotlinTypeBase extends UnwrappedType implements SimpleTypeSubMarker, TypeConstructorMarker {

    public abstract KotlinTypeBase createWithNullability(boolean newIsMarkedNullable);

    public abstract KotlinTypeBase createWithAnnotations(Branch newAnnotations);

    @Override
    public UnwrappedType withNullability(boolean newIsMarkedNullable) {
        return createWithNullability(newIsMarkedNullable);
    }

    @Override
    public UnwrappedType withAnnotations(Branch newAnnotations) {
        return createWithAnnotations(newAnnotations);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");

        // Each element is cast to AnnotationDescriptor, so an annotation collection holding any
        // other kind of object throws ClassCastException here.
        for (Object annotation: getAnnotations()) {
            sb.append("[").append(AnnotationRenderer.DEFAULT.render((AnnotationDescriptor) annotation, null)).append("] ");
        }

        sb.append(getConstructor());

        if (!getArguments().isEmpty()) {
            // For a nullable type with constructor List and the single argument String, and no
            // annotations, the result reads List<String>?.
            ListUtils.joinTo((Iterable) getArguments(), sb, ", ", "<", ">", null, 112);
        }

        if (isMarkedNullable()) {
            sb.append("?");
        }

        return sb.toString();
    }
}
