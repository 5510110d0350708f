package kz;

/** An entry point of the application component (Hilt-generated); it adds no members. */
public interface A {
}
