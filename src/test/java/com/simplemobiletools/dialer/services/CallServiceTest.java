/*
 * Drives CallService the way Telecom does. A Call is built by reflection around an InCallAdapter
 * whose binder is a dynamic proxy, so every request the app sends to Telecom lands in
 * telecomRequests. Tests then open the CallActivity that the service starts, wait for background
 * lookups to reach the main looper, and check the labels, notification 42 and the recorded
 * requests. CallRegistry holds static state shared by the service and the screen, so it is reset
 * before each test. The last test checks that SimpleCallScreeningService lets a call through
 * unchanged.
 */
package com.simplemobiletools.dialer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.CallScreeningService;
import android.telecom.InCallAdapter;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.Phone;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.simplemobiletools.dialer.activities.CallActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.dialer.resources.Ids;
import helpers.NumberLookup;
import helpers.CallRegistry;
import stubs.providers.Seed;

/** An incoming call through the in-call service, its call screen and notification; call screening. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The Telecom requests the calls made, by method name. */
    private final List<String> telecomRequests = new ArrayList<>();

    @Before
    public void clearRegistry() {
        // CallRegistry's fields are static, so without this reset a previous test's calls,
        // listeners and primary call would still be present.
        CallRegistry.calls.clear();
        CallRegistry.listeners.clear();
        CallRegistry.primaryCall = null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 100 times, 20 ms apart, so about 2 s in all; each try idles the main looper
        // so work posted from background threads runs.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked one last time, so the test fails if it never held.
        assertTrue(condition.getAsBoolean());
    }

    /** Telecom's side of the in-call adapter: records each request, with the route asked for. */
    private final IInCallAdapter telecom = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
            new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                // Audio-route requests keep their route argument so speaker and earpiece can be
                // told apart; every other method is recorded by name only, and null is returned
                // for all of them.
                telecomRequests.add(method.getName().equals("setAudioRoute") ? "setAudioRoute " + args[0] : method.getName());
                return null;
            });

    /** A call as Telecom hands it over, whose requests to Telecom are recorded. */
    private Call ringingCall(Uri handle) {
        // The Call has no Phone, id "call1", and an InCallAdapter wrapping the recording proxy, so
        // its requests such as reject end up in telecomRequests.
        Call call = ReflectionHelpers.callConstructor(Call.class, ClassParameter.from(Phone.class, null),
                ClassParameter.from(String.class, "call1"), ClassParameter.from(InCallAdapter.class, new InCallAdapter(telecom)),
                ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, 35));
        // The details carry the same id as the Call, a ringing state, an incoming direction and
        // the handle the test passes.
        ParcelableCall details = new ParcelableCall.ParcelableCallBuilder().setId("call1").setState(Call.STATE_RINGING)
                .setHandle(handle).setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setChildCallIds(List.of()).setConferenceableCallIds(List.of()).createParcelableCall();
        ShadowCall shadowCall = Shadow.extract(call);
        shadowCall.setDetails(Call.Details.createFromParcelableCall(details));
        // The state is also set on the shadow, which is where getState reads it.
        shadowCall.setState(Call.STATE_RINGING);
        return call;
    }

    @Test
    public void ringingCallOpensScreenAndNotificationThenDeclineAndRemoval() throws Exception {
        // The seed data holds the contact whose name is expected for +15550101.
        Seed.load(app);
        CallService service = Robolectric.buildService(CallService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Call call = ringingCall(Uri.fromParts("tel", "+15550101", null));

        service.onCallAdded(call);

        // onCallAdded starts CallActivity through the application, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, started).setup();
        CallActivity activity = screen.get();
        TextView name = activity.findViewById(Ids.caller_name_label);
        // The caller's name is resolved asynchronously, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> name.getText().toString().equals("Anna Berg"));
        assertEquals("Incoming call", ((TextView) activity.findViewById(Ids.call_status_label)).getText().toString());
        waitFor(() -> shadowOf(notifications).getNotification(42) != null);
        Notification notification = shadowOf(notifications).getNotification(42);
        assertEquals("Anna Berg", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        activity.findViewById(Ids.call_decline).performClick();
        // Declining sends exactly one request to Telecom, and nothing else has been sent before
        // it.
        assertEquals(List.of("rejectCall"), telecomRequests);

        // Removing the call cancels notification 42, empties the registry, clears its service, and
        // marks the still-open screen as ended.
        service.onCallRemoved(call);
        assertNull(shadowOf(notifications).getNotification(42));
        assertTrue(CallRegistry.calls.isEmpty());
        assertNull(CallRegistry.primaryCall);
        assertNull(CallRegistry.service);
        assertEquals("Call ended", ((TextView) activity.findViewById(Ids.call_status_label)).getText().toString());
        // The screen's listener stays registered until the activity is destroyed.
        screen.destroy();
        assertTrue(CallRegistry.listeners.isEmpty());
    }

    @Test
    public void speakerControlAsksTelecomForTheSpeakerThenBackForTheEarpiece() throws Exception {
        Seed.load(app);
        CallService service = Robolectric.buildService(CallService.class).create().get();
        // Binding through the public in-call interface and setting the recording adapter routes
        // the service's audio requests into telecomRequests.
        IInCallService binder = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        binder.setInCallAdapter(telecom);
        int routes = CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER;
        // The service starts out on the earpiece with both earpiece and speaker available; binder
        // calls are handled on the main looper, hence the idle that follows.
        binder.onCallAudioStateChanged(new CallAudioState(false, CallAudioState.ROUTE_EARPIECE, routes));
        shadowOf(Looper.getMainLooper()).idle();
        Call call = ringingCall(Uri.fromParts("tel", "+15550101", null));
        ((ShadowCall) Shadow.extract(call)).setState(Call.STATE_ACTIVE);
        // The call is made active before it is added.
        service.onCallAdded(call);
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View speaker = activity.findViewById(Ids.call_toggle_speaker);

        assertTrue(speaker.performClick());
        // The first click asks for the speaker route and nothing else.
        assertEquals(List.of("setAudioRoute " + CallAudioState.ROUTE_SPEAKER), telecomRequests);

        // Telecom reports the speaker as the current route, and the control is then drawn at full
        // alpha.
        binder.onCallAudioStateChanged(new CallAudioState(false, CallAudioState.ROUTE_SPEAKER, routes));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, speaker.getAlpha(), 0f);
        speaker.performClick();
        // The second click asks for the earpiece, recorded after the first request.
        assertEquals("setAudioRoute " + CallAudioState.ROUTE_EARPIECE, telecomRequests.get(1));
        // The call is removed so the service does not keep it.
        service.onCallRemoved(call);
    }

    @Test
    public void withFullscreenOffOnlyTheNotificationShowsEvenACallWithoutNumber() throws Exception {
        Seed.load(app);
        // commit writes the flag synchronously, before the service is created and reads it.
        new NumberLookup(app).prefs.edit().putBoolean("always_show_fullscreen", false).commit();
        CallService service = Robolectric.buildService(CallService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Call call = ringingCall(Uri.parse("sip:anna@example.org"));

        service.onCallAdded(call);

        // With fullscreen off, no activity is started, but the notification still carries a
        // full-screen intent.
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> shadowOf(notifications).getNotification(42) != null);
        Notification notification = shadowOf(notifications).getNotification(42);
        assertEquals("anna@example.org", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(notification.fullScreenIntent);
        service.onCallRemoved(call);
    }

    @Test
    public void screenedCallIsAllowed() {
        SimpleCallScreeningService service = Robolectric.buildService(SimpleCallScreeningService.class).create().get();
        Call.Details details = ringingCall(Uri.fromParts("tel", "+15550199", null)).getDetails();

        service.onScreenCall(details);

        // The shadow keeps the last response given; all four flags false means the call goes
        // through with no changes.
        CallScreeningService.CallResponse response =
                shadowOf(service).getLastRespondToCallInput().get().getCallResponse();
        assertFalse(response.getDisallowCall());
        assertFalse(response.getRejectCall());
        assertFalse(response.getSkipCallLog());
        assertFalse(response.getSkipNotification());
    }
}
