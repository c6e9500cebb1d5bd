/*
 * Holds process-wide state for the app. onCreate stores the instance in a static field, installs a
 * chaining crash handler, sizes and starts the Fresco image pipeline from the heap limit, and
 * queues background startup tasks. Companion statics carry the theme color, the tint and the panel
 * background ids; activities such as PhoneActivity set them, and createBackground and
 * createBackgroundSelector read them. Every companion helper goes through instance, so none of
 * them may run before onCreate has assigned it. isHomeApp works out its answer on the first call
 * and caches it, and setAppString stores an encrypted string only while none is stored yet.
 */
package com.seldelin.shared

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.DownsampleMode
import com.facebook.imagepipeline.core.ImagePipelineConfig

import common.BackgroundExecutor
import common.ContactListener
import common.CrashHandler
import common.Logger

import crash.CrashReportTask

import crypto.StringCipher

import host.AppHost

import tasks.BackgroundTask

import ui.UiUtils

open class BaseApplication : Application(), AppHost {

    @JvmField
    var memoryClassMb: Int = 0

    @JvmField
    var homeApp: Boolean? = null

    @JvmField
    var initialized: Boolean = false

    @JvmField
    val cacheEnabled: Boolean = true

    @JvmField
    val logEnabled: Boolean = true

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so that instance-based helpers such as isSameApp and
        // createBackground work from this point on.
        instance = this
        // Install the crash handler and report a crash left over from the previous run
        synchronized(Logger::class.java) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The previous default handler is passed to CrashHandler rather than discarded, so it
            // stays reachable from the new handler.
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
            // Only a stored consent value of exactly 1 triggers the report; any other value skips
            // it.
            if (AppPreferences.getBugReportConsent() == 1) {
                BackgroundExecutor.execute("Report previous crash", CrashReportTask(3), false)
            }
        }
        BackgroundExecutor.mainHandler = Handler(Looper.getMainLooper())

        try {
            // With the large-heap manifest flag, the larger limit is used; for example, a device
            // might report 512 instead of 256.
            memoryClassMb =
                if (packageManager.getPackageInfo(
                        getPackageName(),
                        0
                    ).applicationInfo!!.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
                ) {
                    (getSystemService(ACTIVITY_SERVICE) as ActivityManager).largeMemoryClass
                } else {
                    (getSystemService(ACTIVITY_SERVICE) as ActivityManager).memoryClass
                }
        } catch (e: PackageManager.NameNotFoundException) {
            memoryClassMb = 16
        }
        val poolSize = memoryClassMb.toLong()

        // Fresco image pipeline setup, cache sizes scale with the memory class
        val configBuilder = DiskCacheConfig.newBuilder(this)
        configBuilder.setBaseDirectoryPath(cacheDir)
        // shl has lower precedence than * and /, so these lines convert megabytes to bytes: a
        // memory class of 256 gives a 1280 MB cache normally, 256 MB on low disk and 128 MB on
        // very low disk.
        configBuilder.setMaxCacheSize(5 * poolSize shl 20)
        configBuilder.setMaxCacheSizeOnLowDiskSpace(poolSize shl 20)
        // Integer division happens before the shift, so an odd class such as 17 gives 8 MB.
        configBuilder.setMaxCacheSizeOnVeryLowDiskSpace(poolSize / 2 shl 20)
        configBuilder.setVersion(3)
        val diskCacheConfig = configBuilder.build()
        val factoryConfigBuilder = ImagePipelineConfig.newBuilder(this)
        factoryConfigBuilder.setMainDiskCacheConfig(diskCacheConfig)
        factoryConfigBuilder.setDownsampleMode(DownsampleMode.ALWAYS)
        val factoryConfig = factoryConfigBuilder.build()
        // Sets up native loading, the pipeline factory and SimpleDraweeView's controller supplier.
        // A repeat only logs a warning and continues.
        Fresco.initialize(this, factoryConfig)
        // Any exception from queuing the cleanup task is swallowed, so startup still reaches the
        // photo-source step.
        try {
            BackgroundExecutor.execute("clearSharedFolderContent", BackgroundTask(4), true)
        } catch (e: Exception) {
        }
        UiUtils.getPhotoSource(true, ContactListener())
    }

    final override fun isHomeApp(): Boolean {
        // After the first call, the cached value is returned without comparing package names
        // again.
        if (homeApp == null) {
            homeApp = isSameApp(SeldelinBaseApps.HOME)
        }
        // homeApp is non-null here because the branch above fills it.
        return homeApp as Boolean
    }

    /**
     * Builds a new drawable from the shared constant state and mutates it, so state changes on one
     * result do not affect other drawables loaded from the same resource; panelBackgroundSelector
     * must already hold a valid id.
     */
    fun createBackgroundSelector(): Drawable {
        return instance.resources.getDrawable(
            panelBackgroundSelector,
            null
        ).constantState!!.newDrawable().mutate()
    }

    companion object {
        lateinit var instance: BaseApplication

        @JvmField
        var themeColor: Int = 0

        @JvmField
        var tintColor: Int = 0

        @JvmField
        var panelBackground: Int = 0

        @JvmField
        var panelBackgroundSelector: Int = 0

        @JvmStatic
        fun createBackground(): Drawable {
            return instance.resources.getDrawable(panelBackground, null).constantState!!.newDrawable()
                .mutate()
        }

        @JvmStatic
        fun isSameApp(baseApp: SeldelinBaseApps): Boolean {
            // True only when this process runs under the given base app's package name.
            return baseApp.packageName == instance.packageName
        }

        @JvmStatic
        fun logError(tag: String?, throwable: Throwable?) {
            Logger.get()
            Logger.logError(tag, throwable)
        }

        @JvmStatic
        fun logException(e: Exception, tag: String?) {
            Logger.get()
            Logger.exception(e, tag, e.message, false)
        }

        @JvmStatic
        fun setAppString(value: String?) {
            // Writes only when getAppString() returns null and value is non-null; otherwise nothing is
            // stored.
            if (AppPreferences.getAppString() == null && value != null) {
                try {
                    val appString =
                        (StringCipher.holder.get() as StringCipher).encrypt(value)
                    val sharedPreferences =
                        AppPreferences.getPreferences()
                    val edit = sharedPreferences.edit()
                    edit.putString("PREF_P_025", appString)
                    // commit writes synchronously and returns a success flag, which is not checked
                    // here.
                    edit.commit()
                } catch (e: Exception) {
                    // Encryption and storage failures are logged under the "setAppString" tag and
                    // not rethrown.
                    logException(e, "setAppString")
                }
            }
        }
    }


}
