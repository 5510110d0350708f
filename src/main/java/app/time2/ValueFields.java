/*
 * Shared constant keys built from the codes 22 to 25. Codes 22, 23 and 24 each get a
 * CollectionTabTag and a CollectionDetailTag, while 25 gets only a CollectionTabTag.
 */
package app.time2;

import sy.CollectionDetailTag;
import sy.CollectionTabTag;

public abstract class ValueFields {
    public static final CollectionTabTag intKeyA = new CollectionTabTag(22);
    public static final CollectionDetailTag intKeyB = new CollectionDetailTag(22);
    public static final CollectionTabTag longKeyA = new CollectionTabTag(23);
    public static final CollectionDetailTag longKeyB = new CollectionDetailTag(23);
    public static final CollectionTabTag rangeKeyA = new CollectionTabTag(24);
    public static final CollectionDetailTag rangeKeyB = new CollectionDetailTag(24);
    /**
     * Unlike the pairs above, code 25 has no matching CollectionDetailTag here.
     */
    public static final CollectionTabTag altKeyA = new CollectionTabTag(25);
}
