/*
 * Collects call-handling helpers used across the dialer. getCallState reads the call list in
 * CallRegistry and reduces it to no call, a single call or a primary/secondary pair.
 * updateCallState then stores that primary call back into CallRegistry and refreshes every
 * registered call screen. Around this sit helpers for files, toasts, tracing, call-log counts and
 * dialer status. Several objects cache lazily filled state (classLoader, cachedTheme, hasTelephony
 * and the trace reflection handles) that lives for the whole process.
 */
package app.telecom.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.provider.CallLog
import android.telecom.Call
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import helpers.AccountViewHelper
import app.callext.CallExtensions
import helpers.CallRegistry
import app.state.CallStatus
import app.state.SingleCall
import app.state.TwoCalls
import app.dialer.resources.ResString
import dialogs.DialogUtils
import app.io.CursorUtils
import androidx.core.util.Pools
import com.facebook.imagepipeline.memory.PoolFactory
import app.permissions.PermissionHelper
import common.SharedResString
import app.state.CallState
import app.tasks.PreferenceStore
import app.ui.ActivityRef
import app.ui.CallAnswerAction
import app.ui.CallPredicate
import com.seldelin.shared.BaseApplication
import com.simplemobiletools.commons.activities.SimpleActivity
import com.simplemobiletools.dialer.models.AudioRoute
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets

object CallUtils {
    /**
     * Maps a numeric permission code to its manifest name: codes 1 to 20 each map to one
     * permission. Unknown codes give an empty string, and so does code 16 below Android Q, where
     * that permission does not exist.
     */
    fun SimpleActivity.getPermissionName(arrNumb: Int): String {
        return when (arrNumb) {
            1 -> Manifest.permission.READ_EXTERNAL_STORAGE
            2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            3 -> Manifest.permission.CAMERA
            4 -> Manifest.permission.RECORD_AUDIO
            5 -> Manifest.permission.READ_CONTACTS
            6 -> Manifest.permission.WRITE_CONTACTS
            7 -> Manifest.permission.READ_CALENDAR
            8 -> Manifest.permission.WRITE_CALENDAR
            9 -> Manifest.permission.CALL_PHONE
            10 -> Manifest.permission.READ_CALL_LOG
            11 -> Manifest.permission.WRITE_CALL_LOG
            12 -> Manifest.permission.GET_ACCOUNTS
            13 -> Manifest.permission.READ_SMS
            14 -> Manifest.permission.SEND_SMS
            15 -> Manifest.permission.READ_PHONE_STATE
            16 -> if (SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_MEDIA_LOCATION else ""
            17 -> Manifest.permission.POST_NOTIFICATIONS
            18 -> Manifest.permission.READ_MEDIA_IMAGES
            19 -> Manifest.permission.READ_MEDIA_VIDEO
            20 -> Manifest.permission.READ_MEDIA_AUDIO
            else -> ""
        }
    }

    /**
     * Android's Trace rejects section names longer than 127 characters, so longer names are cut
     * down first; a 200-character name is traced as its first 127 characters.
     */
    fun beginTraceSection(str: String) {
        var traceName = str
        if (str.length > 127) {
            traceName = str.substring(0, 127)
        }
        Trace.beginSection(traceName)
    }

    /** Appends the short class name of [obj] and its identity hash, or "null". */
    fun appendShortClassTag(builder: StringBuilder, obj: Any?) {
        if (obj == null) {
            builder.append("null")
            return
        }
        var simpleName = obj.javaClass.simpleName
        // Anonymous classes report an empty simple name, so the name after the last dot of the
        // full class name is used instead; "a.b.Outer$1" becomes "Outer$1".
        if (simpleName.length <= 0) {
            simpleName = obj.javaClass.name
            val lastDot = simpleName.lastIndexOf('.')
            if (lastDot > 0) {
                simpleName = simpleName.substring(lastDot + 1)
            }
        }
        builder.append(simpleName)
        builder.append('{')
        // Only the opening brace is written, so the caller must append the rest of the tag and the
        // closing brace.
        builder.append(Integer.toHexString(System.identityHashCode(obj)))
    }

    @JvmStatic
    fun callVoicemail(activity: FragmentActivity?) {
        if (activity != null) {
            // With CALL_PHONE granted the voicemail number is called at once; without it the
            // dialer opens and the user has to confirm.
            val intent = Intent(
                if (PermissionHelper.checkPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                    Intent.ACTION_CALL else Intent.ACTION_DIAL,
                Uri.fromParts("voicemail", "", null)
            )
            intent.flags = 872480768
            // A denied permission and a missing handler activity both end in the same error dialog
            // instead of a crash.
            try {
                activity.startActivity(intent)
            } catch (e: SecurityException) {
                DialogUtils.showError(activity, BaseApplication.instance.getString(SharedResString.shared_error), "voicemail")
            } catch (e: ActivityNotFoundException) {
                DialogUtils.showError(activity, BaseApplication.instance.getString(SharedResString.shared_error), "voicemail")
            }
        }
    }

    /**
     * The pool holds one buffer per thread the factory allows and is filled up front, so the first
     * acquire calls find buffers ready. Each is a 16384-byte heap buffer.
     */
    fun createByteBufferPool(poolFactory: PoolFactory): Pools.Pool<ByteBuffer> {
        val poolSize = poolFactory.flexByteArrayPoolMaxNumThreads
        val byteBufferPool = Pools.SynchronizedPool<ByteBuffer>(poolSize)
        repeat(poolSize) {
            byteBufferPool.release(ByteBuffer.allocate(0x4000))
        }
        return byteBufferPool
    }

    /** Sorts the tracked calls into no call, a single call or a pair of calls. */
    fun getCallState(): CallState {
        val calls = CallRegistry.calls
        when (calls.size) {
            // With zero tracked calls CallStatus is returned; the same result comes back further
            // down when more than two calls exist and none is a conference.
            0 -> return CallStatus
            1 -> return SingleCall(calls.first())
            2 -> {
                val activeCall = calls.firstOrNull { CallExtensions.getStateCompat(it) == Call.STATE_ACTIVE }
                val newCall = CallRegistry.calls.firstOrNull {
                    CallExtensions.getStateCompat(it) == Call.STATE_CONNECTING || CallExtensions.getStateCompat(it) == Call.STATE_DIALING
                }
                val onHoldCall = CallRegistry.calls.firstOrNull { CallExtensions.getStateCompat(it) == Call.STATE_HOLDING }
                // For two calls, the order is picked by state priority. A dialing or connecting
                // call comes before an active or held call, and an active call comes before a held
                // one. Any other mix keeps the registry order.
                return when {
                    activeCall != null && newCall != null -> TwoCalls(newCall, activeCall)
                    newCall != null && onHoldCall != null -> TwoCalls(newCall, onHoldCall)
                    activeCall != null && onHoldCall != null -> TwoCalls(activeCall, onHoldCall)
                    else -> TwoCalls(CallRegistry.calls[0], CallRegistry.calls[1])
                }
            }
        }
        // With three or more calls the state is built around the conference call; without one
        // there is nothing to pair, so the no-call state is returned.
        val conference = calls.firstOrNull { CallExtensions.isConference(it) } ?: return CallStatus
        var secondCall: Call? = null
        // If the conference and its children account for every tracked call, there is no separate
        // second call. For example, a conference with children A and B among three calls gives
        // SingleCall(conference).
        if (conference.children.size + 1 != CallRegistry.calls.size) {
            // The second call is the first non-conference call that is not one of the conference's
            // children.
            secondCall = CallRegistry.calls.filter { !CallExtensions.isConference(it) }
                .subtract(conference.children.toSet())
                .firstOrNull()
        }
        if (secondCall == null) {
            return SingleCall(conference)
        }
        val secondState = CallExtensions.getStateCompat(secondCall)
        // A held or ringing second call ranks behind the conference. A dialing, connecting or
        // active one becomes primary, with the conference second.
        return if (secondState != Call.STATE_DIALING && secondState != Call.STATE_ACTIVE && secondState != Call.STATE_CONNECTING) {
            TwoCalls(conference, secondCall)
        } else {
            TwoCalls(secondCall, conference)
        }
    }

    fun getPrimaryCallState(): Int? {
        return CallRegistry.primaryCall?.let { CallExtensions.getStateCompat(it) }
    }

    fun updateCallState() {
        val call = when (val callStatus = getCallState()) {
            is CallStatus -> null
            is SingleCall -> callStatus.call
            is TwoCalls -> callStatus.primary
        }
        // Only a changed primary call cancels each screen's pending runnable and reloads the
        // contact before the UI refresh; an unchanged call just refreshes.
        if (call != null && call != CallRegistry.primaryCall) {
            CallRegistry.primaryCall = call
            for (listener in CallRegistry.listeners) {
                // Every registered listener is cast to ActivityRef, so anything else in the list
                // throws ClassCastException here.
                val callActivity = (listener as ActivityRef).activity
                callActivity.uiHandler.removeCallbacks(callActivity.pendingRunnable)
                val context = callActivity.applicationContext
                DialogUtils.loadCallContact(context, call, CallAnswerAction(0, call, callActivity))
                callActivity.refreshCallUi()
            }
        } else {
            // When no call remains, the stored primary call is cleared so getPrimaryCallState and
            // endOrRejectCall see nothing.
            if (call == null) {
                CallRegistry.primaryCall = null
            }
            for (listener in CallRegistry.listeners) {
                val callActivity = (listener as ActivityRef).activity
                callActivity.refreshCallUi()
            }
        }
        // Runs after the screens are refreshed and removes every call that CallPredicate(4)
        // matches from the registry.
        CallRegistry.calls.removeAll(CallPredicate(4))
    }

    fun readFileText(file: File): String? {
        var inputStream: FileInputStream? = null
        // Any failure, including a missing file, gives null instead of an exception; the stream is
        // closed on every path.
        return try {
            inputStream = FileInputStream(file)
            // assuming that the text is UTF-8 encoded; all bytes are read before decoding
            val bytes = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len = 0
            while (inputStream.read(buffer).also { len = it } != -1) {
                bytes.write(buffer, 0, len)
            }
            String(bytes.toByteArray(), StandardCharsets.UTF_8)
        } catch (ex: Exception) {
            null
        } finally {
            CursorUtils.closeQuietly(inputStream)
        }
    }

    /**
     * Replaces the file's content. Write failures are swallowed, so callers cannot tell whether
     * the text reached disk.
     */
    fun writeFileText(file: File, text: String) {
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            outputStream.write(text.toByteArray())
            outputStream.flush()
        } catch (e: Exception) {
        } finally {
            CursorUtils.closeQuietly(outputStream)
        }
    }

    fun writeBitmap(file: File, bitmap: Bitmap?) {
        if (bitmap == null) return
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        } catch (e: Exception) {
            return
        } finally {
            CursorUtils.closeQuietly(outputStream)
        }
    }

    fun endOrRejectCall() {
        val primaryCall = CallRegistry.primaryCall ?: return
        // A ringing call is rejected without sending a text reply; a call in any other state is
        // disconnected.
        when (getPrimaryCallState()) {
            Call.STATE_RINGING -> primaryCall.reject(false, null)
            else               -> primaryCall.disconnect()
        }
    }

    fun Context.showErrorToast(exception: Exception) {
        // The error resource is used as a format string, and the exception's toString fills its
        // placeholder.
        showToastOnMain(Toast.LENGTH_LONG, getString(ResString.error).format("$exception"))
    }

    /**
     * Holds the resolved loader once it is non-null. While it stays null, each call to
     * resolveClassLoader tries to read it again.
     */
    var classLoader: ClassLoader? = null
    var loaderThread: Thread? = null
    /** Returns the [ClassLoader] used for dynamite modules.  */
    @Synchronized fun resolveClassLoader(): ClassLoader? {
        if (classLoader == null) {
            var thread: Thread? = loaderThread
            var loader: ClassLoader? = null
            if (thread == null) {
                val rootGroup = Looper.getMainLooper().thread.threadGroup
                thread = if (rootGroup == null) {
                    null
                } else {
                    // Locks on a shared class object, so code elsewhere that locks on the same
                    // class is serialized with this lookup.
                    synchronized(Void::class.java) {
                        var dynamiteThread: Thread? = null
                        try {
                            val groups = arrayOfNulls<ThreadGroup>(rootGroup.activeGroupCount())
                            rootGroup.enumerate(groups)
                            // Reuses a thread group named "dynamiteLoader" under the main thread's
                            // group if one exists, otherwise creates it.
                            val loaderGroup = groups.find { it!!.name == "dynamiteLoader" }
                                ?: ThreadGroup(rootGroup, "dynamiteLoader")
                            val threads = arrayOfNulls<Thread>(loaderGroup.activeCount())
                            loaderGroup.enumerate(threads)
                            dynamiteThread = threads.find { it!!.name == "GmsDynamite" }
                            // If no thread named "GmsDynamite" is running in that group, a new one
                            // is started with no context class loader set.
                            if (dynamiteThread == null) {
                                dynamiteThread = DynamiteThread(loaderGroup, "GmsDynamite")
                                dynamiteThread.contextClassLoader = null
                                dynamiteThread.start()
                            }
                        } catch (t2: SecurityException) { }
                        dynamiteThread
                    }
                }
                // The thread is cached even if no loader can be read yet, so later calls skip the
                // group search.
                loaderThread = thread
            }
            if (thread != null) {
                synchronized(thread) {
                    try {
                        // The loader is read while holding the thread's monitor. A
                        // SecurityException leaves it null, so the next call tries again.
                        loader = loaderThread!!.contextClassLoader
                    } catch (e: SecurityException) { }
                }
            }
            classLoader = loader
        }
        return classLoader
    }

    /**
     * Checks only the first n entries and names the index of the first null in the exception
     * message.
     */
    fun requireNonNullElements(n: Int, elements: Array<out Any?>) {
        var i = 0
        while (i < n) {
            if (elements[i] == null) throw NullPointerException("at index $i")
            i++
        }
    }

    @JvmStatic
    fun Context.showToastOnMain(duration: Int, msg: String) {
        try {
            // On the main thread the toast is shown at once; from any other thread it is posted to
            // the main looper. Failures are silently dropped.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showToast(duration, this, msg)
                return
            }
            Handler(Looper.getMainLooper()).post { showToast(duration, this, msg) }
        } catch (_: Exception) { }
    }
    @JvmStatic
    fun showToast(duration: Int, context: Context, msg: String) {
        if (context is Activity) {
            // Activity contexts that are finishing or destroyed are skipped, so no toast is
            // attached to a dead window.
            if (!context.isFinishing && !context.isDestroyed) {
                Toast.makeText(context, msg, duration).show()
            }
            return
        }
        Toast.makeText(context, msg, duration).show()
    }

    var cachedTheme = 0
    fun getAppTheme(): Int {
        // Zero marks the theme as not loaded yet. If the lookup fails or the app has no theme, the
        // package lookup is repeated on every call.
        if (cachedTheme == 0) {
            try {
                with(BaseApplication.instance.applicationContext) {
                    cachedTheme = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo!!.theme
                }
            } catch (_: Exception) { }
        }
        return cachedTheme
    }
    @Throws(IOException::class)
    fun copyFile(currentState: File, newFile: File) {
        // A missing source file is a silent no-op, and the destination is not created.
        if (!currentState.exists()) return
        val inputStream = FileInputStream(currentState)
        val outputStream = try {
            FileOutputStream(newFile)
        } catch (e: IOException) {
            CursorUtils.closeQuietly(inputStream)
            throw e
        }
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inChannel = inputStream.channel
            outChannel = outputStream.channel
            // Copies the whole source length from position 0 by channel transfer, and the finally
            // block closes all four handles quietly.
            inChannel.transferTo(0, inChannel.size(), outChannel)
        } finally {
            CursorUtils.closeQuietly(inChannel)
            CursorUtils.closeQuietly(inputStream)
            CursorUtils.closeQuietly(outChannel)
            CursorUtils.closeQuietly(outputStream)
        }
    }

    /**
     * Each access builds a new PreferenceStore for this context; nothing is cached.
     */
    val Context.createHelper:PreferenceStore

        get() = PreferenceStore(this)



    @get:SuppressLint("MissingPermission")
    @JvmStatic
    val newMissedCallCount: Int

        get() {
            // Returns 0 without querying when there is no account or READ_CALL_LOG is not granted.
            AccountViewHelper.getAccount(true, false) ?: return 0
            if (PermissionHelper.checkPermission(BaseApplication.instance, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) return 0
            var missedCallCount = 0
            var cursor: Cursor? = null
            try {
                // The count is the number of call-log rows that match the type and new selection.
                // Query errors and a null cursor both leave it at 0.
                cursor = BaseApplication.instance.contentResolver.query(
                    CallLog.Calls.CONTENT_URI,
                    arrayOf(CallLog.Calls.TYPE, CallLog.Calls.NEW),
                    "type=3 AND new=1",
                    null,
                    null
                )
                if (cursor?.isBeforeFirst == true && cursor.count > 0) missedCallCount = cursor.count
            } catch (_: Exception) {
            } finally { CursorUtils.closeQuietly(cursor) }
            return missedCallCount
        }


    @JvmStatic
    fun uniqueFile(path: File, name: String, extension: String): File {
        val suffix = if (extension.isEmpty()) "" else ".$extension"
        var file = File(path, "$name$suffix")
        var index = 0
        while (file.exists()) {
            index++
            file = File(path, "$name $index$suffix")
        }
        return file
    }

    /**
     * Empties the directory: subdirectories are cleared depth-first and then deleted, files are
     * deleted, and the directory itself is kept. A path that is not a directory is left alone.
     */
    fun deleteRecursively(fileToDie: File, fromRegistryOptimization: Boolean) {
        if (!fileToDie.isDirectory) {
            return
        }
        val children = fileToDie.listFiles() ?: return
        for (child in children) {
            when {
                child.isDirectory -> {
                    if (!child.isDirectory) {
                        continue
                    }
                    deleteRecursively(child, false)
                    child.delete()
                }
                child.isFile -> {
                    child.delete()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun getSupportedAudioRoutes(): Array<AudioRoute> =
        AudioRoute.values().filter {
            val supportedRouteMask = CallRegistry.service?.callAudioState?.supportedRouteMask
            // A route is kept only if all of its bits are set in the mask. With mask 0b0101, route
            // 0b0100 is kept and route 0b0010 is dropped. Without a service or audio state the
            // result is empty.
            supportedRouteMask != null && (supportedRouteMask and it.route) == it.route
        }.toTypedArray()

    fun Context.getTelecomManager(): TelecomManager =
        getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    @SuppressLint("MissingPermission", "InlinedApi")
    fun SimpleActivity.isDefaultDialer(): Boolean {
        // On Android Q and later, packages with this name prefix ask RoleManager whether the
        // dialer role is held. All other cases compare TelecomManager's default dialer package
        // with this package.
        if (packageName.startsWith("com.seldelin.phone") && SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(RoleManager::class.java)!!
            return roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
        }
        return getTelecomManager().defaultDialerPackage == packageName
    }

    var traceTagApp = 0L
    var isTagEnabledMethod: Method? = null
    /**
     * Android Q and later use the public Trace.isEnabled. Older versions read the hidden
     * TRACE_TAG_APP field and isTagEnabled method by reflection once and cache them.
     */
    fun isTraceEnabled(): Boolean {
        return if (SDK_INT >= Build.VERSION_CODES.Q) Trace.isEnabled()
        else try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
            }
            isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // Exceptions thrown inside isTagEnabled are rethrown, wrapped in RuntimeException when
            // they are checked. Reflection failures only mean tracing is reported as off.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                else throw RuntimeException(cause)
            } else false
        }
    }

    var hasTelephony: Boolean? = null

    @JvmStatic
    fun hasTelephonyFeature(): Boolean {
        // The package manager is queried once; the cached answer is returned for the rest of the
        // process.
        if (hasTelephony == null)
            hasTelephony = BaseApplication.instance.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        return hasTelephony!!
    }

    fun Context.queryEach(
        uri: Uri,
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<String>? = null,
        callback: (Cursor) -> Unit,
    ) {
        // Calls the callback once per row, starting from the first row. An empty or null cursor
        // means no calls, the cursor is closed by use, and exceptions from the query or the
        // callback are swallowed.
        try {
            contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
                if (it.moveToFirst()) {
                    do callback(it)
                    while (it.moveToNext())
                }
            }
        } catch (_: Exception) {}
    }
}
