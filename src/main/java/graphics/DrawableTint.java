/*
 * Two unrelated static helpers: one formats a throwable's stack frames as lines of text, and the
 * other tints a drawable when one is given.
 */
package graphics;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawable tinting helpers, and the stack frames of a throwable.
 */
public final class DrawableTint {
    private DrawableTint() {
    }

    /**
     * The stack-frame lines of the throwable ("\tat ..."), outermost call last, in a list the caller
     * may change.
     */
    public static List<String> frames(Throwable throwable) {
        List<String> frames = new ArrayList<>();
        // getStackTrace lists the innermost call first; an empty trace gives an empty list.
        for (StackTraceElement element : throwable.getStackTrace()) {
            frames.add("\tat " + element);
        }
        return frames;
    }

    /** Tints the drawable, if any, with the colour. */
    public static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setTint(color);
        }
    }
}
