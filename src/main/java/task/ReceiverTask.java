/*
 * Captures a broadcast's receiver, target, context and intent so the dispatch can be posted to
 * another thread; running it calls dispatch once with exactly those values.
 */
package task;

import android.content.Context;
import android.content.Intent;

import com.seldelin.shared.receiver.BroadcastReceiverWithRef;

/** Hands a received broadcast to its receiver's dispatch on the thread that runs this task. */
public final class ReceiverTask implements Runnable {
    private final BroadcastReceiverWithRef<?> receiver;
    /**
     * Passed to dispatch untouched; it is typed as Object because the receiver's type is
     * wildcarded.
     */
    private final Object target;
    private final Context context;
    private final Intent intent;

    public ReceiverTask(BroadcastReceiverWithRef<?> receiver, Object target, Context context, Intent intent) {
        this.receiver = receiver;
        this.target = target;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.dispatch(target, context, intent);
    }
}
