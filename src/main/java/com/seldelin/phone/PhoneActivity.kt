/*
 * Sets up the phone screen. onCreate writes panel background ids and theme-derived colors into
 * BaseApplication's static fields, registers a finish broadcast receiver and builds a tone helper;
 * onDestroy then releases the receiver and the tone resources. addFragments adds exactly one
 * navigation entry, either the phone fragment or the internet-call fragment, depending on whether
 * the device has telephony. Each resume queues a background init task.
 */
package com.seldelin.phone

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.IntentFilter
import android.content.res.TypedArray
import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.util.TypedValue

import androidx.lifecycle.ViewModelProvider

import com.seldelin.phone.fragments.PhoneInitialFragment
import com.seldelin.phone.fragments.PhoneInternetCallFragment
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.navigation.NavigationItem

import common.Attributes
import common.BackgroundExecutor
import common.Colors
import common.DrawableRes

import app.dialer.resources.Drawables

import app.permissions.PermissionHelper

import tasks.BackgroundTask

import app.telecom.util.CallUtils

import audio.TonePlayer as ToneHelper

import app.phone.ContactsViewModel
import app.phone.SearchViewModel

open class PhoneActivity : BaseActivity() {

    /**
     * Created together with the activity, registered in onCreate and unregistered in onDestroy;
     * the two calls must stay paired, because unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    @JvmField
    val finishReceiver = PhoneFinishReceiver(this)

    @JvmField
    var toneGeneratorHelper: ToneHelper? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseApplication.createBackground and createBackgroundSelector read these ids, so they
        // must be set before any view builds a panel background.
        BaseApplication.panelBackground = DrawableRes.panel_background_phone
        BaseApplication.panelBackgroundSelector = DrawableRes.panel_background_phone_selector
        resources.getColor(Colors.gradient_endColor_phone)
        val context: Context = BaseApplication.instance
        val appTheme = CallUtils.getAppTheme()
        var typedArray: TypedArray? = null
        // Reads only colorSecondaryCompat from the app theme, so index 0 refers to it; when the
        // theme leaves it undefined, the default 0 (fully transparent) is returned.
        val secondaryColor = try {
            typedArray = context.theme.obtainStyledAttributes(
                appTheme,
                intArrayOf(Attributes.colorSecondaryCompat)
            )
            typedArray.getColor(0, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if getColor throws; the null check
            // covers obtainStyledAttributes failing before anything was assigned.
            typedArray?.recycle()
        }
        BaseApplication.themeColor = secondaryColor
        // The tint lies 80% of the way from the theme color to white. Alpha is blended linearly,
        // so a missing theme color (0) gives a tint alpha of 0.8 × 255 = 204, while an opaque
        // theme color stays at 255.
        BaseApplication.tintColor = ArgbEvaluator().evaluate(
            0.8f, BaseApplication.themeColor, Color.WHITE
        ) as Int
        resources.getColor(Colors.gradient_startColor_phone)
        TypedValue().let {
            BaseApplication.instance.theme.resolveAttribute(
                android.R.attr.colorPrimary, it, true
            )
        }
        val intentFilter =
            IntentFilter("com.seldelin.intent.action.phone.finish")
        PermissionHelper.registerReceiver(this, finishReceiver, intentFilter)

        toneGeneratorHelper = ToneHelper().apply {
            try {
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Volume 80 on ToneGenerator's 0..100 scale, on the music stream; setting
                // volumeControlStream to the same stream makes the hardware volume keys adjust it
                // while this activity is in front.
                toneGenerator = ToneGenerator(
                    AudioManager.STREAM_MUSIC,
                    80
                )
                volumeControlStream = AudioManager.STREAM_MUSIC
            } catch (e: RuntimeException) {
                e.toString()
                // If construction throws a RuntimeException, the helper is kept without a
                // generator, so code that uses it must handle toneGenerator being null.
                toneGenerator = null
            }
        }
    }

    final override fun onDestroy() {
        unregisterReceiver(finishReceiver)
        toneGeneratorHelper?.apply {
            audioManager = null
            // Releases the native generator before the references are dropped; afterwards the
            // helper field is cleared, so later access sees null.
            toneGenerator?.release()
            toneGenerator = null
        }
        toneGeneratorHelper = null
        super.onDestroy()
    }

    override fun addFragments() {
        // Only one branch runs, so exactly one navigation item is added per call.
        if (CallUtils.hasTelephonyFeature()) {
            // Obtains the activity-scoped ViewModel, creating it if absent, before the fragment
            // entry is added.
            ViewModelProvider(this).get(ContactsViewModel::class.java)
            navigationItems.add(
                NavigationItem(
                    Drawables.navbar_button_icon_phone,
                    PhoneInitialFragment::class.java.name
                )
            )
        } else {
            ViewModelProvider(this).get(SearchViewModel::class.java)
            navigationItems.add(
                NavigationItem(
                    Drawables.navbar_button_icon_internet_call,
                    PhoneInternetCallFragment::class.java.name
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the task can be queued several times during
        // one activity lifetime.
        BackgroundExecutor.execute("Init Phone", BackgroundTask(3), false)
    }

    companion object {
        const val ZERO_CODE: Int = 0
    }
}
