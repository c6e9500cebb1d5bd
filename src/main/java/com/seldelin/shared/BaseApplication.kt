package com.seldelin.shared

import a7.v_2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.f_2

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.DownsampleMode

import common.BackgroundExecutor
import common.ContactListener
import common.CrashHandler
import common.Logger

import crash.CrashReportTask

import crypto.StringCipher

import host.AppHost

import java.lang.reflect.InvocationTargetException

import tasks.BackgroundTask

import ui.UiUtils

open class BaseApplication : Application(), AppHost {

    @JvmField
    var memoryClassMb: Int = 0

    @JvmField
    var homeApp: Boolean? = null

    @JvmField
    var ready: Boolean = false

    @JvmField
    val cacheEnabled: Boolean = true

    @JvmField
    val logEnabled: Boolean = true

    override fun onCreate() {
        super.onCreate()
        // Set first: everything below, and every companion helper, reads instance.
        instance = this
        // Install the crash handler and report a crash left over from the previous run
        synchronized(Logger::class.java) {
            // The previous default handler is captured before being replaced and is handed to
            // CrashHandler.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
            if (f_2.f() == 1) {
                BackgroundExecutor.execute("Report previous crash", CrashReportTask(3), false)
            }
        }
        BackgroundExecutor.mainHandler = Handler(Looper.getMainLooper())

        try {
            // Memory class is in MB. largeMemoryClass applies only when the manifest requests a
            // large heap.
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
            // Fallback of 16 MB when the package lookup fails.
            memoryClassMb = 16
        }
        // Long, so the byte sizes below cannot overflow Int. For example, 512 × 5 MB is about
        // 2.7e9 bytes.
        val poolSize = memoryClassMb.toLong()

        // Fresco image pipeline setup, cache sizes scale with the memory class
        val configBuilder = y4.c_2(this)
        configBuilder.b = d5.f_2(cacheDir)
        // shl binds looser than * and /, so these are (MB value) shl 20, which is bytes. With 192
        // MB: 960 MiB, 192 MiB and 96 MiB.
        configBuilder.c = 5 * poolSize shl 20
        configBuilder.d = poolSize shl 20
        // Integer division rounds an odd value down, so 17 MB gives 8 MiB.
        configBuilder.e = poolSize / 2 shl 20
        configBuilder.a = 3
        val diskCacheConfig = y4.d_2(configBuilder)
        val factoryConfigBuilder = t6.f_2(this)
        factoryConfigBuilder.c = diskCacheConfig
        factoryConfigBuilder.b = DownsampleMode.ALWAYS
        val factoryConfig = t6.g(factoryConfigBuilder)
        d7.a_2.j()
        // The first run sets the flag. A repeat only logs a level-5 warning and continues.
        if (q5.a_2.a) {
            if (e5.a_2.a.a(5)) {
                e5.b_2.c(
                    q5.a_2::class.java.simpleName, 5,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!"
                )
            }
        } else {
            q5.a_2.a = true
        }
        val nativeCodeReady = synchronized(h7.a_2::class.java) {
            h7.a_2.a != null
        }
        if (!nativeCodeReady) {
            d7.a_2.j()
            try {
                // Looked up by name, so a missing class ends in ClassNotFoundException and takes
                // the fallback path.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                    .getMethod("init", Context::class.java).invoke(null, this)
            } catch (e: ClassNotFoundException) {
                // All four reflective failures install the same fallback.
                h7.a_2.q(v_2())
            } catch (e: IllegalAccessException) {
                h7.a_2.q(v_2())
            } catch (e: InvocationTargetException) {
                h7.a_2.q(v_2())
            } catch (e: NoSuchMethodException) {
                h7.a_2.q(v_2())
            } finally {
                d7.a_2.j()
            }
        }
        val appContext: Context = applicationContext
        synchronized(t6.j_2::class.java) {
            if (t6.j_2.p != null && e5.a_2.a.a(5)) {
                e5.b_2.c(
                    t6.j_2::class.java.simpleName, 5,
                    "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior."
                )
            }
            // Always replaced, even when already set; the earlier check only warns.
            t6.j_2.p = t6.j_2(factoryConfig)
        }
        d7.a_2.j()
        SimpleDraweeView.n = q5.e(appContext, 0)
        d7.a_2.j()
        d7.a_2.j()
        // Scheduling failures are swallowed so startup continues.
        try {
            BackgroundExecutor.execute("clearSharedFolderContent", BackgroundTask(4), true)
        } catch (e: Exception) {
        }
        UiUtils.getPhotoSource(true, ContactListener())
    }

    final override fun isHomeApp(): Boolean {
        // Evaluated on the first call only and cached after that.
        if (homeApp == null) {
            homeApp = isSameApp(SeldelinBaseApps.HOME)
        }
        return homeApp as Boolean
    }

    fun createBackgroundSelector(): Drawable {
        // mutate() on a fresh copy keeps changes from affecting other drawables of that resource.
        // The !! throws if no constantState exists.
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
            // Writes only when f_2.g() returns null and value is non-null; otherwise nothing is
            // stored.
            if (f_2.g() == null && value != null) {
                try {
                    val appString =
                        (StringCipher.holder.get() as StringCipher).encrypt(value)
                    val sharedPreferences =
                        f_2.h()
                    val edit = sharedPreferences.edit()
                    // The preference holds the encrypted form, never the plain value.
                    edit.putString("PREF_P_025", appString)
                    // commit() writes synchronously. Failures are logged, not rethrown.
                    edit.commit()
                } catch (e: Exception) {
                    logException(e, "setAppString")
                }
            }
        }
    }


}
