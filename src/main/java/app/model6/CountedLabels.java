package app.model6;

import java.util.List;

/**
 * Pairs a list of label strings with an int count reported separately from the list.
 */
public interface CountedLabels {
    List<String> getLabels();

    int getCount();
}
