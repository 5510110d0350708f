package tabs;

/**
 * Names the tab at a position when a tab layout is bound to a pager.
 */
public interface TabBinder {
    void bind(TabHolder holder, int position);
}
