/*
 * Builds AsciiSet from a BitSet of ASCII code points and checks whole-string matching, negation,
 * and the text that describes the members.
 */
package charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;

import org.junit.Test;

public class AsciiSetTest {

    @Test
    public void negationFlipsAsciiMembersAndAdmitsOtherCharacters() {
        BitSet digits = new BitSet();
        digits.set('0', '9' + 1);
        AsciiSet set = new AsciiSet(digits, false);
        assertTrue(set.matches("0123"));
        assertFalse(set.matches("12a"));
        // é lies outside ASCII, so the plain set rejects it, while the negated set below admits
        // it.
        assertFalse(set.matches("1\u00e9"));

        AsciiSet others = set.negate();
        assertTrue(others.matches("ab\u00e9"));
        assertFalse(others.matches("a1"));
        // negate leaves the original set as it was.
        assertTrue(set.matches("7"));
    }

    @Test
    public void describeNamesWhitespaceAndControlCharacters() {
        BitSet bits = new BitSet();
        bits.set(1);
        bits.set('\n');
        bits.set(' ');
        bits.set('a');
        AsciiSet set = new AsciiSet(bits, false);
        // Code point 1 is written as its number in parentheses, newline as an escape and space as
        // <space>; describe(true) drops the (1) entry and keeps the others.
        assertEquals("[ (1) \\n <space> a ]", set.toString());
        assertEquals("[ \\n <space> a ]", set.describe(true));
    }
}
