/*
 * Declares callbacks for pager scroll offset and position, the selected page and scroll-state
 * changes.
 */
package app.paging;

public interface PageChangeListener {
    void onPageScrolled(float offset, int position);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
