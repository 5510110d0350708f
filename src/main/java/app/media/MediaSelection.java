/*
 * A bare holder pairing an enabled flag with a raw list of items.
 */
package app.media;

import java.util.ArrayList;

public final class MediaSelection {

    public boolean enabled;

    public ArrayList items;

}
