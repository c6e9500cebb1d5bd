/*
 * Builds one ongoing notification for CallRegistry's primary call. It uses a custom RemoteViews
 * layout showing the caller's name, the call status and the avatar, with answer and decline
 * buttons, and tapping it opens the call screen. Each post reuses the same id, so calling
 * showNotification again replaces the previous notification.
 */
package helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.Call
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.seldelin.shared.AppPreferences
import app.callext.CallExtensions
import app.dialer.resources.Drawables
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.dialer.resources.ResString
import app.model.CallContact

/** Posts the ongoing-call notification (id 42) for the primary call. */
class CallNotifier(@JvmField val context: Context) {
    @JvmField
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Shows [contact] with the primary call's state; with no call left nothing is posted. A ringing
     * call gets answer and decline buttons and, unless [quiet] (the call screen is opening), a
     * heads-up notification that may open the screen in full.
     */
    fun showNotification(contact: CallContact, quiet: Boolean) {
        // Without a primary call, nothing is posted or cancelled here.
        val call = CallRegistry.primaryCall ?: return
        val state = CallExtensions.getStateCompat(call)
        // Only a ringing call that is not quiet counts as an alert, and an alert uses the
        // high-importance incoming_call channel and a full-screen intent.
        val alert = state == Call.STATE_RINGING && !quiet
        val channel = if (alert) "incoming_call" else "ongoing_call"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so this can run on every post.
            notificationManager.createNotificationChannel(NotificationChannel(channel,
                context.getString(if (alert) ResString.incoming_calls else ResString.ongoing_calls),
                if (alert) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT))
        }
        val name = getCallerName(context, contact, call)
        val status = getCallStatus(context, state)
        // FLAG_UPDATE_CURRENT makes a repeat post reuse the same PendingIntent with request code
        // 0, giving it fresh extras.
        val openScreen = PendingIntent.getActivity(context, 0, AppPreferences.callScreenIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val views = RemoteViews(context.packageName, Layouts.call_notification).apply {
            setTextViewText(Ids.notification_caller_name, name)
            setTextViewText(Ids.notification_call_status, status)
            // The thumbnail is set only when the loader returns a bitmap.
            ContactAvatarLoader(context).loadAvatar(contact)?.let { setImageViewBitmap(Ids.notification_thumbnail, it) }
            // The accept button shows only while the call is ringing; the decline button stays
            // visible in every state.
            setViewVisibility(Ids.notification_accept_call, if (state == Call.STATE_RINGING) View.VISIBLE else View.GONE)
            setOnClickPendingIntent(Ids.notification_accept_call, action(CallActionReceiver.ACCEPT_CALL))
            setOnClickPendingIntent(Ids.notification_decline_call, action(CallActionReceiver.DECLINE_CALL))
        }
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(Drawables.ic_phone_vector)
            .setContentTitle(name)
            .setContentText(status)
            .setCustomContentView(views)
            .setContentIntent(openScreen)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(if (alert) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
        if (alert) {
            builder.setFullScreenIntent(openScreen, true)
        }
        notificationManager.notify(42, builder.build())
    }

    /**
     * The action string's hash code gives each button its own request code.
     */
    private fun action(action: String) = PendingIntent.getBroadcast(context, action.hashCode(),
        Intent(action).setClass(context, CallActionReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)

    /**
     * getCallerName example: with an empty contact name and number and a handle of tel:5550100,
     * the scheme-specific part 5550100 is shown.
     */
    companion object {
        /** The contact's name, else its number, else the call's number, else "Unknown caller". */
        @JvmStatic
        fun getCallerName(context: Context, contact: CallContact?, call: Call?): String =
            contact?.name.orEmpty().ifEmpty { contact?.number.orEmpty() }
                .ifEmpty { call?.details?.handle?.schemeSpecificPart.orEmpty() }
                .ifEmpty { context.getString(ResString.unknown_caller) }

        @JvmStatic
        fun getCallStatus(context: Context, state: Int): String = context.getString(when (state) {
            Call.STATE_RINGING -> ResString.call_ringing
            Call.STATE_NEW, Call.STATE_SELECT_PHONE_ACCOUNT, Call.STATE_CONNECTING, Call.STATE_DIALING -> ResString.call_dialing
            Call.STATE_HOLDING -> ResString.call_on_hold
            Call.STATE_DISCONNECTING, Call.STATE_DISCONNECTED -> ResString.call_ended
            else -> ResString.call_active
        })
    }
}
