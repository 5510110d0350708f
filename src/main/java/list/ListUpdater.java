package list;

import java.util.List;

/**
 * Something that shows a list and takes a new one.
 */
public interface ListUpdater {
    void setItems(List items);
}
