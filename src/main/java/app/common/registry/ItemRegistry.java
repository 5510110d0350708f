/*
 * Holds one static, mutable, unsynchronized list shared by all users of the class.
 */
package app.common.registry;

import java.util.ArrayList;

public abstract class ItemRegistry {
    public static final ArrayList items = new ArrayList();
}
