/*
 * One raw, mutable list shared through a static field; it starts empty.
 */
package app.tasks;

import java.util.ArrayList;

/** The call flags a call-log query may filter on; the page reads the list and leaves it unused. */
public final class CallFlags {
    public static ArrayList entries = new ArrayList();
}
