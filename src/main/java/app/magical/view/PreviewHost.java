/*
 * Empty marker for the object a MagicalView reports to; the listeners cast it to
 * MediaActionListener to reach its pager holder.
 */
package app.magical.view;

public interface PreviewHost {}
