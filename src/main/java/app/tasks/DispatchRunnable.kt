/*
 * Provides one Runnable that carries out one of many small jobs on a subject chosen by
 * dispatcherId, so it can be posted to a handler or an executor. The jobs include fragment and
 * lifecycle bookkeeping, end-icon refreshes, bitmap queueing and recycling, activity recreation,
 * emoji font loading, showing a crash-report consent dialog, and dialer backspace editing. Several
 * branches post more work, such as SetTextTask, ValueDispatchRunnable or ActivityRecreatorStep,
 * rather than finishing it inline. The private helpers serve the font branch and the recreation
 * branch.
 */
package app.tasks

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.os.Trace
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.FullyDrawnReporter
import androidx.activity.ReportFullyDrawnExecutor
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.fragment.app.BackStackListeners
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.PendingStoreEntry
import androidx.fragment.app.PendingStoreManager
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.compat.TypedDelegate
import app.permissions.PermissionHelper
import app.telecom.util.CallUtils
import app.ui.SettingsViewModel
import app.ui.callback.DeferredUpdate
import audio.TonePlayer
import bitmaps.BitmapRecycler
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.TextInputLayout
import com.seldelin.phone.PhoneApplication
import com.seldelin.phone.fragments.PhoneInitialFragment
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.account.AccountChangeReceiver
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.widget.BackSpaceEditTextLayout
import com.seldelin.shared.widget.SetTextTask
import common.BackgroundExecutor
import common.Logger
import common.SharedResString
import connection.ConnectionHolder
import connection.ServiceConnector
import corecompat.ActivityRecreator
import corecompat.ActivityRecreatorStep
import corecompat.LifecycleCheckCallbacks
import dialogs.ActivityChecks
import dialogs.ConfirmationDialogFragment
import emoji.FontMetadataLoader
import emoji.MetadataListReader
import helpers.AccountViewHelper
import internals.MergedInternals
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue
import model.TranscodeResult
import remote.PhotoSource
import remote.PhotoSourceProxy
import reports.ActivityReference
import sheet.SettlingTracker
import state.DiffOwner
import ui.UiUtils
import updates.ValueDispatchRunnable
import util.text.Strings
import views.DetachableView

// Runs one of several small tasks on [subject], chosen by [dispatcherId].
class DispatchRunnable(dispatcherId:Int, subject:Any):Runnable {

    /**
     * Each branch casts this to its own type, so a mismatched subject fails only when run()
     * executes.
     */
    val subject:Any

    val dispatcherId:Int

    init {
        this.dispatcherId=dispatcherId
        this.subject=subject
    }

    /**
     * This selects branch 15, so running the result throws the given violation on whichever thread
     * runs it.
     */
    constructor(name: String, violation: Violation) : this(15, violation)

    override fun run() {
        when(this.dispatcherId) {
            0 -> {
                val sub = (subject as () -> Any?)
                sub()
            }
            1 -> {
                val sub = (this.subject as ReportFullyDrawnExecutor)
                // The stored task runs at most once per value: g is cleared after the run, so
                // running this again does nothing until a new task is stored.
                val task: Runnable? = sub.g
                if (task != null) {
                    task.run()
                    sub.g = null
                }
            }
            2 -> {
                FullyDrawnReporter.b((this.subject as FullyDrawnReporter));
            }
            3 -> {
                val sub = (this.subject as PendingStoreEntry);
                val fragmentManager: PendingStoreManager = sub.V;
                fragmentManager.j.t(sub.i);
                sub.i = null;
            }
            4 -> {
                val sub = (subject as BackStackListeners)
                // Listeners are called in iteration order; a listener that changes n while this
                // loop runs would hit the iterator's concurrent-modification rules.
                val iterator = sub.n.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as FragmentManager.OnBackStackChangedListener).onBackStackChanged()
                }
            }
            5 -> {
                val sub = (this.subject as ProcessLifecycleOwner)
                val lifecycle = sub.k

                // ON_PAUSE is sent when g is zero, and that also sets h. ON_STOP then needs c to
                // be zero and h to be set, so in a single run pause is always dispatched before
                // stop.
                if (sub.g == 0) {
                    sub.h = true
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (sub.c == 0 && sub.h) {
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    sub.i = true
                }
            }
            6 -> {
                val sub = (this.subject as FontMetadataLoader)
                this.loadEmojiTypeface(sub)
            }
            7 -> {
                val sub = (this.subject as LinearLayout)
                UiUtils.show(sub)
            }
            8-> {
                val sub = (this.subject as DeferredUpdate)
                sub.update(true);
            }
            9-> {
                val sub = (this.subject as ClearTextEndIconDelegate);
                sub.t(true);
            }
            10-> {
                val sub = (this.subject as DropdownMenuEndIconDelegate);
                // The popup's current showing state is read once and used both for the t call and
                // for the value stored in m.
                val hint: Boolean = sub.h.isPopupShowing();
                sub.t(hint);
                sub.m = hint;
            }
            11 -> {
                val sub = (this.subject as TextInputLayout)
                sub.i.requestLayout()
            }
            12 -> {
                val bitmap = (subject as Bitmap?)
                // Blocks the running thread for one second before the bitmap is queued; if the
                // sleep is interrupted, the code goes on at once.
                try { Thread.sleep(1000) } catch(ex:InterruptedException) { ex.message }
                val queue = BitmapRecycler.queueHolder.target as ConcurrentLinkedQueue<Bitmap>
                // A recycled or null bitmap is never queued, and a bitmap already in the queue is
                // not added a second time.
                if(bitmap!=null && !bitmap.isRecycled) {
                    val cached = queue.contains(bitmap)
                    if(cached) { bitmap.toString() } else {
                        bitmap.toString()
                        queue.offer(bitmap) }
                }
            }
            13 -> {
                val sub = (subject as TypedDelegate)
                // Takes at most one bitmap per run; an empty queue makes poll return null and
                // nothing happens. A bitmap is recycled only if it is not already recycled.
                val bitmap = (sub.target as ConcurrentLinkedQueue<Bitmap>).poll()
                if(bitmap!=null) {
                    if(bitmap.isRecycled) { bitmap.toString() }
                    else {
                        bitmap.toString()
                        bitmap.recycle()
                    }
                }
            }
            14 -> {
                val activity = (subject as Activity)
                // A finishing activity is never recreated.
                if (!activity.isFinishing) {
                    val handler: Handler = ActivityRecreator.mainHandler
                    val relaunchMethod: Method? = ActivityRecreator.requestRelaunchActivityMethod
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 onward recreate is called directly. Below that, the reflective
                    // path is tried first and recreate is the fallback whenever that path returns
                    // false.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else if(!legacyRecreate(activity,handler,relaunchMethod,sdk)) {
                        activity.recreate()
                    }
                }
            }
            15 -> {
                val violation = (subject as Violation)
                throw violation
            }
            16 -> {
                val sub = (subject as TonePlayer)
                // If no tone generator exists, there is nothing to stop.
                sub.toneGenerator?.stopTone()
            }
            17 -> {
                val app = (this.subject as PhoneApplication)
                PermissionHelper.registerReceiver(app,AccountChangeReceiver(),IntentFilter("com.seldelin.intent.action.account.changed"))
            }
            18 -> {
                val sub = (this.subject as SettlingTracker)
                    // The posted flag is cleared first so that another settling step can be
                    // posted, including the one scheduled just below.
                    sub.settlingPosted = false
                    val behavior = (sub.behavior as SideSheetBehavior<*>)
                    val state = behavior.n
                    // Settling goes on toward the same target while n reports more to do.
                    // Otherwise, x is applied to the target state only when m equals 2.
                    if (state != null && state.continueSettling(true)) {
                        sub.continueSettlingToState(sub.targetState)
                    } else if (behavior.m == 2) {
                        behavior.x(sub.targetState)
                    }
            }
            19 -> {
                val sub = (this.subject as PhoneInitialFragment)
                val missedCallCount: Int = CallUtils.newMissedCallCount
                // The count is read here and handed to the fragment through branch 2 of
                // ValueDispatchRunnable, posted to the background executor.
                BackgroundExecutor.post(ValueDispatchRunnable(sub,missedCallCount,2))
            }
            20 -> {
                val sub: ServiceConnector = (subject as ConnectionHolder)
                // A RemoteException from the photo source is swallowed, so the stored app string
                // stays as it was. A null photo source also leaves it unchanged.
                try {
                    val photoSource: PhotoSource? = sub.photoSource
                    if(photoSource!=null) {
                        BaseApplication.setAppString((photoSource as PhotoSourceProxy).getAppString())
                    }
                } catch (ex2: RemoteException) {
                    ex2.message
                }
            }
            21 -> {
                val sub = (subject as Runnable)
                try {
                    sub.run()
                } catch (throwable:Throwable) {
                    Logger.get()
                    Logger.logError("runAndSendExceptionIfNeeded",throwable)
                }
            }
            22 -> {
                val sub=(subject as String);
                AccountViewHelper.setCurrentAccount(AccountViewHelper.findAccountByName(sub));
            }
            23 -> {
                val sub = (this.subject as MergedInternals)
                sub.v()
            }
            24 -> {
                val aTask = (subject as ActivityReference)
                // The activity is held only weakly and may already be gone; ActivityChecks decides
                // whether the dialog can be shown.
                val activity = (aTask.activityRef as WeakReference<BaseActivity>).get() as BaseActivity?
                if (!ActivityChecks.isUnavailable(activity)) {
                    val dialogFragment: DialogFragment = ConfirmationDialogFragment()
                    val title: String = BaseApplication.instance.getString(SharedResString.shared_allow_send_bug_report_title)
                    val text: String = BaseApplication.instance.getString(SharedResString.shared_allow_send_bug_report_message)
                    val positiveSetting = TranscodeResult(1, 5)
                    val positiveText: String = BaseApplication.instance.getString(SharedResString.shared_yes)
                    val negativeSetting = TranscodeResult(0, 5)
                    val negativeText: String = BaseApplication.instance.getString(SharedResString.shared_no)
                    val channel = DiffOwner(2)
                    val key = "AskUserAgreementToSendCrashReport"
                    // show dialog
                    val existingDialog = activity!!.supportFragmentManager.findFragmentByTag(key)
                    // If a fragment with this tag already shows a dialog and is not being removed,
                    // the method returns, so repeated posts never stack two consent dialogs.
                    if (existingDialog is DialogFragment) {
                        val dialog = existingDialog.dialog
                        if (dialog != null && dialog.isShowing && !existingDialog.isRemoving) {
                            // already showing
                            return
                        }
                    }
                    val viewModelStore = activity.viewModelStore
                    val factory = activity.defaultViewModelProviderFactory
                    // The view model is stored under the same key as the fragment tag, so the
                    // dialog finds its title, message, button texts and results in the activity's
                    // view model store, and they outlive configuration changes.
                    val provider = ViewModelProvider(viewModelStore, factory)
                    val vmk = key
                    val settingViewModel = provider.get(vmk, SettingsViewModel::class.java)
                    settingViewModel.name = title
                    settingViewModel.value = text
                    settingViewModel.key = positiveText
                    settingViewModel.pendingSetting = positiveSetting
                    settingViewModel.label = negativeText
                    settingViewModel.setting = negativeSetting
                    settingViewModel.store = channel
                    // The fragment flag makes the dialog non-cancelable, so the user must pick one
                    // of the two buttons.
                    dialogFragment.isCancelable = false
                    val dialog = dialogFragment.dialog
                    // The dialog may not exist yet; in that case only the fragment's flag is changed.
                    dialog?.setCancelable(false)
                    dialogFragment.show(activity.supportFragmentManager, key)
                }
            }
            25 -> {
                val sub = (this.subject as CarouselLayoutManager)
                sub.V0()
            }
            26 -> {
                val layout = (subject as BackSpaceEditTextLayout)
                val editText = layout.editText
                if (editText != null) {
                    // With empty text nothing is deleted. Each edit is posted as a SetTextTask
                    // carrying the new cursor position, the new text and the layout.
                    val text=editText.text.toString()
                    if(Strings.isNotEmpty(text)) {
                        val cursorPosition:Int = editText.selectionStart
                        val selectionEndPosition: Int = editText.selectionEnd
                        // Example: "1234" with no known cursor becomes "123", with the cursor at
                        // 3.
                        if (cursorPosition == -1) {
                            // cursor is in an unknown position, asume we are at the end of the string
                            val newText = text.substring(0, text.length - 1)
                            // The first argument is the cursor position computed for the new text: its end.
                            BackgroundExecutor.post(SetTextTask(newText.length, 2, layout, newText))
                        } else {
                            // A real selection is deleted as a whole. For example, "12345" with
                            // selection 1..3 becomes "1"+"45" = "145" with the cursor at 1, and
                            // selection 0..2 becomes "345" with the cursor at 0.
                            if (selectionEndPosition != -1 && cursorPosition != selectionEndPosition) {
                                // selection cursor position
                                if(cursorPosition==0) {
                                    val newText = text.substring(selectionEndPosition, text.length)
                                    BackgroundExecutor.post(SetTextTask(0, 2, layout, newText))
                                } else {
                                    val newText = text.substring(0, cursorPosition)+
                                                  text.substring(selectionEndPosition, text.length)
                                    BackgroundExecutor.post(SetTextTask(cursorPosition, 2, layout, newText))
                                }
                            } else {
                                // With a bare cursor, one character before it is removed. For
                                // example, "12345" with the cursor at 3 becomes "12"+"45" = "1245"
                                // with the cursor at 2; at 0 nothing changes.
                                if (cursorPosition == 0) {
                                    // begining reached
                                } else if (cursorPosition == 1) {
                                    // previous character is the begining of the string
                                    val newText = text.substring(1, text.length)
                                    BackgroundExecutor.post(SetTextTask(0, 2, layout, newText))
                                } else {
                                    // remove the character before the cursor
                                    val newText = text.substring(0, cursorPosition - 1)+text.substring(cursorPosition, text.length)
                                    BackgroundExecutor.post(SetTextTask(cursorPosition - 1, 2, layout, newText))
                                }
                            }
                        }
                    }
                } else {
                    // Without an edit text, the layout's executor is stopped and cleared; pending
                    // tasks are dropped by shutdownNow.
                    val executor = layout.executor
                    if (executor != null) {
                        executor.shutdownNow()
                        layout.executor = null
                    }
                }
            }
            27 -> { (subject as TextView).let { textView ->
                val lineCount = textView.lineCount
                // This pins maxLines to the lines the text has now. For example, text that lays
                // out in 3 lines gets maxLines 3. It writes only when the two values differ.
                if (textView.maxLines != lineCount) {
                    textView.maxLines = lineCount }
                }
            }
            28 -> { (subject as com.seldelin.shared.applications.provider.model.Application).refresh() }
            else -> {
                // Detaches the view from its parent; a view with no parent, or with a parent that
                // is not a ViewGroup, is left where it is.
                val view = ((subject as DetachableView).view)
                val viewParent = view.parent
                if (viewParent is ViewGroup) {
                    viewParent.removeView(view)
                }
            }
        }
    }

    // Loads the emoji font and hands the metadata, or the failure, to the loader's callback.
    private fun loadEmojiTypeface(subject:FontMetadataLoader)  {
        // nothing to do once the callback has been cleared
        synchronized(subject.lock) {
            // The check runs under the same lock that guards the callback calls below, so a
            // callback cleared before this point means no font work is done at all.
            if (subject.callback == null) return
        }

        var exception: Throwable? = null
        try {
            val result: FontInfo = subject.retrieveFontInfo()
            if (result.resultCode == 2) {
                synchronized(subject.lock) {
                }
            }
            // Only result code 0 builds the repository. Any other code becomes a RuntimeException
            // that quotes it, for example "fetchFonts result is not OK. (1)".
            if (result.resultCode == 0) { // font ready
                try {
                    val repo = buildMetadataRepo(subject, result)
                    synchronized(subject.lock) {
                        val compat = subject.callback
                        // Success is delivered under the lock; if the callback was cleared in the
                        // meantime, nothing is delivered but cleanUp still runs.
                        compat?.p(repo)
                    }
                    subject.cleanUp() // success
                    return
                } catch (t: Throwable) {
                    exception = t
                }
            } else { // font not ready
                // Every failure, whether a bad result code or a throw from retrieval or building,
                // ends in the single error delivery below.
                exception = RuntimeException("fetchFonts result is not OK. ("
                        + result.resultCode + ")")
            }
        } catch (t: Throwable) {
            exception = t
        }

        // Each run reaches cleanUp once, either after success or here after failure, and delivers
        // at most one of the two callback calls.
        synchronized(subject.lock) {
            val compat = subject.callback
            compat?.o(exception)
        }
        subject.cleanUp() // failure
    }

    // Builds the typeface from the font and reads the emoji metadata from the mapped font file.
    @Throws(Throwable::class)
    private fun buildMetadataRepo(sender:FontMetadataLoader,
                                  emojiFontInfo: FontInfo
    ): MergedInternals {
        val repo: MergedInternals
        try {
            // The sections nest: each endSection closes the most recent begin, and the finally
            // blocks keep them balanced even when a step throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val c = sender.context

            val hs = arrayOf(emojiFontInfo)
            val typeface: Typeface?
            CallUtils.beginTraceSection("TypefaceCompat.createFromFontInfo")
            try {
                // The font is built from this single FontInfo with style 0; the typeface stays
                // null only if creation returns null.
                typeface = TypefaceCompat.createFromFontInfo(c, null, hs, 0)
            } finally {
                Trace.endSection()
            }

            // The font file is memory-mapped so the metadata reader can parse it. A failed map or
            // a null typeface aborts the build with one shared error.
            val buffer = TypefaceCompatUtil.mmap(sender.context, null, emojiFontInfo.uri)
            if (buffer == null || typeface == null) {
                throw RuntimeException("Unable to open file.")
            }
            try {
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                // The repository pairs the typeface with the metadata read from the mapped buffer;
                // a read error propagates to the caller's failure path.
                repo = MergedInternals(typeface, MetadataListReader.read(buffer))
            } finally {
                Trace.endSection()
            }
        } finally {
            Trace.endSection()
        }
        return repo
    }

    private fun legacyRecreate(activity:Activity,handler:Handler,relaunchMethod:Method?,sdk:Int) :Boolean {
        // On API 26 and 27 the relaunch method is required. On every version, at least one of the
        // two stop methods must exist, or the caller falls back to a plain recreate.
        if ((sdk == 26 || sdk == 27) && (relaunchMethod == null)) {
            return false
        } else if ((ActivityRecreator.performStopMethod == null) && (ActivityRecreator.performStopFallbackMethod == null)) {
            return false
        }
        try {
            // The activity's token and main thread are read by reflection; if either is missing,
            // false is returned before anything is registered or posted.
            val token = ActivityRecreator.tokenField[activity] ?: return false
            val activityThread = ActivityRecreator.mainThreadField[activity] ?: return false
            val application = activity.application
            val callbacks = LifecycleCheckCallbacks(activity)
            application.registerActivityLifecycleCallbacks(callbacks)
            // This step is posted before the relaunch and the cleanup step after it. Both go to
            // the same handler, so they run in that order once the current message finishes.
            handler.post(ActivityRecreatorStep(callbacks, token, 2, false))
            var stopInfoAvailable = false
            // API 26 and 27 relaunch through the reflected method with the token; other versions
            // call recreate.
            val isO = sdk == 26 || sdk == 27
            try {
                if (isO) {
                    relaunchMethod!!.invoke(activityThread, token, null,
                        null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
                // True is returned only when the relaunch or recreate call returned without
                // throwing. A throw there is swallowed and gives false, so the caller calls
                // recreate again.
                stopInfoAvailable = true
            } catch (t: Throwable) {
            }
            // The second step is posted even when the relaunch failed, so it always follows the
            // first.
            handler.post(ActivityRecreatorStep(application, callbacks, 3, false))
            return stopInfoAvailable
        } catch (t: Throwable) {
            return false
        }
    }
}
