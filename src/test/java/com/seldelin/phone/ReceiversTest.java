/*
 * Checks the receivers that hold their activity weakly. ReadyReceiver counts its onActivityReady
 * calls and records the thread of the first, so a test can tell whether a broadcast reached a live
 * activity and on which thread. The last test launches the start screen, sends an unread-SMS
 * count, and checks its caption and that the receiver stays registered only while the activity
 * exists.
 */
package com.seldelin.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.dialer.resources.Ids;
import com.seldelin.phone.receiver.PhoneUnreadSMSCountBroadcastReceiver;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.receiver.BroadcastReceiverWithActivityRef;
import com.seldelin.shared.receiver.BroadcastReceiverWithRef.ThreadHint;

/** The weakly bound receivers: dispatch while their activity lives, on the chosen thread, and the unread-SMS receiver's unregistering. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private static final String ACTION = "test.action";

    /**
     * Test receiver over BaseActivity, built with a ThreadHint that chooses where onActivityReady
     * runs.
     */
    private static class ReadyReceiver extends BroadcastReceiverWithActivityRef<BaseActivity> {
        /**
         * A plain field the tests read after idling the main looper, so it only counts reliably
         * for UI-thread dispatch.
         */
        int ready;
        /**
         * Completed with the first dispatching thread; later completions are ignored, as a
         * CompletableFuture keeps its first value.
         */
        final CompletableFuture<Thread> thread = new CompletableFuture<>();

        ReadyReceiver(BaseActivity activity, ThreadHint hint) {
            super(activity, hint);
        }

        @Override
        public void onActivityReady() {
            ready++;
            thread.complete(Thread.currentThread());
        }
    }

    @Test
    public void aBroadcastReachesTheActivityHookWhileItLivesAndIsDroppedOnceItIsDestroyed() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        ReadyReceiver receiver = new ReadyReceiver(controller.get(), ThreadHint.UI_THREAD);
        // Registered on the application rather than the activity, so it outlives the activity and
        // the drop after destroy must come from the receiver itself.
        app.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_EXPORTED);
        app.sendBroadcast(new Intent(ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, receiver.ready);
        controller.pause().stop().destroy();
        app.sendBroadcast(new Intent(ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: the broadcast arrived, but onActivityReady was not called for the destroyed
        // activity.
        assertEquals(1, receiver.ready);
    }

    @Test
    public void aWorkerThreadHintDispatchesOffTheMainThread() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ReadyReceiver receiver = new ReadyReceiver(Robolectric.buildActivity(BaseActivity.class).setup().get(), ThreadHint.WORKER_THREAD);
        // onReceive is called directly, without the broadcast machinery, and the test waits up to
        // five seconds for the worker to report its thread.
        receiver.onReceive(app, new Intent(ACTION));
        assertNotEquals(Looper.getMainLooper().getThread(), receiver.thread.get(5, TimeUnit.SECONDS));
    }

    private static boolean smsReceiverRegistered() {
        // Scans the application's registered receivers for an instance of the unread-SMS receiver
        // class.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof PhoneUnreadSMSCountBroadcastReceiver);
    }

    @Test
    public void theUnreadSmsCountShowsUnderItsButtonAndTheReceiverGoesWithTheActivity() throws Exception {
        ActivityController<PhoneActivity> controller = StartScreen.launch(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PhoneUnreadSMSCountBroadcastReceiver.ACTION)
                .putExtra(PhoneUnreadSMSCountBroadcastReceiver.EXTRA_COUNT, 3));
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = controller.get().findViewById(Ids.phone_initial_fragment_see_my_sms_messages_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        // A count of 3 in the extra shows as "3 unread messages" and makes the text visible.
        assertEquals("3 unread messages", text.getText().toString());
        assertTrue(smsReceiverRegistered());
        controller.pause().stop().destroy();
        // Destroying the activity is enough to unregister it.
        assertFalse(smsReceiverRegistered());
    }
}
