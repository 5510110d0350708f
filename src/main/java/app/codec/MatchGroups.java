/*
 * Read-only list over the groups of a RegexMatch's matcher, where index 0 is the whole match and
 * each higher index is a capture group.
 */
package app.codec;

import collections.AbstractIndexedList;

public final class MatchGroups extends AbstractIndexedList {

    public final RegexMatch matcher;

    public MatchGroups(RegexMatch matcher) {
        super(0);
        this.matcher = matcher;
    }

    @Override
    public final int getSize() {
        // Group 0 plus each capture group, so a pattern with two groups gives size 3.
        return matcher.matcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // Only strings can be elements, so any other type returns false without scanning.
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int i) {
        String group = matcher.matcher.group(i);
        // A group that took no part in the match reads as an empty string, never null.
        return group == null ? "" : group;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
