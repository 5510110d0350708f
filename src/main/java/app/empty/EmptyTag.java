/*
 * Defines a class with no members that implements FunctionMarker.
 */
package app.empty;

import functional.FunctionMarker;

public final class EmptyTag implements FunctionMarker {
}
