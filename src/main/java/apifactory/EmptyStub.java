/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package apifactory;

public final class EmptyStub {
}
