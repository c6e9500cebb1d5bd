/*
 * Tests whether every character of a string lies in a set stored as 128 ASCII bits plus a flag
 * covering all characters from 128 up, and builds complements and readable listings.
 */
package charset;

import java.util.BitSet;

/**
 * A set of ASCII characters held in a bit set; characters outside ASCII belong to the set
 * only when {@code negated} is true.
 */
public final class AsciiSet {
	
public final boolean negated;
    public final BitSet bits;

    public AsciiSet(BitSet bits, boolean negated) 
    {
      this.bits = bits;
      this.negated = negated;
    }

    public final boolean matches(String s) 
    {  
      for (int i = 0; i < s.length(); i++) 
      {
        char c = s.charAt(i);
        // Characters from 128 up have no bit and pass only in a negated set, and an empty string
        // matches.
        if (c >= 128) {
          if (!negated) {
            return false;
          }
        } else if (!bits.get(c)) {
          return false;
        }
      }
      return true;
    }

    public final AsciiSet negate() {
      // Copies the bits so this set is unchanged, and flipping bits 0 to 127 along with the flag
      // yields the complement.
      BitSet negated = (BitSet) bits.clone();
      negated.flip(0, 128);
      return new AsciiSet(negated, !this.negated);
    }

    @Override
    public final String toString() {
      return describe(false);
    }

    public final String describe(boolean excludeControlCharacters) {
      StringBuilder buffer = new StringBuilder();
      buffer.append("[");
      for (int c = 0; c < 128; c++) {
        if (!bits.get(c)) {
          continue;
        }

        String expanded;
        switch ((char) c) {
        // Newline, return and tab are caught before the control-character test, so they are listed
        // even when control characters are excluded; for example {1, '\n', 'a'} gives "[ (1) \n a
        // ]", or "[ \n a ]" when excluding.
        case '\n':
          expanded = "\\n";
          break;
        case '\r':
          expanded = "\\r";
          break;
        case '\t':
          expanded = "\\t";
          break;
        case ' ':
          expanded = "<space>";
          break;
        default:
          if (c < 32 || c == 127) {
            if (excludeControlCharacters) {
              continue;
            }
            expanded = "(" + c + ")";
          } else {
            expanded = null;
          }
        }
        buffer.append(' ');
        if (expanded != null) {
          buffer.append(expanded);
        } else {
          buffer.append((char) c);
        }
      }
      buffer.append(" ]");
      return buffer.toString();
    }
  }
