/*
 * Mutable holder of two ints, rank and score, both zero until set.
 */
package ranking;

/** A ranked search result: a lower rank comes first, then a higher score. */
public class RankedEntry {
    public int rank;
    public int score;
}
