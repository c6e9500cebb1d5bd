package cursor;

import java.io.PrintWriter;
import java.util.function.Consumer;

/**
 * Hands each item to its target; kind picks how, and the target must be of the type that kind
 * casts to.
 */
public final class CursorAppender implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public CursorAppender(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 0:
                // One line per item.
                ((PrintWriter) target).println(item);
                break;
            // Kind 1, a file row of AppFileProvider's cursor, comes with that provider.
        }
    }
}
