package util.text;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import arrays.EmptyArrays;
import cursor.CursorAppender;
import graphics.DrawableTint;
import sinks.Sink;

public abstract class Throwables {

    public static final Sink DEFAULT_SINK = new Sink(1);

    /**
     * Output lists the deepest cause first, then each wrapper prefixed " [wrapped] ". The
     * seen-list check ends a cyclic cause chain.
     */
    public static String formatCauseChain(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        List _throwableList = new ArrayList();
        while (throwable != null && !_throwableList.contains(throwable)) {
            _throwableList.add(throwable);
            throwable = throwable.getCause();
        }
        Throwable[] _throwables = (Throwable[]) _throwableList.toArray(EmptyArrays.THROWABLE);
        int causeIndex = _throwables.length;
        // A null throwable has no chain to print.
        if (causeIndex == 0) {
            return "";
        }
        List result = new ArrayList();
        List _causeFrames = DrawableTint.frames(_throwables[causeIndex - 1]);
        for (int i = causeIndex - 1; i >= 0; i--) {
            List _exauserFrames;
            if (i != 0) {
                _exauserFrames = DrawableTint.frames(_throwables[i - 1]);
                Objects.requireNonNull(_causeFrames, "causeFrames");
                // Drop trailing frames the cause shares with its wrapper
                int causeIdx = _causeFrames.size() - 1;
                int exauserIdx = _exauserFrames.size() - 1;
                // Both lists are walked back from their ends one step at a time, up to the first
                // frame that differs. With cause frames [x, m, main] and wrapper frames
                // [y, m, main], only [x] remains.
                while (causeIdx >= 0 && exauserIdx >= 0) {
                    if (((String) _causeFrames.get(causeIdx)).equals((String) _exauserFrames.get(exauserIdx))) {
                        _causeFrames.remove(causeIdx);
                    } else {
                        break;
                    }
                    causeIdx--;
                    exauserIdx--;
                }
            } else {
                // The outermost throwable keeps all of its frames.
                _exauserFrames = _causeFrames;
            }
            if (i == causeIndex - 1) {
                result.add(_throwables[i].toString());
            } else {
                result.add(" [wrapped] " + _throwables[i].toString());
            }
            result.addAll(_causeFrames);
            // The wrapper's untrimmed frames become the next throwable's frames, so each is
            // trimmed only against its own wrapper.
            _causeFrames = _exauserFrames;
        }
        result.forEach(new CursorAppender(0, printWriter));
        printWriter.flush();
        return stringWriter.getBuffer().toString();
    }

}
