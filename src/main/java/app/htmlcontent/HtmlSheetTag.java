/*
 * Declares an empty marker interface that carries no members at all.
 */
package app.htmlcontent;

public interface HtmlSheetTag {}
