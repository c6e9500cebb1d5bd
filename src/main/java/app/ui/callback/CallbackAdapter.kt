/*
 * Implements many unrelated callback interfaces in one class, where the integer kind picks the
 * branch a shared method takes and target holds the object that branch casts to and works on. The
 * secondary constructors fix the kind and build the target: an identity-keyed set for pooled
 * bitmaps, an unmodifiable map copy, a view group's overlay, or a text watcher. Menu callbacks
 * forward to action menu views, navigation views or menu presenters. List-update callbacks forward
 * to an adapter's notify methods. Inset callbacks store insets on layouts and request layout or
 * redraw. Most methods cast target without a check, so a kind paired with a target of another type
 * throws ClassCastException.
 */
package app.ui.callback

import adapter.AdapterHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.view.menu.h
import androidx.appcompat.widget.A
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.D
import androidx.appcompat.widget.F
import androidx.appcompat.widget.ScrollPositionListener
import androidx.appcompat.widget.ToolbarMenuItemClickListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.CoordinatorLayoutParams
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.AsyncListDiffCallback
import androidx.recyclerview.widget.ListUpdateCallback
import app.dialer.resources.Ids
import app.dialer.resources.ResString
import app.telecom.util.CallUtils
import app.ui.MultiPurposeHandler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.ButtonListener
import com.google.android.material.internal.InternalListener
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.simplemobiletools.commons.models.SimpleListItem
import com.simplemobiletools.dialer.activities.DialpadActivity
import common.BitmapConsumer
import common.BitmapTarget
import editor.spans.MapHolder
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import kotlin.math.ceil
import phone.PhoneNumberUtil
import transition.EncoderHolder
import util.reference.ResourceCallback
import watcher.EditTextWatcher

/**
 * Shared callback whose behaviour is selected by [kind]; [target] holds the object it acts on.
 */
class CallbackAdapter(@JvmField val kind: Int, @JvmField var target: Any?) :
    ResourceCallback,
    BitmapTarget,
    MenuBuilder.Callback,
    MenuPresenter.Callback,
    ScrollPositionListener,
    ListUpdateCallback,
    TransitionFactory<Any>,
    OnApplyWindowInsetsListener,
    ButtonListener,
    InternalListener {
    /**
     * Kind 18 starts with a null target, which build fills lazily. Every other kind here gets an
     * empty set that compares elements by identity, so two equal but distinct bitmaps are tracked
     * separately.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        18 -> null
        else -> Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    })
    /**
     * The values are copied into a new HashMap before wrapping, so later changes to m.values do
     * not show through target.
     */
    constructor(m: MapHolder) : this(19, Collections.unmodifiableMap(HashMap(m.values)))
    constructor(group: ViewGroup) : this(25, group.overlay)
    constructor(editText: EditText) : this(29, EditTextWatcher(editText))

    private fun ignoreMenu(menu: MenuBuilder) {}

    private fun discardMenu(menu: MenuBuilder) {}

    /**
     * Kind 6 routes through the action menu view and kind 26 through the navigation bar. Any other
     * kind treats target as a NavigationView and returns true only when its listener exists and
     * accepts the item.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return when (kind) {
            6 -> {
                // With no F there is nothing to forward to, so the item is reported as unhandled.
                val listener = (target as ActionMenuView).F ?: return false
                val toolbar = (listener as ToolbarMenuItemClickListener).c
                // If p returns true for any element's a, the item counts as handled and the
                // dialpad handling below is skipped.
                if (toolbar.L.h.any { obj -> obj.a.p(item) }) return true
                val handler = toolbar.N ?: return false
                val activity = (handler as MultiPurposeHandler).target as DialpadActivity
                // Only add_number_to_contact is handled here; every other id returns false.
                if (item.itemId != Ids.add_number_to_contact) return false
                val intent = Intent()
                // INSERT_OR_EDIT with the contact item type lets a contacts app add the number to
                // a new or existing contact, and the "phone" extra fills in the number read from
                // the dialpad input.
                intent.action = "android.intent.action.INSERT_OR_EDIT"
                intent.type = "vnd.android.cursor.item/contact"
                val input = activity.binding.dialpadInput as AppCompatEditText
                intent.putExtra("phone", PhoneNumberUtil.getValue(input))
                // If no app handles the intent, a no_app_found toast is shown, and any other
                // exception goes to showErrorToast. Either way the method returns true because
                // this item was the one handled.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val string = activity.getString(ResString.no_app_found)
                    CallUtils.showToast(0, activity, string)
                } catch (e: Exception) {
                    CallUtils.run { activity.showErrorToast(e) }
                }
                true
            }
            26 -> {
                val listener = (target as NavigationBarView).selectedListener
                // true when the listener refuses the selection
                listener != null && !listener.onNavigationItemSelected(item)
            }
            else -> {
                (target as NavigationView).listener?.onNavigationItemSelected(item) == true
            }
        }
    }

    /**
     * Closing a submenu also closes its root menu, and then the presenter's callback is told, if
     * one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) menu.rootMenu.close(false)
        (target as BaseMenuPresenter).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * The list-update callbacks pass their position ranges unchanged to the adapter's matching
     * notify methods.
     */
    override fun onInserted(positionStart: Int, itemCount: Int) { (target as AdapterHolder).adapter.notifyItemRangeInserted(positionStart, itemCount) }
    override fun onScrollStateChanged(state: Int) { }

    /**
     * Kind 1 hands the bitmap to the consumer and recycles it in finally, even if consume throws.
     * Other kinds drop it from the pool set that get filled, then recycle it. The value must be a
     * Bitmap.
     */
    override fun release(value: Any?) {
        when (kind) {
            1 -> { val bitmap = value as Bitmap; try { (target as BitmapConsumer).consume(bitmap) } finally { bitmap.recycle() } }
            else -> { val bitmap = value as Bitmap; (target as MutableSet<Bitmap>).remove(bitmap); bitmap.recycle() }
        }
    }

    /**
     * Only kind 6 forwards the mode change, to the ActionMenuView's A when it is set; every other
     * kind ignores it.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            6 -> { val callback = (target as ActionMenuView).A; if (callback != null) callback.onMenuModeChange(menu) }
            else -> { }
        }
    }

    /**
     * Memory-cache loads get no transition. Otherwise a single EncoderHolder is created on first
     * use, stored in target and reused, so target must be null or an EncoderHolder.
     */
    override fun build(options: DataSource, isFirstResource: Boolean): Transition<Any> =
        if (options == DataSource.MEMORY_CACHE) NoTransition.get()
        else (target ?: EncoderHolder().also { target = it }) as EncoderHolder

    override fun onPageScrolled(position: Int, positionOffset: Float) { }
    override fun onPositionChanged(position: Int) { }
    override fun onRemoved(positionStart: Int, itemCount: Int) { (target as AdapterHolder).adapter.notifyItemRangeRemoved(positionStart, itemCount) }
    /**
     * When the menu is the presenter's h, nothing happens and the result is false. Otherwise the
     * submenu's item id is recorded in D and the callback decides, with false when there is no
     * callback. The menu must then be a SubMenuBuilder.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean = (target as BaseMenuPresenter).run {
        if (menu === h) false else {
            D = (menu as SubMenuBuilder).item.itemId
            callback?.onOpenSubMenu(menu) ?: false
        }
    }

    /**
     * Despite the parameter names, ListUpdateCallback.onMoved supplies from and to positions,
     * which go straight to notifyItemMoved.
     */
    override fun onMoved(positionStart: Int, itemCount: Int) { (target as AdapterHolder).adapter.notifyItemMoved(positionStart, itemCount) }
    override fun onChanged(positionStart: Int, itemCount: Int, payload: Any?) { (target as AdapterHolder).adapter.notifyItemRangeChanged(positionStart, itemCount) }
    /**
     * Compares the element at oldPosition in c with the one at newPosition in g. They match when
     * both exist and their c fields are equal, or when both are null.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean = (target as AsyncListDiffCallback).run {
        val old: Any? = c[oldPosition]; val new: Any? = g[newPosition]
        if (old != null && new != null) (old as SimpleListItem).c == (new as SimpleListItem).c
        else old == null && new == null
    }

    /**
     * Two present items match only if their h, g and i fields are all equal, and two nulls match.
     */
    fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean = (target as AsyncListDiffCallback).run {
        val old: Any? = c[oldPosition]; val new: Any? = g[newPosition]
        if (old != null && new != null) {
            val oldItem = old as SimpleListItem
            val newItem = new as SimpleListItem
            oldItem.h == newItem.h && oldItem.g == newItem.g && oldItem.i == newItem.i
        } else if (old != null || new != null) {
            // Exactly one side missing is not expected
            throw AssertionError()
        } else true
    }

    /**
     * Throws AssertionError when either position holds null; otherwise it does nothing.
     */
    fun checkPendingChange(oldPosition: Int, newPosition: Int) {
        (target as AsyncListDiffCallback).run {
            val old: Any? = c[oldPosition]; val new: Any? = g[newPosition]
            if (old == null || new == null) throw AssertionError()
        }
    }

    /**
     * Builds a 1-pixel-wide RGB_565 bitmap whose height is half of maxLength, rounded up. For
     * maxLength 5 that gives ceil(2.5) = 3 pixels, or 6 bytes at two bytes per pixel. A maxLength
     * of 0 gives height 0, which createBitmap rejects. Each bitmap is added to the target set so
     * release can remove it.
     */
    override fun get(maxLength: Int): Any = Bitmap.createBitmap(1, ceil(maxLength / 2.0).toInt(), Bitmap.Config.RGB_565).also { (target as MutableSet<Bitmap>).add(it) }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        20 -> (target as AppBarLayout).run {
            // Insets are kept only when the view fits system windows, and null otherwise. The
            // comparison skips requestLayout when nothing changed. Drawing stays on only when A is
            // set and topInset is positive, and the insets are returned unconsumed.
            if (l != if (fitsSystemWindows) insets else null) {
                l = if (fitsSystemWindows) insets else null
                setWillNotDraw(!(A != null && topInset > 0))
                requestLayout()
            }
            insets
        }
        21 -> (target as CollapsingToolbarLayout).run {
            // Same storing rule as the app bar, but the system window insets are consumed so later
            // views do not see them.
            if (F != if (fitsSystemWindows) insets else null) {
                F = if (fitsSystemWindows) insets else null
                requestLayout()
            }
            insets.consumeSystemWindowInsets()
        }
        24 -> (target as ScrimInsetsFrameLayout).run {
            // The rect is created on first use and then reused for each call.
            if (g == null)
                g = Rect()
            val rect = g!!
            val systemWindowInsetLeft = insets.systemWindowInsetLeft
            val frameworkInsets = insets
            rect.set(systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            e(insets)
            // Drawing is enabled only when the system insets are non-zero and c is set. The
            // invalidate is posted, and the insets are consumed.
            this.setWillNotDraw(!(frameworkInsets.systemWindowInsets != Insets.NONE && c != null))
            postInvalidateOnAnimation()
            frameworkInsets.consumeSystemWindowInsets()
        }
        else -> {
            var frameworkInsets = insets
            (target as CoordinatorLayout).apply {
                // Equal insets skip all work. t records whether the top inset is positive, and
                // drawing stays on when t is true or a background exists.
                if (s != insets) {
                    s = insets
                    t = insets.systemWindowInsetTop > 0
                    setWillNotDraw(!(t || background != null))
                    // Each fitting child's behaviour gets the insets left by the ones before it.
                    if (!frameworkInsets.isConsumed) for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        val behavior = (child.layoutParams as CoordinatorLayoutParams).a
                        if (child.fitsSystemWindows && behavior != null) {
                            frameworkInsets = behavior.onApplyWindowInsets(this, child, frameworkInsets)
                            if (frameworkInsets.isConsumed) break
                        }
                    }
                    requestLayout()
                }
            }
            // Returns what the last fitting behaviour returned, or the original insets when they
            // were unchanged or no behaviour handled them.
            frameworkInsets
        }
    }
}
