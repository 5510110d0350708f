/*
 * Holds two static, mutable ArrayLists that every caller reaches through the class itself.
 */
package app.registry;

import java.util.ArrayList;

public abstract class SharedLists {
    public static final ArrayList sharedItems = new ArrayList();
    public static final ArrayList sharedHistory = new ArrayList();
}
