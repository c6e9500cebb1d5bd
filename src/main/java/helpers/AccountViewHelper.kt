/*
 * Declares an abstract base of drag callbacks whose companion object holds process-wide helpers.
 * The account helpers share mutable companion state: currentAccount caches the chosen Google
 * account. getAccount, getSavedAccountName and findAccountByName check that cache before reading
 * the PREF_004 preference, a SettingsReader value or AccountManager. setCurrentAccount changes the
 * cache and then either persists the change, enables sync and broadcasts it in the home app, or
 * hands it to the home app. The other helpers tint CheckableImageButton icons from merged drawable
 * states, resolve colors, dimensions and drawables from styled attributes with theme fallbacks,
 * and offer small view and text utilities.
 */
package helpers

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.TintTypedArray
import app.permissions.PermissionHelper
import app.tasks.PreferenceStore
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.seldelin.shared.AppHelper
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import com.seldelin.shared.contacts.provider.model.ContactHelper
import content.compat.ViewStateListener
import drag.DragTarget
import java.text.Normalizer
import java.util.Arrays
import settings.SettingsReader
import text.TextPatterns

/**
 * Base class with drag callback hooks, plus shared helpers for the current
 * Google account, icon tinting and styled resource lookups.
 */
public abstract class AccountViewHelper : ViewStateListener {
    public abstract fun onViewFling(flingView: DragTarget, touchedToDraggedTranslationX: Float, touchedToDraggedTranslationY: Float)

    public open fun onViewCaptured(pointerId: Int, view: View) {
    }

    public open fun onIdleStateChanged() {
    }

    public abstract fun onDragStopped()

    public abstract fun tryCaptureView(pointerId: Int, view: View): Boolean

    public open fun onStateChanged(previousState: Int, currentState: Int) {
    }

    public abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    public abstract fun onEdgeDragged(edgeFlags: Int)

    public abstract fun findCapturedView(pointerId: Int): View

    public abstract fun hasCapturedView(): Boolean

    public abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    /**
     * The default of 0 reports no horizontal drag range; subclasses that drag sideways override
     * it.
     */
    public open fun getViewHorizontalDragRange(view: View): Int {
        return 0
    }

    /**
     * Same as the horizontal variant: 0 unless overridden, and this one receives no view to decide
     * per child.
     */
    public open fun getViewVerticalDragRange(): Int {
        return 0
    }

    public abstract fun clampViewPositionHorizontal(left: Int, child: View): Int

    public abstract fun clampViewPositionVertical(top: Int, child: View): Int

    /**
     * Empty ViewStateListener implementations, so subclasses only override the transitions they
     * need.
     */
    override fun onStateEntered() {
    }

    override fun onStateExited() {
    }

    public companion object {
        public var appContext: Context? = null

        public var syncFlag: Boolean? = null

        /**
         * The cache shared by all four account methods; reading code treats a non-null value as
         * authoritative and skips preference and AccountManager lookups.
         */
        @JvmField
        public var currentAccount: Account? = null

        /**
         * Starts true and is cleared the first time a cached account is returned or matched;
         * nothing shown sets it back to true.
         */
        public var firstAccountCheck: Boolean = true

        /**
         * Wall-clock millis of the last persisted account change, used by setCurrentAccount to
         * drop saves that come within 1000 ms of the previous one.
         */
        public var lastAccountSaveTime: Long = 0L

        /**
         * Volatile so that once one thread turns it off after a NoClassDefFoundError, every later
         * getDrawableCompat call on any thread skips the themed path.
         */
        @Volatile
        public var useThemedDrawables: Boolean = true

        /**
         * Wraps the context in the given theme and applies the theme's resource configuration, so
         * theme attributes inside the drawable resolve against that theme; with a null theme the
         * context's own theme is used.
         */
        public fun getThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            var resources_theme: Context = context
            if (theme != null) {
                val wrapper = ContextThemeWrapper(context, theme)
                wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration())
                resources_theme = wrapper
            }
            return AppCompatResources.getDrawable(resources_theme, resId)
        }

        /**
         * NFD splits a precomposed letter into base plus combining marks, for example "é" into "e"
         * followed by U+0301, and the result is whatever remains after removing
         * TextPatterns.combiningMarks matches.
         */
        public fun removeDiacritics(s: String): String {
            val nfdNormalizedString: String = Normalizer.normalize(s, Normalizer.Form.NFD)
            return TextPatterns.combiningMarks.replace(nfdNormalizedString, "")
        }

        /**
         * Resolves a single color for the combined layout and button state and installs it as a
         * one-color list, so the icon does not follow later state changes until this is called
         * again. It does nothing when the drawable is null or the tint is null or not stateful.
         */
        public fun applyStatefulIconTint(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?) {
            val tint: ColorStateList? = list
            val drawable: Drawable? = button.getDrawable()
            if (button.getDrawable() != null && tint != null && tint.isStateful()) {
                val layoutState: IntArray = layout.getDrawableState()
                val buttonState: IntArray = button.getDrawableState()
                val length: Int = layoutState.size
                // copyOf pads with zeros up to the combined length, and arraycopy then fills that
                // tail. For example, layout [focused] and button [pressed] give [focused,
                // pressed].
                val states: IntArray = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, states, length, buttonState.size)
                val tintList: ColorStateList = ColorStateList.valueOf(tint.getColorForState(states, tint.getDefaultColor()))
                // mutate keeps the tint from leaking into other drawables that share the same
                // constant state.
                val wrappedDrawable: Drawable = drawable!!.mutate()
                wrappedDrawable.setTintList(tintList)
                button.setImageDrawable(wrappedDrawable)
            }
        }

        /**
         * Only the nullness of longClickListener is checked; it is never attached here. The button
         * stays focusable if either kind of click is possible, but clickable and pressable follow
         * only the attached click listeners.
         */
        public fun updateClickableState(button: CheckableImageButton, longClickListener: View.OnLongClickListener?) {
            val hasClickable: Boolean = button.hasOnClickListeners()
            val hasLongClickable: Boolean = longClickListener != null
            val shouldBeFocusable: Boolean = hasClickable || hasLongClickable
            button.setFocusable(shouldBeFocusable)
            button.setClickable(hasClickable)
            button.setPressable(hasClickable)
            button.setLongClickable(hasLongClickable)
            val important: Int
            // 1 and 2 are the platform's IMPORTANT_FOR_ACCESSIBILITY_YES and NO, so a button with
            // no listeners is hidden from accessibility services.
            if (!shouldBeFocusable) {
                important = 2
            } else {
                important = 1
            }
            button.setImportantForAccessibility(important)
        }

        /**
         * A null account is ignored, and an account equal to the cached one only clears
         * firstAccountCheck.
         */
        public fun setCurrentAccount(account: Account?) {
            val newAccount: Account? = account
            if (newAccount == null) {
                return
            }
            val previousAccount = currentAccount
            if (previousAccount != null && previousAccount == newAccount) {
                if (firstAccountCheck) {
                    firstAccountCheck = false
                }
                return
            }
            // The cache is updated before any persistence check, so the in-memory account changes
            // even when the save below is skipped or fails.
            currentAccount = newAccount
            try {
                val accountName: String = newAccount.name
                if (BaseApplication.instance.isHomeApp()) {
                    try {
                        // If the preference already holds this name, nothing is saved or
                        // broadcast. A failed read falls through to the save.
                        if (accountName == PreferenceStore.getPreferences().getString("PREF_004", null)) {
                            return
                        }
                    } catch (e: Exception) {
                    }
                    val currentTime: Long = System.currentTimeMillis()
                    val lastSaveTime: Long = lastAccountSaveTime
                    // Example: a last save at 5000 and a call at 5600 gives 5000 > 4600, so the
                    // call returns; a call at 6200 gives 5000 > 5200, which is false, so it saves.
                    if (lastSaveTime > currentTime - 1000L) {
                        return
                    }
                    lastAccountSaveTime = currentTime
                    val editor: SharedPreferences.Editor = PreferenceStore.getPreferences().edit()
                    editor.putString("PREF_004", accountName)
                    // commit writes synchronously, so the new name is stored before sync is
                    // enabled and the broadcast goes out.
                    editor.commit()
                    try {
                        // Marks the calendar and contacts authorities syncable and auto-syncing
                        // for the new account. A failure here does not stop the broadcast.
                        ContentResolver.setIsSyncable(newAccount, "com.android.calendar", 1)
                        ContentResolver.setSyncAutomatically(newAccount, "com.android.calendar", true)
                        ContentResolver.setIsSyncable(newAccount, "com.android.contacts", 1)
                        ContentResolver.setSyncAutomatically(newAccount, "com.android.contacts", true)
                    } catch (e: Exception) {
                        e.message
                    }
                    val savedIntent: Intent = Intent("com.seldelin.intent.action.account.changed")
                    savedIntent.putExtra("com.seldelin.intent.extra.account.changed.name", accountName)
                    BaseApplication.instance.sendBroadcast(savedIntent)
                } else {
                    // Outside the home app nothing is persisted here; the home app is asked to
                    // make the change, or an install is requested if it is missing.
                    val thisApp: SeldelinBaseApps = SeldelinBaseApps.HOME
                    if (AppHelper.isPackageInstalled(thisApp.getPackageName())) {
                        val intent: Intent = thisApp.createIntent("com.seldelin.intent.action.account.tobe.changed")
                        // NEW_TASK lets the start succeed from a non-Activity context; SINGLE_TOP
                        // reuses an instance already on top of its task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtra("com.seldelin.intent.extra.account.tobe.changed.name", accountName)
                        BaseApplication.instance.startActivity(intent)
                    } else {
                        AppHelper.requestInstall(thisApp.getPackageName(), null)
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Unlike applyStatefulIconTint, this always mutates and tints a present drawable. A
         * non-stateful list is applied as is, and a null list clears the tint. The mode is set
         * only when given.
         */
        public fun applyIconTintWithMode(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?, mode: PorterDuff.Mode?) {
            val tint: ColorStateList? = list
            var drawable: Drawable? = button.getDrawable()
            if (drawable != null) {
                drawable = drawable.mutate()
                if (tint != null && tint.isStateful()) {
                    val layoutState: IntArray = layout.getDrawableState()
                    val buttonState: IntArray = button.getDrawableState()
                    val length: Int = layoutState.size
                    val states: IntArray = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, states, length, buttonState.size)
                    drawable.setTintList(ColorStateList.valueOf(tint.getColorForState(states, tint.getDefaultColor())))
                } else {
                    drawable.setTintList(tint)
                }
                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }
            // The image is replaced only when mutate returned a different instance than the one
            // the button already holds.
            if (button.getDrawable() != drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * Maps 0 FIT_XY, 1 FIT_START, 2 FIT_CENTER, 3 FIT_END, 5 CENTER_CROP and 6 CENTER_INSIDE.
         * Every other value, including 4 and negative numbers, yields CENTER.
         */
        public fun toScaleType(value: Int): ImageView.ScaleType {
            if (value != 0) {
                if (value != 1) {
                    if (value != 2) {
                        if (value != 3) {
                            if (value != 5) {
                                if (value != 6) {
                                    return ImageView.ScaleType.CENTER
                                }
                                return ImageView.ScaleType.CENTER_INSIDE
                            }
                            return ImageView.ScaleType.CENTER_CROP
                        }
                        return ImageView.ScaleType.FIT_END
                    }
                    return ImageView.ScaleType.FIT_CENTER
                }
                return ImageView.ScaleType.FIT_START
            }
            return ImageView.ScaleType.FIT_XY
        }

        @JvmStatic
        public fun openContactEditor(activity: Activity, contactId: Long, field: ContactHelper.Field?) {
            // When the contacts app is absent, an install is requested in the context of the given
            // activity and no intent is sent.
            val app: SeldelinBaseApps = SeldelinBaseApps.CONTACTS
            if (!app.isInstalled()) {
                AppHelper.requestInstall(app.getPackageName(), activity)
                return
            }
            val intent: Intent = app.createIntent("com.seldelin.intent.action.contacts.contact.to.edit")
            intent.putExtra("com.seldelin.intent.extra.contacts.contact.to.edit.id", contactId)
            if (field != null) {
                // The field extra is added only for a non-null field, as the key produced by
                // ContactHelper.Field.getKey.
                intent.putExtra("com.seldelin.intent.extra.contacts.contact.to.edit.field", ContactHelper.Field.getKey(field))
            }
            // CLEAR_TOP removes activities above an existing target instance, and NO_ANIMATION
            // suppresses the transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
        }

        @JvmStatic
        public fun findChildViewById(id: Int, view: View): View? {
            if (view !is ViewGroup) {
                return null
            }
            for (i in 0..<view.getChildCount()) {
                val foundView: View? = view.getChildAt(i).findViewById(id)
                if (foundView != null) {
                    return foundView
                }
            }
            return null
        }

        /**
         * With useCurrent true and a cached account, it returns immediately. With useCurrent
         * false, the cache is cleared so getSavedAccountName rereads storage. For example, with
         * PREF_004 holding "a" in the home app, the name is reread, its account is cached, and
         * findAccountByName then hits that cache.
         */
        public fun getAccount(useCurrent: Boolean, autoSetSingle: Boolean): Account? {
            if (useCurrent) {
                val cached: Account? = currentAccount
                if (cached != null) {
                    if (firstAccountCheck) {
                        firstAccountCheck = false
                    }
                    return cached
                }
            }
            if (!useCurrent) {
                currentAccount = null
            }
            val savedAccountName: String? = getSavedAccountName()
            // With no saved name and exactly one Google account, that account is made current and
            // returned. Two or more accounts are never picked automatically.
            if (savedAccountName == null && autoSetSingle) {
                val accounts: Array<Account>? = getGoogleAccounts()
                if (accounts != null && accounts.size == 1) {
                    setCurrentAccount(account = accounts[0])
                }
            }
            // When no name was saved, the name of whatever account is now cached is used, such as
            // one just set from a single device account; with neither, the result is null.
            return findAccountByName(accountName = savedAccountName ?: currentAccount?.name)
        }

        /**
         * A cached account wins. Otherwise the home app reads PREF_004, and other apps try
         * SettingsReader first and fall back to PREF_004 only when that returns null and
         * preferences are available.
         */
        public fun getSavedAccountName(): String? {
            var currentName: String? = null
            val cached: Account? = currentAccount
            if (cached != null) {
                if (firstAccountCheck) {
                    firstAccountCheck = false
                }
                return cached.name
            }
            try {
                if (BaseApplication.instance.isHomeApp()) {
                    currentName = PreferenceStore.getPreferences().getString("PREF_004", null)
                } else {
                    val reflectedName: String? = SettingsReader.getString(SettingsReader.accountNameKey)
                    currentName = reflectedName
                    if (reflectedName == null) {
                        val thisname: String?
                        val prefs: SharedPreferences? = PreferenceStore.getPreferencesOrNull()
                        if (prefs != null) {
                            val previousName: String? = prefs.getString("PREF_004", null)
                            thisname = previousName
                        } else {
                            thisname = null
                        }
                        currentName = thisname
                    }
                }
                // Side effect: the cache is replaced by the lookup result, which is null when the
                // name is unknown on the device or the permission check fails. The name is still
                // returned in that case.
                currentAccount = findAccountByName(accountName = currentName)
                return currentName
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * A null or empty name returns null at once. A match with the cache is returned without
         * querying AccountManager. Other names are searched among Google accounts only when
         * checkPermission returns 0, and a found account is not cached.
         */
        public fun findAccountByName(accountName: String?): Account? {
            if (!TextUtils.isEmpty(accountName)) {
                try {
                    val cached: Account? = currentAccount
                    if (cached != null && cached.name == accountName) {
                        if (firstAccountCheck) {
                            firstAccountCheck = false
                        }
                        return currentAccount
                    }
                    if (PermissionHelper.checkPermission(BaseApplication.instance, "android.permission.GET_ACCOUNTS") == 0) {
                        val accounts: Array<Account> = AccountManager.get(BaseApplication.instance.getApplicationContext()).getAccountsByType("com.google")
                        for (account in accounts) {
                            if (account.name == accountName) {
                                return account
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            return null
        }

        /**
         * Returns null rather than an empty array when the permission check is not 0 or the query
         * throws, so callers must null-check, as getAccount does.
         */
        public fun getGoogleAccounts(): Array<Account>? {
            var accounts: Array<Account>? = null
            try {
                val manager: AccountManager = AccountManager.get(BaseApplication.instance.getApplicationContext())
                if (PermissionHelper.checkPermission(BaseApplication.instance, "android.permission.GET_ACCOUNTS") == 0) {
                    accounts = manager.getAccountsByType("com.google")
                }
            } catch (e: Exception) {
            }
            return accounts
        }

        /**
         * A resource reference is resolved through PermissionHelper.getColorStateList first. Raw
         * color values have resource id 0, and those, along with references it cannot resolve, go
         * to the TintTypedArray's own lookup.
         */
        public fun getColorStateListFromAttrs(context: Context, attrs: TintTypedArray, index: Int): ColorStateList? {
            val tst: TypedArray = attrs.wrappedTypeArray
            if (tst.hasValue(index)) {
                val resourceId: Int = tst.getResourceId(index, 0)
                if (resourceId != 0) {
                    val resourceCS: ColorStateList? = PermissionHelper.getColorStateList(context, resourceId)
                    if (resourceCS != null) {
                        return resourceCS
                    }
                }
            }
            return attrs.getColorStateList(index)
        }

        /**
         * Same resolution order as getColorStateListFromAttrs, for a plain TypedArray.
         */
        public fun getColorStateListFromArray(context: Context, array: TypedArray, index: Int): ColorStateList? {
            if (array.hasValue(index)) {
                val resourceId: Int = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val resourceCS: ColorStateList? = PermissionHelper.getColorStateList(context, resourceId)
                    if (resourceCS != null) {
                        return resourceCS
                    }
                }
            }
            return array.getColorStateList(index)
        }

        /**
         * When the entry is a theme attribute reference, its data holds the attribute id, which is
         * resolved against the context's theme. The default is used when that theme lacks the
         * attribute.
         */
        public fun getDimensionPixelSizeFromAttr(context: Context, styledAttributes: TypedArray, index: Int, defaultValue: Int): Int {
            val tmpValue: TypedValue = TypedValue()
            if (styledAttributes.getValue(index, tmpValue) && tmpValue.type == TypedValue.TYPE_ATTRIBUTE) {
                val attribute: Array<Int> = arrayOf(tmpValue.data)
                val values: TypedArray = context.getTheme().obtainStyledAttributes(attribute.toIntArray())
                val finaldimen: Int = values.getDimensionPixelSize(0, defaultValue)
                // The temporary TypedArray must be recycled before returning the already-read
                // size.
                values.recycle()
                return finaldimen
            }
            return styledAttributes.getDimensionPixelSize(index, defaultValue)
        }

        /**
         * While themed drawables are enabled, they are tried first. A NoClassDefFoundError turns
         * them off for good, and a NotFoundException falls through; both end in
         * Resources.getDrawable with the parent or context theme.
         */
        public fun getDrawableCompat(hostContext: Context, context: Context, resId: Int, parent: Resources.Theme?): Drawable? {
            try {
                if (useThemedDrawables) {
                    return getThemedDrawable(context, resId, parent)
                }
            } catch (e: NoClassDefFoundError) {
                useThemedDrawables = false
            } catch (e: IllegalStateException) {
                // An IllegalStateException is rethrown when both contexts share a package.
                // Otherwise the drawable is loaded with the context's own theme, ignoring parent.
                if (hostContext.getPackageName() == context.getPackageName()) {
                    throw e
                }
                return context.getDrawable(resId)
            } catch (e: Resources.NotFoundException) {
            }
            val theme: Resources.Theme? = if (parent != null) {
                parent
            } else {
                context.getTheme()
            }
            val resources: Resources = context.getResources()
            return resources.getDrawable(resId, theme)
        }

        public fun getDrawableFromArray(context: Context, array: TypedArray, index: Int): Drawable? {
            // Resource references go through AppCompatResources, which also inflates vector
            // drawables. Inline values or failed lookups fall back to the array's own getDrawable.
            if (array.hasValue(index)) {
                val resourceId: Int = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val resourceDraw: Drawable? = AppCompatResources.getDrawable(context, resourceId)
                    if (resourceDraw != null) {
                        return resourceDraw
                    }
                }
            }
            return array.getDrawable(index)
        }

        public fun isLargeFontScale(context: Context): Boolean {
            // The threshold is inclusive: a scale of 1.3 counts as large, and 1.15 does not.
            return context.getResources().getConfiguration().fontScale >= 1.3f
        }
    }
}
