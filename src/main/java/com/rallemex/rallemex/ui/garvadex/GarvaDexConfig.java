/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.rallemex.rallemex.ui.garvadex;

public final class GarvaDexConfig {}
