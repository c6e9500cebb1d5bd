/*
 * Tests the Strings text helpers and Throwables.formatCauseChain, which prints a cause chain root
 * first, with each wrapper after it.
 */
package util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextTest {

    @Test
    public void stringsStripAccentsKeepDigitsAndNormalize() {
        assertEquals("Creme brulee", Strings.stripAccents("Cr\u00e8me br\u00fbl\u00e9e"));
        assertEquals("12345", Strings.digitsOnly("+1 (23) 4-5"));
        // Normalizing both strips the accent and lower-cases, so the accented capital E becomes a
        // plain e.
        assertEquals("elodie", Strings.normalize("\u00c9lodie"));
        assertEquals("a$b", Strings.decodeUnicodeEscapes("a\\u0024b"));
    }

    @Test
    public void causeChainListsTheRootFirstAndTrimsSharedFrames() {
        Throwable root = new IllegalStateException("root");
        Throwable middle = new RuntimeException("middle", root);
        Throwable top = new Exception("top", middle);

        // Lines: 0 is the root, 1 its one unshared frame, 2 the middle, 3 its frame, 4 the top,
        // then every frame of the top.
        String[] lines = Throwables.formatCauseChain(top).split(System.lineSeparator());
        assertEquals(root.toString(), lines[0]);
        assertEquals(" [wrapped] " + middle, lines[2]);
        assertEquals(" [wrapped] " + top, lines[4]);
        // The root and the middle keep only the frame they don't share with their wrapper.
        assertEquals(5 + top.getStackTrace().length, lines.length);
        assertTrue(lines[1].startsWith("\tat "));
    }

    @Test
    public void causeChainOfNullIsEmpty() {
        // Null gives the empty string rather than an exception.
        assertEquals("", Throwables.formatCauseChain(null));
    }
}
