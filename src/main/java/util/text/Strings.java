package util.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Strings {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Matches runs of characters in the Unicode Combining Diacritical Marks block, which NFD
     * splits off from accented letters.
     */
    public static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    /**
     * An optional minus sign, digits and an optional fraction: "-12.5" matches, but ".5" and "1."
     * do not.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

    static {
        Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
        Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
    }


    /**
     * Only the first character is upper-cased, and the rest is left as is. Null and empty input
     * are returned unchanged.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * When the default language is right-to-left, each piece is prepended instead of appended: "x"
     * with "y" and "z" gives "zyx" rather than "xyz". Null pieces are skipped, and a null start
     * takes the next piece.
     */
    public static String concatAll(String a, String... extraValues) {
        if (extraValues.length == 0) {
            return a;
        }
        Locale lang = Locale.getDefault();
        boolean isRtl = lang == null ? false : RtlLanguages.RTL_LANGUAGES.contains(lang.getLanguage());

        for (String b : extraValues) {
            if (a == null) {
                a = b;
            } else if (b != null) {
                a = isRtl ? (b.concat(a)) : (a.concat(b));
            }
        }
        return a;
    }

    /**
     * A null side returns the other side. The join order follows the same right-to-left rule as
     * concatAll.
     */
    public static String concatLocaleAware(String a, String b) {
        Locale lang = Locale.getDefault();
        boolean isRtl = lang == null ? false : RtlLanguages.RTL_LANGUAGES.contains(lang.getLanguage());
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return isRtl ? (b.concat(a)) : (a.concat(b));
    }

    /**
     * Matches a backslash, u and any four characters other than '<'. Four characters that are not
     * hex digits throw NumberFormatException.
     */
    public static String decodeUnicodeEscapes(String str) {
        if (str == null) {
            return null;
        }
        Pattern pattern = Pattern.compile("\\\\u([^<]{4})");
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer(str.length());
        while (matcher.find()) {
            String group = matcher.group(1);
            // The four hex digits are read as two UTF-16 bytes
            byte[] back = new byte[] {(byte) Integer.parseInt(group.substring(0, 2), 16), (byte) Integer.parseInt(group.substring(2, 4), 16)};
            matcher.appendReplacement(sb, Matcher.quoteReplacement(new String(back, StandardCharsets.UTF_16)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Keeps only '0' to '9' ('/' and ':' sit on either side of them in ASCII), so "+1 (555)"
     * becomes "1555". Null input throws NullPointerException.
     */
    public static String digitsOnly(String str) {
        StringBuilder result = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char tmp = str.charAt(i);
            if ((tmp > '/') && (tmp < ':')) {
                result.append(tmp);
            }
        }
        return result.toString();
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        // The exact negation of isBlank: whitespace-only strings count as blank.
        return (str == null || str.trim().isEmpty()) ? false : true;
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return charSequence != null && charSequence.length() > 0;
    }

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * The search key of a text: accents stripped and lower case, so "Élodie" becomes "elodie".
     */
    public static String normalize(String str) {
        return str == null ? null : stripAccents(str).toLowerCase(Locale.ROOT);
    }

    /**
     * NFD splits "é" into "e" plus a combining acute accent, and the pattern removes the accent.
     * If anything throws, the input is returned unchanged.
     */
    public static String stripAccents(String str) {
        if (str == null) {
            return null;
        }
        try {
            String normalized = Normalizer.normalize(str, Normalizer.Form.NFD);
            Pattern pattern = COMBINING_MARKS;
            Matcher matcher = pattern.matcher(normalized);
            return matcher.replaceAll("");
        } catch (Exception e) {
            return str;
        }
    }

}
