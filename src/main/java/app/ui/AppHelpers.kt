/*
 * Stateless helpers. One opens another app or its store listing. The other wires a page's
 * LoaderCallbacks into a LoaderManager restart and reports the loading state around it.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import loaders.LoaderCallbacks
import watcher.EditTextWatcher

object AppHelpers {
    /** Opens the app with this package, or its store page when it is not installed. */
    @JvmStatic
    fun openApp(packageName: String, activity: Activity?) {
        activity ?: return
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no store either: nothing to open
        }
    }

    /**
     * (Re)starts the page's loader on [watcher]'s LoaderManager: [page] makes the loader afresh,
     * gets its data while the page is started, and is told when the load starts and ends.
     */
    @JvmStatic
    fun restartLoader(page: LoaderCallbacks, watcher: EditTextWatcher) {
        // Loading is reported before the restart, so the page can show progress even when data
        // arrives at once.
        page.onLoadingStateChanged(EditTextWatcher.LOADER_ID, true)
        // The manager must be set, or the !! throws NullPointerException. A restart discards any
        // existing loader with this id.
        watcher.manager!!.restartLoader(EditTextWatcher.LOADER_ID, null, object : LoaderManager.LoaderCallbacks<Any?> {
            @Suppress("UNCHECKED_CAST")
            override fun onCreateLoader(id: Int, args: Bundle?) = page.onCreateLoader() as Loader<Any?>

            override fun onLoadFinished(loader: Loader<Any?>, data: Any?) {
                page.onLoadFinished(loader as loading.Loader, data)
                // The data is delivered before loading is reported done; a reset reports no change
                // of state.
                page.onLoadingStateChanged(loader.id, false)
            }

            override fun onLoaderReset(loader: Loader<Any?>) = page.onLoaderReset(loader as loading.Loader)
        })
    }
}
