/*
 * Empty marker type that TextEditorFragment requires its parent fragment or its host context to
 * implement.
 */
package app.editor.text;

public interface EditorMarker {}
