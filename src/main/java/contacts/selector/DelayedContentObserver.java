/*
 * Watches content changes and refreshes the contacts selector, throttling bursts. Changes arrive
 * on a dedicated handler thread. The first change is acted on at once, and later ones schedule at
 * most one pending refresh at a time, one second out, on a single-thread executor. The refresh
 * either posts a DelayedChangeTask to the fragment's root view or, when there is no view, calls
 * refreshAfterChange directly, which clears image caches and refreshes the fragment on the UI
 * thread. onChange and run lock the same instance, so pendingTask and uri are changed by one
 * thread at a time.
 */
package contacts.selector;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import tasks.DelayedChangeTask;

import util.ThreadFactories;

public final class DelayedContentObserver extends ContentObserver implements Runnable {
    /**
     * Time of the last change in milliseconds since the epoch; zero means none seen yet, which
     * sends the next change down the immediate path.
     */
    public long lastChangeTime;
    public final long delayMillis;// delay before refreshing, in milliseconds
    /**
     * Scheduled run for a throttled change; it is non-null while one is waiting and cleared by
     * run.
     */
    public ScheduledFuture pendingTask;
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(ThreadFactories.DEFAULT);
    /**
     * Latest URI reported by onChange; a pending run uses whichever value is newest when it fires.
     */
    public Uri uri;
    public FragmentObserver listener;
    public HandlerThread thread;
    public final SharedContactsSelectorFragment fragment;

    public DelayedContentObserver(SharedContactsSelectorFragment fragment, FragmentObserver listener) {
        this(fragment, listener, startThread());
    }

    private DelayedContentObserver(SharedContactsSelectorFragment fragment, FragmentObserver listener, HandlerThread thread) {
        // Passing this handler makes ContentObserver deliver onChange on the handler thread, so
        // refreshes started here take the runOnUiThread branch of refreshAfterChange.
        super(new Handler(thread.getLooper()));

        this.fragment = fragment;
        this.thread = thread;
        this.delayMillis = 1000;
        this.listener = listener;
    }

    private static HandlerThread startThread() {
        HandlerThread thread = new HandlerThread("DelayedContentObserverThread", 5);
        thread.start();
        return thread;
    }

    public final void refreshAfterChange(Uri uri) {
        SharedContactsSelectorFragment fragment = this.fragment;

        Objects.toString(uri);
        // Each cache clear has its own try, so one failure does not stop the other or the refresh;
        // both caches are emptied before the fragment reloads.
        try {
            ImagePipelineFactory pipelineFactory = ImagePipelineFactory.getInstance();
            Preconditions.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!");
            pipelineFactory.getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
        }
        try {
            Contact.getBitmapCache().evictAll();
        } catch (Exception e) {
        }
        try {
            if (!fragment.isAdded()) {
                return;
            }
            // refreshContacts is called directly only on the main thread. From any other thread a
            // type 0 FragmentTask is posted to the activity, and only when isActivityOk holds.
            boolean onUiThread = Looper.myLooper() == Looper.getMainLooper();
            if (onUiThread) {
                fragment.refreshContacts();
            } else {
                BaseActivity itemsActivity = (BaseActivity) fragment.getActivity();
                if (itemsActivity == null) {
                    return;
                }
                if (itemsActivity.isActivityOk()) {
                    itemsActivity.runOnUiThread(new FragmentTask(fragment, 0));
                }
            }
        } catch (Exception e) {
            BaseApplication.logError("SharedContactsSelectorFragment.getDelayedContentObserver.onChange", e);
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        synchronized (this) {
            if (executor == null) {
                return;
            }
            long l = new Date().getTime();
            this.uri = uri;
            // Example: changes at 0, 200 and 500 ms. The one at 0 finds lastChangeTime zero and is
            // handled at once. The one at 200 schedules run for 1200. The one at 500 only updates
            // uri and the timestamp, so the run at 1200 does a single refresh with the URI from
            // 500.
            if (delayMillis > 0 && lastChangeTime != 0) {
                if (pendingTask == null) {
                    lastChangeTime = l;
                    pendingTask = executor.schedule(
                            this,
                            delayMillis,
                            TimeUnit.MILLISECONDS
                    );
                } else {
                    lastChangeTime = l;
                }
                return;
            }
            lastChangeTime = l;
            // With a root view the work is posted to it; with no view yet or after it is
            // destroyed, refreshAfterChange runs here on the handler thread.
            if (listener != null && listener.getRootView() != null) {
                listener.getRootView().post(
                        new DelayedChangeTask(this, 1)
                );
            } else {
                refreshAfterChange(this.uri);
            }
        }
    }

    @Override
    public final synchronized void run() {
        try {
            // Executor threads have no Looper by default, so one is prepared for code reached from
            // here that needs it.
            final Looper looper = Looper.myLooper();
            if (looper == null) {
                Looper.prepare();
            }
            // Clearing pendingTask lets the next change schedule a fresh run; the refresh is
            // skipped if the future already reports done or the thread is interrupted.
            boolean cancelled = pendingTask.isDone();
            pendingTask = null;
            if (cancelled || Thread.currentThread().isInterrupted()) {
                return;
            }

            if (listener != null && listener.getRootView() != null) {
                listener.getRootView().post(
                        new DelayedChangeTask(this, 0)
                );
            } else {
                refreshAfterChange(uri);
            }
        } catch (Exception e) {
            // Failures here are swallowed without logging, unlike in refreshAfterChange, which
            // logs them.
            e.getMessage();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Changes reported without a URI go through the same throttling with a null uri.
        onChange(selfChange, null);
    }
}
