/*
 * Callbacks a page implements so the loader layer can create its loader, hand back results, reset
 * it and report loading state per loader id.
 */
package loaders;

import loading.Loader;

/**
 * A page's side of its loader, as androidx.loader's LoaderManager.LoaderCallbacks, plus a hook
 * told when a load starts and when it has delivered.
 */
public interface LoaderCallbacks {
    Loader onCreateLoader();

    void onLoadFinished(Loader loader, Object data);

    void onLoaderReset(Loader loader);

    void onLoadingStateChanged(int loaderId, boolean isLoading);
}
