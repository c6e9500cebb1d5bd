package util.text;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Language codes that Strings treats as right-to-left when it decides the order in which pieces
 * are joined.
 */
public abstract class RtlLanguages {

    public static final Set RTL_LANGUAGES;

    static {
        HashSet set = new HashSet();
        set.add("ar");
        set.add("dv");
        set.add("fa");
        set.add("ha");
        set.add("he");
        // "iw" and "ji" are older ISO codes that Locale.getLanguage can return for Hebrew and
        // Yiddish, so both code forms are listed.
        set.add("iw");
        set.add("ji");
        set.add("ps");
        set.add("ur");
        set.add("yi");
        RTL_LANGUAGES = Collections.unmodifiableSet(set);
    }
}
